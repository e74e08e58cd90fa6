package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.widgets.WorkSpace;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the editor on a photo as the app does, and drives its controls as a user would. */
class EditorStickerSteps {
    final PhotoEditActivity activity;
    final WorkSpace ws;

    EditorStickerSteps() throws Exception {
        // The home screen prepares the undo history and the bitmap cache for the editor.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh process: no layers are left from an earlier session.
        UndoManager.getInstance().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class);
        intent.setData(Uri.fromFile(png("photo.png", 300, 300, Color.WHITE)));
        activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        idle();
        ws = activity.mWorkSpace;
    }

    static File png(String name, int width, int height, int color) throws Exception {
        // A file of the same name in the cache is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        write(file, width, height, color);
        return file;
    }

    static void write(File file, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of shadow time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the loaders' background work finish and their results reach the screen. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms, about 6 s. The real sleep lets background threads run, and
        // the assert fails if the work never finished.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A touch at (x, y) in the view's own coordinates, given as DOWN, MOVEs and UP. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // f is 0, 0.5, 1, 1: a down at the start, a move halfway, then a move and the up at
            // the end. All share down time t and are 10 ms apart.
            float f = Math.min(i, 2) / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i],
                    fromX + (toX - fromX) * f, fromY + (toY - fromY) * f, 0));
            idle();
        }
    }

    /** Taps the row at position in a list whose rows are picked by touch. */
    static void tapRow(RecyclerView list, int position) {
        // A second tap on the same spot within the double-tap time would be a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(position);
        // The row's centre in the list's coordinates, where the list's touches land.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, x, y, x, y);
    }

    /** Opens a sticker category's strip and taps its first thumbnail. */
    ImageSticker addFromStrip(int category) throws Exception {
        int count = ws.getStickers().size();
        RecyclerView shown = (RecyclerView) activity.findViewById(R.id.recyclerViewStickerHorizontal);
        // The strip keeps the last category's rows until the new ones come with their own adapter.
        Object last = shown == null ? null : shown.getAdapter();
        click(category);
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerViewStickerHorizontal);
        // Waiting for a new adapter, not just rows, keeps the old category's first row from being
        // tapped.
        waitFor(() -> strip.getAdapter() != last && strip.getChildCount() > 0);
        tapRow(strip, 0);
        // The new sticker is appended at index count.
        assertTrue(ws.getStickers().size() == count + 1);
        return (ImageSticker) ws.getStickers().get(count);
    }
}
