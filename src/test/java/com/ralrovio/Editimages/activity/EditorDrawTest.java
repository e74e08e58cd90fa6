/*
 * Holds helpers shared by the editor tests and checks painting and image adjustments. open writes
 * a photo file and starts PhotoEditActivity on it, click and drag act on views and then drain the
 * main looper, and shown renders the workspace so pixels can be asserted. The tests stroke the
 * drawing layer, change colour, transparency and width, erase, undo and redo. They also apply
 * brightness, contrast, saturation, hue and blur, comparing Done with Cancel.
 */
package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.action.UndoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Painting on the photo: brush and eraser from the paint tab, and the image adjustments. */
@RunWith(RobolectricTestRunner.class)
public class EditorDrawTest {

    /**
     * Starts the editor as the gallery does, on a 400 px photo of the colour with a black band at
     * the bottom; the workspace shows it at 320 px.
     */
    static PhotoEditActivity open(int colour) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh process: no history left from an earlier test.
        UndoManager.getInstance().clear();
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        Canvas canvas = new Canvas(photo);
        // The clip makes drawColor paint only rows 360 to 400 black; at the 320 px workspace scale
        // of 0.8 that band starts at y 288.
        canvas.clipRect(0, 360, 400, 400);
        canvas.drawColor(Color.BLACK);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class);
        intent.setData(Uri.fromFile(file));
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        // Drains tasks queued during setup so the workspace shows the photo before any assertion.
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted UI work completes before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(PhotoEditActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger from one point to another: down, two moves, up. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // f is 0, 0.5, 1, 1 for the four events, so the moves reach the midpoint and then the
            // end and the finger lifts at the end; event times step by 10 ms from t.
            float f = Math.min(i, 2) / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0));
            idle();
        }
    }

    /** The workspace as the user sees it. */
    static Bitmap shown(PhotoEditActivity activity) {
        View workspace = activity.mWorkSpace;
        // The workspace is drawn into a bitmap of its own size, so stickers and the drawing appear
        // composited as on screen.
        Bitmap bitmap = Bitmap.createBitmap(workspace.getWidth(), workspace.getHeight(), Bitmap.Config.ARGB_8888);
        workspace.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void strokeAcross(PhotoEditActivity activity, int y) {
        // Strokes are dragged on the workspace child with id 999, from x 50 to 250 along row y.
        drag(activity.mWorkSpace.findViewById(999), 50, y, 250, y);
    }

    @Test
    public void brushDrawsInItsColourAndWidthAndTheEraserErases() throws Exception {
        PhotoEditActivity activity = open(Color.WHITE);
        click(activity, R.id.paint_tab);
        click(activity, R.id.eraser_brush);
        // Going to the eraser and then back leaves the brush selected, and it draws black at
        // 150,50.
        click(activity, R.id.brush);
        strokeAcross(activity, 50);
        assertEquals(Color.BLACK, shown(activity).getPixel(150, 50));

        // The third swatch of the colour strip (#F44336), half transparent, 40 px wide.
        View swatch = ((android.view.ViewGroup) activity.findViewById(R.id.recyclerViewColors)).getChildAt(2);
        // A drag that starts and ends on the same spot acts as a tap on the third swatch.
        drag(activity.findViewById(R.id.recyclerViewColors), swatch.getX() + 5, swatch.getY() + 5, swatch.getX() + 5, swatch.getY() + 5);
        ((SeekBar) activity.findViewById(R.id.transparency_color_seekbar)).setProgress(50);
        ((SeekBar) activity.findViewById(R.id.shadow_length_color_seekbar)).setProgress(40);
        strokeAcross(activity, 150);
        // The stroke is centred on y 150; a 40 px width reaches y 168 but not 175.
        int red = shown(activity).getPixel(150, 168);
        // Half transparent red 0xF4 over white gives 0xF4 + (255 − 0xF4) / 2 = 244 + 5 = 249;
        // green 0x43 gives 67 + 188 / 2 = 161.
        assertEquals(0xF4 + (255 - 0xF4) / 2, Color.red(red), 1);
        assertEquals(0x43 + (255 - 0x43) / 2, Color.green(red), 1);
        assertEquals(Color.WHITE, shown(activity).getPixel(150, 175));

        click(activity, R.id.eraser_brush);
        // The vertical erase through x 150 clears the middle of the red stroke but leaves x 100
        // untouched.
        drag(activity.mWorkSpace.findViewById(999), 150, 100, 150, 200);
        assertEquals(Color.WHITE, shown(activity).getPixel(150, 150));
        assertEquals(red, shown(activity).getPixel(100, 150));
        ((SeekBar) activity.findViewById(R.id.erserSize_seekBar)).setProgress(10);
        // With eraser size 10 the path at x 200 clears 200 but not 210.
        drag(activity.mWorkSpace.findViewById(999), 200, 100, 200, 200);
        assertEquals(Color.WHITE, shown(activity).getPixel(200, 150));
        assertEquals(red, shown(activity).getPixel(210, 150));

        // Back to the brush, it keeps the chosen colour.
        click(activity, R.id.brush);
        strokeAcross(activity, 250);
        assertEquals(red, shown(activity).getPixel(150, 250));

        // Undo removes the last brush stroke first, then the narrow erase at x 200; redo brings
        // that erase back.
        click(activity, R.id.undoBtnV);
        assertEquals(Color.WHITE, shown(activity).getPixel(150, 250));
        click(activity, R.id.undoBtnV);
        assertEquals(red, shown(activity).getPixel(200, 150));
        click(activity, R.id.redoBtnV);
        assertEquals(Color.WHITE, shown(activity).getPixel(200, 150));
    }

    @Test
    public void strokeStaysAfterAnAdjustmentIsApplied() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UndoManager.getInstance().clear();
        // A 360×240 picture does not fill the canvas exactly, so the adjusted one resizes it.
        PhotoEditActivity.start(main, Uri.fromFile(EditorStickerSteps.png("photo.png", 360, 240, Color.GRAY)));
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        click(activity, R.id.paint_tab);
        click(activity, R.id.brush);
        strokeAcross(activity, 100);
        assertEquals(Color.BLACK, shown(activity).getPixel(150, 100));

        click(activity, R.id.filters_tab);
        click(activity, R.id.image_improvment);
        click(activity, R.id.brightnessButton);
        // Three quarters along the bar raises the brightness.
        slide(activity, R.id.customSeekBar, 0.75f);
        click(activity, R.id.done_filter);
        // The photo at y 20 changes colour while the black stroke at y 100 stays on top.
        assertNotEquals(Color.GRAY, shown(activity).getPixel(150, 20));
        assertEquals(Color.BLACK, shown(activity).getPixel(150, 100));
    }

    /** Lifts the finger at the fraction of the bar's width. */
    static int slide(PhotoEditActivity activity, int id, float fraction) {
        SeekBar bar = (SeekBar) activity.findViewById(id);
        // Start and end are one pixel apart at the fraction, so the thumb lands there and the
        // returned progress is what the bar took.
        drag(bar, bar.getWidth() * fraction, 5, bar.getWidth() * fraction + 1, 5);
        return bar.getProgress();
    }

    @Test
    public void adjustmentsChangeThePhotoDoneKeepsThemAndCancelRestores() throws Exception {
        int photo = Color.rgb(120, 90, 60);
        PhotoEditActivity activity = open(photo);
        click(activity, R.id.filters_tab);
        click(activity, R.id.image_improvment);

        click(activity, R.id.brightnessButton);
        // Brightness progress is centred on 100, so value is added to each channel: were progress
        // 150, the pixel would be rgb(170, 140, 110).
        int value = slide(activity, R.id.customSeekBar, 0.75f) - 100;
        assertEquals(Color.rgb(120 + value, 90 + value, 60 + value), shown(activity).getPixel(160, 160));
        click(activity, R.id.cancel_filter);
        // Cancel brings back the exact original colour.
        assertEquals(photo, shown(activity).getPixel(160, 160));
        for (int button : new int[]{R.id.contrastButton, R.id.saturationButton}) {
            click(activity, button);
            slide(activity, R.id.customSeekBar, 0.75f);
            assertNotEquals(photo, shown(activity).getPixel(160, 160));
            click(activity, R.id.cancel_filter);
            assertEquals(photo, shown(activity).getPixel(160, 160));
        }

        // The hue turns the colour and keeps its luminance; Done keeps the result as the photo.
        click(activity, R.id.hueButton);
        slide(activity, R.id.customSeekBar, 0.25f);
        int turned = shown(activity).getPixel(160, 160);
        assertNotEquals(photo, turned);
        // With the weights 0.213, 0.715 and 0.072 the photo gives 25.56 + 64.35 + 4.32 ≈ 94.2, and
        // the turned pixel must match that within 2.
        assertEquals(0.213 * 120 + 0.715 * 90 + 0.072 * 60,
                0.213 * Color.red(turned) + 0.715 * Color.green(turned) + 0.072 * Color.blue(turned), 2);
        click(activity, R.id.done_filter);
        // Done writes the result into the cached bitmap under "m" at the photo's full 400 px size,
        // so its centre 200,200 holds the turned colour.
        assertEquals(turned, BitmapCache.getInstance().getBitmap("m").getPixel(200, 200));

        // The blur mixes the black band into the photo above it.
        click(activity, R.id.blurButton);
        slide(activity, R.id.seek100Hide, 1f);
        // y 284 is 4 px above the band that starts at 288 on screen, so a full blur changes it
        // from the turned colour without reaching black.
        int edge = shown(activity).getPixel(160, 284);
        assertNotEquals(turned, edge);
        assertNotEquals(Color.BLACK, edge);
        click(activity, R.id.done_filter);

        click(activity, R.id.image_filters);
        // The filters entry only shows a toast with this text.
        assertEquals("قريبا", ShadowToast.getTextOfLatestToast());
    }
}
