package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.ralrovio.Editimages.R;

import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

/** The steps the home tests share: the app's own start, the hosts it talks to, and waiting. */
final class HomeSteps {
    /**
     * Started on the first serveAd and never stopped. Later calls only change ad.url.
     */
    private static HttpServer server;

    private HomeSteps() {
    }

    /** Idles the main looper until the condition holds (background tasks post their results there). */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 400 rounds of about 10 ms, roughly four seconds, then it returns without
        // failing. Callers assert the condition themselves.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to post between idles.
            Thread.sleep(10);
        }
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Serves stubs/adserver, the house-ad server's stand-in, on this machine and points the app's
     * ad.url setting at the given file there.
     */
    static void serveAd(String file) throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port. A backlog of 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String host = "127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", exchange -> {
                try {
                    // The request path is looked up under stubs/adserver, relative to the working
                    // directory. A missing file becomes a 404 with no body (length -1).
                    byte[] body = Files.readAllBytes(Paths.get("stubs/adserver" + exchange.getRequestURI().getPath()));
                    // ISO-8859-1 maps every byte to one char and back, so file bytes pass through
                    // unchanged. The only change is that each HOST becomes this server's address.
                    body = new String(body, "ISO-8859-1").replace("HOST", host).getBytes("ISO-8859-1");
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } catch (java.io.IOException e) {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            });
            server.start();
        }
        // The property outlives the test, and startHome keeps whatever file a test chose here.
        System.setProperty("ad.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file);
    }

    /** Launches the app at its splash screen and opens the home screen it starts. */
    static MainActivity startHome() throws Exception {
        // Only when no ad file was chosen, so an earlier serveAd call is not overridden.
        if (System.getProperty("ad.url") == null) {
            serveAd("ad.json");
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Focus is gained, lost and gained again. The checks below then prove that repeated focus
        // does not make the splash open home twice.
        splash.onWindowFocusChanged(true);
        splash.onWindowFocusChanged(false);
        splash.onWindowFocusChanged(true);
        Intent[] home = new Intent[1];
        idleUntil(() -> (home[0] = next(splash)) != null);
        assertNotNull(home[0]);
        // Ten more idles after the first start give a second start time to show up before
        // asserting there is none.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull("the splash opens home once", next(splash));
        assertTrue(splash.isFinishing());
        // Home is built from the splash's own intent, so its extras are the ones the app sent.
        return Robolectric.buildActivity(MainActivity.class, home[0]).setup().get();
    }

    /** Builds the screen that the given screen started. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Presses a button of the alert now showing; alerts hand the press on through the main looper. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the views of the dialog now showing, in order. */
    static Dialog tapDialog(int... ids) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
        return dialog;
    }

    /** A picture file of one colour, as the camera or the gallery would hold it. */
    static File photo(String name, int color) throws Exception {
        return EditorStickerSteps.png(name, 40, 30, color);
    }

    /** Answers the crop screen's request as UCrop does: the cropped picture is written to its output. */
    static void answerCrop(Activity home, File photo) throws Exception {
        Intent crop = next(home);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop output is faked by copying the source picture over it, so the editor later
        // shows the photo's colour unchanged.
        Files.copy(photo.toPath(), Paths.get(output.getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    /** Opens the editor with the intent the app sent and checks that its canvas shows the colour. */
    static PhotoEditActivity assertEditorShows(Intent intent, int color) {
        PhotoEditActivity editor = open(PhotoEditActivity.class, intent);
        // Idle so that the picture loaded on creation reaches the workspace before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View workspace = editor.findViewById(R.id.workspace);
        // The workspace must already have a size. createBitmap throws on a width or height of 0.
        Bitmap shown = Bitmap.createBitmap(workspace.getWidth(), workspace.getHeight(), Bitmap.Config.ARGB_8888);
        workspace.draw(new Canvas(shown));
        // Only the centre pixel is checked, so anything around the picture's edges does not
        // matter.
        assertEquals(color, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        return editor;
    }

    /** The device's picture library (MediaStore) holding one picture; a new entry gets the same file. */
    public static class Media extends ContentProvider {
        static File picture;

        static void install(File file) {
            picture = file;
            // Registered under MediaStore.AUTHORITY, so MediaStore queries and inserts made in the
            // test reach this provider.
            Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row, whatever the URI or selection. DATA holds the picture's
            // path, the bucket name is "Camera", and every other column is 1.
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(column.equals(MediaStore.Images.Media.DATA) ? picture.getPath()
                        : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : 1);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1 appended to the given URI. MainCameraTest checks for that
            // "/1".
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
