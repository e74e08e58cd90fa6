package com.ralrovio.Editimages.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.util.permission.PermissionUtil;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.util.AdDataLoader;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The home screen: a new design from a gallery photo, a camera photo or a plain colour, saved
 * projects, about, guide and rate. The editor sends it back here with fromInside=true and the flow
 * to start in "action".
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both storage permissions are requested together, and granted() requires every one of them.
     */
    static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * This path is resolved once, when the class loads, against the external storage root.
     */
    static File projectsFolder = new File(Environment.getExternalStorageDirectory(), "ArabicDesigner/Projects");
    Dialog photoOptionsDialog;
    Dialog rateDialog;
    /**
     * This is the MediaStore entry the camera writes into for request 888. It is saved and
     * restored across recreation, so the result can still be read.
     */
    private Uri cameraOutputUri;

    /**
     * Deletes the pictures the editor left in the temp folder; throws when the folder is missing.
     */
    static void clearPreviewFiles() {
        for (File file : PreviewActivity.tempDir.listFiles()) {
            // A failed delete is ignored and the loop goes on.
            file.delete();
        }
    }

    /**
     * Copies until the end of the stream. Neither stream is closed here; that is left to the
     * caller.
     */
    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            // Only the bytes read in this round are written, since the last read may fill only
            // part of the buffer.
            out.write(buffer, 0, read);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is restored first, so a request 888 result that arrives after recreation still
        // finds its entry.
        if (savedInstanceState != null) {
            cameraOutputUri = savedInstanceState.getParcelable("cameraOutputUri");
        }
        setContentView(R.layout.activity_main);
        BitmapCache.getInstance().init();
        UndoManager.getInstance().init();
        AdDataLoader.loadAd(this);
        findViewById(R.id.new_design).setOnClickListener(new MainNewDesignListener(this));
        findViewById(R.id.projects).setOnClickListener(new MainOpenProjectsListener(this));
        findViewById(R.id.options).setOnClickListener(new MainPhotoOptionsListener(this));
        findViewById(R.id.camera).setOnClickListener(new MainCameraListener(this));
        findViewById(R.id.about).setOnClickListener(new MainOpenAboutListener(this));
        findViewById(R.id.rate).setOnClickListener(new MainRateDialogListener(this));
        findViewById(R.id.guide).setOnClickListener(new MainGuideListener(this));
        findViewById(R.id.video).setOnClickListener(new MainVideoListener(this));
        findViewById(R.id.instagram).setOnClickListener(new MainOpenInstagramListener(this));
        new Handler().postDelayed(new MainDelayedRunnable(this), 1000);

        Intent intent = getIntent();
        // Only the editor's relaunch sets this. A missing or unknown action does nothing.
        if (intent.getBooleanExtra("fromInside", false)) {
            String action = intent.getStringExtra("action");
            if ("openGallery".equals(action)) {
                openGallery();
            } else if ("takePicture".equals(action)) {
                // takePicture calls openCameraByPreference directly, so camera_id is not read on
                // this path.
                openCameraByPreference();
            } else if ("onColor".equals(action)) {
                startWriteOnColor();
            }
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit, new MainExitConfirmListener(this))
                .setNegativeButton(R.string.cancel, new MainDismissListener(this))
                .show();
    }

    /**
     * The house ad, when the server sent one, is shown as the app closes.
     */
    void exitApp() {
        // A null title means no house ad was loaded.
        if (AdDataLoader.getTitle() != null) {
            startActivity(new Intent(this, FullAdActivity.class));
        }
        // The activity finishes whether or not the ad was started.
        finish();
    }

    /**
     * The dialog is built once and kept in photoOptionsDialog, so later taps reuse it.
     */
    void createPhotoOptionsDialog() {
        photoOptionsDialog = new AlertDialog.Builder(this)
                .setItems(R.array.main_photo_options, new MainOptionsDialogListener(this))
                .setTitle(R.string.options).create();
    }

    /**
     * Opens the saved projects; create makes their folder first when it is missing.
     */
    void openProjectFolder(File folder, boolean create) {
        if (create) {
            // The result of mkdirs is ignored. The projects screen opens either way, and the
            // folder is not passed to it.
            folder.mkdirs();
        }
        startActivity(new Intent(this, ProjectsActivity.class));
    }

    void startGuide(Context context) {
        context.startActivity(new Intent(context, GuideAppu650Activity.class));
    }

    void startWriteOnColor() {
        startActivity(new Intent(this, WriteOnColorActivity.class));
    }

    void openUrl(String url) {
        // Null and empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the opened page appear as its own entry in recents.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(Intent.createChooser(intent, "Open using"));
    }

    /**
     * Returns true only when every listed permission is granted. An empty array returns true.
     */
    private boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The gallery returns the picked path (its PICK action, request 10), which is cropped for the
     * editor.
     */
    void openGallery() {
        // Without storage access, the request is made under code 1, and onPermissionChoice calls
        // openGallery again once it is granted.
        if (!granted(storagePermissions)) {
            requestStoragePermissions(1);
            return;
        }
        Intent intent = new Intent(this, GalleryActivity.class);
        intent.setAction("com.arabyfree.intent.action.PICK");
        // Request 10 is handled in onActivityResult, which reads the picked path from the data
        // extra.
        startActivityForResult(intent, 10);
    }

    void requestStoragePermissions(int requestCode) {
        // The rationale dialog is shown if either permission needs one, since both are always
        // requested together.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_storage_rationale)
                    .setPositiveButton(R.string.OK, new MainStoragePermissionListener(this, requestCode))
                    .setNegativeButton(R.string.cancel, new MainDismissListenerTwo(this))
                    .setCancelable(false).show();
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, requestCode);
        }
    }

    /**
     * Asks for the camera under request code 22122; false until it is granted.
     */
    private boolean checkCameraPermission() {
        // Returns true at once when the permission is already granted, so the caller goes on in
        // the same call.
        if (granted(cameraPermissions)) {
            return true;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_camera_rationale)
                    .setPositiveButton(R.string.OK, new MainCameraPermissionListener(this, 22122))
                    .setNegativeButton(R.string.cancel, new MainDismissListenerThree(this))
                    .setCancelable(false).show();
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions, 22122);
        }
        // On false the caller stops, and the flow resumes from onRequestPermissionsResult under
        // 22122.
        return false;
    }

    /**
     * camera_id picks the capture path as in the editor: -1 reports a camera problem, 0 the
     * capture intent, 1 a MediaStore entry first.
     */
    void openCamera() {
        // Defaults to 0 when unset. Values other than -1, 0 and 1 do nothing.
        int cameraId = PreferenceManager.getDefaultSharedPreferences(this).getInt("camera_id", 0);
        if (cameraId == -1) {
            // Shows a fixed message and starts no capture.
            Toast.makeText(this,
                    " \u0646\u0639\u062a\u0630\u0631 \u0647\u0646\u0627\u0643 \u0645\u0634\u0643\u0644\u0629 \u0628\u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u062a\u0637\u0628\u064a\u0642 \u0627\u0644\u0643\u0627\u0645\u064a\u0631\u0627 \u0627\u0644\u062e\u0627\u0635 \u0628\u0643",
                    Toast.LENGTH_LONG).show();
        } else if (cameraId == 0) {
            openCameraByPreference();
        } else if (cameraId == 1) {
            // Both capture paths check the camera permission again themselves.
            openCameraApp();
        }
    }

    void openCameraByPreference() {
        if (!checkCameraPermission()) {
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Falls back to the MediaStore path when no app handles the capture intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 8882);
        } else {
            openCameraApp();
        }
    }

    private void openCameraApp() {
        if (!checkCameraPermission()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        // A new MediaStore row is created first. The camera writes into it, and request 888 reads
        // its file path back.
        cameraOutputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        startActivityForResult(intent, 888);
    }

    /**
     * Runs the flow that waited for the permission asked under this request code.
     */
    void onPermissionChoice(int requestCode) {
        // Only 22122 means the camera. Every other code, including 1, goes to the gallery.
        if (requestCode == 22122) {
            openCameraByPreference();
        } else {
            openGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as refused.
        if (PermissionUtil.verifyPermissions(grantResults)) {
            onPermissionChoice(requestCode);
            return;
        }
        // This dialog cannot be cancelled, so the user must choose retry or exit. Retry uses a
        // different listener for the camera code than for the others.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permissions_not_granted)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, requestCode == 22122
                        ? new MainPermissionResultListener(this, requestCode)
                        : new MainRetryListener(this, requestCode))
                .setNegativeButton(R.string.exit, new MainFinishListener(this))
                .show();
    }

    /**
     * As the editor crops: to one PNG in the cache folder, at most 800x800.
     */
    private void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.black));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorTatusBar));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorAppDarkBlue));
        // Each crop overwrites the same cache file. The frame starts at the photo's own ratio, and
        // free-style lets the user change it.
        UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage2.jpg")))
                .useSourceImageAspectRatio().withMaxResultSize(800, 800)
                .withOptions(options).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8882:
                // When the capture app returns no URI, the MediaStore path is tried instead, which
                // starts a second capture.
                if (data == null || data.getData() == null) {
                    openCameraApp();
                } else {
                    startCrop(data.getData());
                }
                break;
            case 888:
                // Looks up the file path of the row inserted in openCameraApp, reading only the
                // first row.
                Cursor cursor = getContentResolver().query(cameraOutputUri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                cursor.moveToFirst();
                String imagePath = cursor.getString(0);
                cursor.close();
                startCrop(Uri.fromFile(new File(imagePath)));
                break;
            case 10:
                // The gallery returns the picked file path as the string extra "data".
                startCrop(Uri.fromFile(new File(data.getStringExtra("data"))));
                break;
            case UCrop.REQUEST_CROP:
                // The URI of the cropped PNG goes to the editor.
                PhotoEditActivity.start(this, UCrop.getOutput(data));
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // This is saved even when null; onCreate restores it.
        bundle.putParcelable("cameraOutputUri", cameraOutputUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rateDialog is dismissed only if it was created, so its window is not left attached to a
        // destroyed activity.
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
    }
}
