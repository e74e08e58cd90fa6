/*
 * Robolectric tests that move, turn, resize, centre and delete a sticker on the editor canvas
 * through real touch events and control clicks, then check its position, rotation, offset and
 * layout size and how many undo steps each change takes. Each test builds a fresh editor through
 * EditorStickerSteps, adds a sticker from a strip, selects it, and reads values after idling the
 * main looper. The local touch helper builds events with several pointers for pinches and button
 * taps. The hold and tapAndDrag helpers advance the clocks between events so that repeat timers
 * and double-tap detection see the intended timing.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.EditorStickerSteps.drag;
import static com.ralrovio.Editimages.activity.EditorStickerSteps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Moving, turning, sizing and centring a sticker, each recorded as one undo step. */
@RunWith(RobolectricTestRunner.class)
public class EditorStickerPlacementTest {

    /**
     * Builds one event from x,y pairs, one pointer per pair with ids 0, 1 and so on;
     * touch(ACTION_MOVE, 2, 2, 100, 50) gives two pointers, at (2,2) and (100,50). Down time and
     * event time are both the current uptime.
     */
    private static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragHandlesAndPinch() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker sticker = e.addFromStrip(R.id.mySticker);
        float x = sticker.getX();
        float y = sticker.getY();
        // Grabs the sticker at its middle and moves the finger 30 px right and 20 px down; the
        // position must follow by the same amounts, within 1 px.
        drag(sticker, sticker.getWidth() / 2f, sticker.getHeight() / 2f, sticker.getWidth() / 2f + 30, sticker.getHeight() / 2f + 20);
        assertEquals(x + 30, sticker.getX(), 1);
        assertEquals(y + 20, sticker.getY(), 1);
        // One undo must give back the whole drag, so the move counts as one step however many MOVE
        // events it had.
        e.ws.undo();
        assertEquals(x, sticker.getX(), 1);

        // The rotate handle turns the sticker about its centre.
        e.ws.onSelect(sticker);
        idle();
        // The child at index 3 is the one this test drags as the rotate handle.
        View rotate = sticker.getChildAt(3);
        Rect box = new Rect();
        Rect handle = new Rect();
        sticker.getGlobalVisibleRect(box);
        rotate.getGlobalVisibleRect(handle);
        float hx = rotate.getWidth() / 2f;
        float hy = rotate.getHeight() / 2f;
        // Offset of the handle's centre from the sticker's centre in screen pixels. The drag below
        // moves the finger by (-dy - dx, dx - dy), which takes the offset (dx, dy) to (-dy, dx): a
        // handle 50 px right of centre is moved by (-50, 50) and ends 50 px below it, a 90 degree
        // turn with y pointing down.
        float dx = handle.centerX() - box.centerX();
        float dy = handle.centerY() - box.centerY();
        // A quarter turn of the handle about the sticker's centre.
        drag(rotate, hx, hy, hx - dy - dx, hy + dx - dy);
        float turned = sticker.getRotation();
        assertEquals(90, turned, 1);

        // Balance sets the turn and the tilt back to zero, each as its own undo step.
        e.ws.applyOffsetValue(30, true);
        e.click(R.id.balance);
        assertEquals(0, sticker.getRotation(), 0.1);
        assertEquals(0, sticker.getOffsetX(), 0.1);
        // Undo runs newest first: the first undo gives back the tilt of 30 and the second the
        // turn, so the balance records the rotation reset before the offset reset.
        e.ws.undo();
        assertEquals(30, sticker.getOffsetX(), 0.1);
        e.ws.undo();
        assertEquals(turned, sticker.getRotation(), 0.1);
        // A third undo that reaches rotation 0 means the step before the balance is the rotate
        // drag itself, so applyOffsetValue(30, true) must add no undo step of its own.
        e.ws.undo();
        assertEquals(0, sticker.getRotation(), 0.1);

        // Two fingers spreading apart on the canvas enlarge the selected sticker.
        e.ws.onSelect(sticker);
        int width = sticker.getLayoutParams().width;
        // Pointer index 1 placed in the index bits of the action, so POINTER_DOWN and POINTER_UP
        // below refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int w = e.ws.getWidth();
        e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
        e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 2, 2, w / 2f, w / 2f));
        for (int i = 1; i <= 4; i++) {
            // The second finger moves diagonally from the canvas middle towards the far corner
            // while the first rests at (2,2): with w 300 it passes 186.5, 223, 259.5 and 296, so
            // the gap roughly doubles.
            float to = w / 2f + i * (w / 2f - 4) / 4;
            e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 2, to, to));
        }
        e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 2, 2, w - 2, w - 2));
        e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
        idle();
        // Only growth is checked, not the factor; one undo must restore the width, so the whole
        // pinch is one step.
        assertTrue(sticker.getLayoutParams().width > width);
        e.ws.undo();
        idle();
        assertEquals(width, sticker.getLayoutParams().width);

        // The top-right corner of a picture keeps it square and scales it as it is dragged out.
        ImageSticker wide = addWide(e, "wide.png");
        int w0 = wide.getLayoutParams().width;
        int h0 = wide.getLayoutParams().height;
        // The child at index 9 is dragged as the top-right corner, 40 px right and 40 px up.
        View corner = wide.getChildAt(9);
        drag(corner, corner.getWidth() / 2f, corner.getHeight() / 2f, corner.getWidth() / 2f + 40, corner.getHeight() / 2f - 40);
        assertEquals(wide.getLayoutParams().width, wide.getLayoutParams().height);
        assertTrue(wide.getLayoutParams().width > w0);
        // Two undos come before width and height are compared with their starting values; the wide
        // picture is still present afterwards, since the delete check below counts two stickers.
        e.ws.undo();
        idle();
        e.ws.undo();
        idle();
        assertEquals(w0, wide.getLayoutParams().width);
        assertEquals(h0, wide.getLayoutParams().height);

        // The delete handle removes it, and undo brings it back.
        e.ws.onSelect(sticker);
        // The child at index 2 is clicked as the delete handle; the count drops from 2 to 1, and
        // one undo brings it back to 2.
        sticker.getChildAt(2).performClick();
        idle();
        assertEquals(1, e.ws.getStickers().size());
        e.ws.undo();
        idle();
        assertEquals(2, e.ws.getStickers().size());
    }

    @Test
    public void nudgePadCentringAndZoom() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker sticker = e.addFromStrip(R.id.mySticker);
        e.ws.onSelect(sticker);
        float x = sticker.getX();
        float y = sticker.getY();
        // The pad moves in steps of one dp, so the expected positions are scaled by the screen
        // density.
        float dp = e.activity.getResources().getDisplayMetrics().density;
        int[] pad = {R.id.move_s_right, R.id.move_s_down, R.id.move_s_left, R.id.move_s_up};
        // Cumulative offsets in dp after tapping right, down, left and up: (1,0), (1,1), (0,1) and
        // back to (0,0).
        float[][] steps = {{1, 0}, {1, 1}, {0, 1}, {0, 0}};
        for (int i = 0; i < 4; i++) {
            // A tap: down and up on the button, then its click.
            View button = e.activity.findViewById(pad[i]);
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
            idle();
            assertEquals(x + steps[i][0] * dp, sticker.getX(), 0.01);
            assertEquals(y + steps[i][1] * dp, sticker.getY(), 0.01);
        }
        // One undo step a tap.
        e.ws.undo();
        // Undoing the last tap, the upward one, leaves y one dp lower, at y + dp.
        assertEquals(y + dp, sticker.getY(), 0.01);

        // Held down, the button repeats; the whole hold is one step.
        float held = sticker.getX();
        hold(e.activity.findViewById(R.id.move_s_right));
        // About 900 ms of holding must move more than 3 dp, so the button must have repeated at
        // least four times, yet one undo returns x to where the hold began.
        assertTrue(sticker.getX() > held + 3 * dp);
        e.ws.undo();
        assertEquals(held, sticker.getX(), 0.01);

        e.click(R.id.aligment_s_horizental);
        // Centring uses integer halves: for example, a 300 px canvas and a 96 px sticker give x
        // 102, checked within 1 px.
        assertEquals((e.ws.getWidth() - sticker.getWidth()) / 2, sticker.getX(), 1);
        e.click(R.id.aligment_s_vertical);
        assertEquals((e.ws.getHeight() - sticker.getHeight()) / 2, sticker.getY(), 1);
        // Two undos remove the vertical and then the horizontal centring, so x returns to where
        // the hold left it.
        e.ws.undo();
        e.ws.undo();
        assertEquals(held, sticker.getX(), 0.01);
        e.click(R.id.move_s_center);
        assertEquals((e.ws.getWidth() - sticker.getWidth()) / 2, sticker.getX(), 1);
        assertEquals((e.ws.getHeight() - sticker.getHeight()) / 2, sticker.getY(), 1);

        int width = sticker.getLayoutParams().width;
        e.click(R.id.zoom_in);
        // Each zoom click changes the layout width by Math.round(dp); one zoom in and two zoom
        // outs end one step below the start, and a single undo takes back only the last zoom out.
        assertEquals(width + Math.round(dp), sticker.getLayoutParams().width);
        e.click(R.id.zoom_out);
        e.click(R.id.zoom_out);
        assertEquals(width - Math.round(dp), sticker.getLayoutParams().width);
        e.ws.undo();
        assertEquals(width, sticker.getLayoutParams().width);
        hold(e.activity.findViewById(R.id.zoom_in));
        assertTrue(sticker.getLayoutParams().width > width + 3 * dp);
        e.ws.undo();
        assertEquals(width, sticker.getLayoutParams().width);
    }

    @Test
    public void sideStripStretchesFromTheLeftEdgeAndRedoKeepsEachNewSize() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker sticker = e.addFromStrip(R.id.mySticker);
        e.ws.onSelect(sticker);
        idle();
        int width = sticker.getLayoutParams().width;
        // The right strip, dragged twice as far from the left edge's middle, doubles the width.
        View strip = sticker.getChildAt(6);
        Rect box = new Rect();
        Rect handle = new Rect();
        sticker.getGlobalVisibleRect(box);
        strip.getGlobalVisibleRect(handle);
        // Moves the finger by handle.centerX() - box.left across and handle.centerY() -
        // box.centerY() down, which is the strip's distance from the left edge and from the
        // middle. With box.left 100 and the strip's centre at 196, the finger travels 96 px right,
        // and the width is expected to double, within 2 px.
        drag(strip, handle.centerX(), handle.centerY(),
                2 * handle.centerX() - box.left, 2 * handle.centerY() - box.centerY());
        assertEquals(2 * width, sticker.getLayoutParams().width, 2);
        e.ws.undo();
        idle();
        assertEquals(width, sticker.getLayoutParams().width);

        // A step of the zoom buttons, undone and redone.
        e.click(R.id.zoom_in);
        int bigger = sticker.getLayoutParams().width;
        e.ws.undo();
        idle();
        // Undo and then redo of the single zoom-in step must land on exactly the same width.
        e.ws.redo();
        idle();
        assertEquals(bigger, sticker.getLayoutParams().width);

        // A tap on the top-right corner of a mirrored picture only squares it.
        ImageSticker photo = addWide(e, "mirrored.png");
        e.click(R.id.flip_vertical);
        int side = photo.getLayoutParams().width;
        View corner = photo.getChildAt(9);
        // A DOWN and UP at one spot with no MOVE is a tap; after flip_vertical, the width must
        // stay at side and the height must equal it.
        corner.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        corner.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        idle();
        assertEquals(side, photo.getLayoutParams().width);
        assertEquals(side, photo.getLayoutParams().height);
    }

    @Test
    public void cancelledHoldStopsRepeating() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker sticker = e.addFromStrip(R.id.mySticker);
        e.ws.onSelect(sticker);
        for (int id : new int[]{R.id.move_s_right, R.id.move_s_down, R.id.move_s_left, R.id.move_s_up}) {
            // A parent takes the gesture over: the button gets a cancel instead of an up.
            View button = e.activity.findViewById(id);
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 1, 1));
            // Positions are read after the cancel, so any step taken on DOWN itself is not
            // counted.
            float x = sticker.getX();
            float y = sticker.getY();
            // Twelve rounds of 30 ms, about 360 ms on both the real and the shadow clock, each
            // running one queued task, give a repeat timer time to fire if it were still running.
            for (int i = 0; i < 12; i++) {
                Thread.sleep(30);
                ShadowSystemClock.advanceBy(Duration.ofMillis(30));
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertEquals(x, sticker.getX(), 0.01);
            assertEquals(y, sticker.getY(), 0.01);
        }
    }

    @Test
    public void canvasGesturesWithNothingSelectedKeepOnlyTheUsersLocks() throws Exception {
        EditorStickerSteps e = new EditorStickerSteps();
        ImageSticker locked = e.addFromStrip(R.id.mySticker);
        e.ws.onSelect(locked);
        // The first sticker is locked through the menu while it is selected; the second one, added
        // afterwards, stays unlocked.
        e.click(R.id.menu_item_lock);
        ImageSticker sticker = e.addFromStrip(R.id.mySticker);
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Three canvas gestures with nothing selected, g 0 to 2; after each, the unlocked sticker
        // must still drag its full 20 px.
        for (int g = 0; g < 3; g++) {
            // A tap on the canvas clears the selection.
            e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
            e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
            // A second of idle time, so the next DOWN at the same point is not taken as the second
            // touch of a double tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
            if (g < 2) {
                // Two fingers along the top edge, turned (0) or spread apart, which starts a
                // pinch along with the turn (1).
                e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, 2, 2, 100, 2));
                for (int i = 1; i <= 4; i++) {
                    // For g 0, the second finger goes from (100,2) to (96,42), turning the pair;
                    // for g 1, it goes to (300,22), widening the gap from 98 to about 298 px.
                    e.ws.dispatchTouchEvent(g == 0 ? touch(MotionEvent.ACTION_MOVE, 2, 2, 100 - i, 2 + 10 * i)
                            : touch(MotionEvent.ACTION_MOVE, 2, 2, 100 + 50 * i, 2 + 5 * i));
                }
                e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, 2, 2, 300, 22));
            } else {
                // A double tap whose second touch slides down: the one-finger zoom (2).
                e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
                // With 100 ms between the up and the next down, the two touches fall within the
                // double-tap window; each MOVE then slides 40 px further down, to y 162.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
                for (int i = 1; i <= 4; i++) {
                    e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 2, 2 + 40 * i));
                }
            }
            e.ws.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
            idle();
            // The sticker is then tapped to select it, and dragged.
            assertEquals(20, tapAndDrag(sticker), 1);
        }
        // The locked sticker, dragged the same way, must not move, so the user's lock survives all
        // three gestures.
        assertEquals(0, tapAndDrag(locked), 1);
    }

    /** Taps the sticker, then drags it 20 px to the right; returns how far it moved. */
    private static float tapAndDrag(View sticker) {
        float x = sticker.getX();
        float cx = sticker.getWidth() / 2f;
        float cy = sticker.getHeight() / 2f;
        // A drag with no travel acts as the tap that selects the sticker.
        drag(sticker, cx, cy, cx, cy);
        // Idles for a second so the next DOWN is not paired with this tap as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(sticker, cx, cy, cx + 20, cy);
        return sticker.getX() - x;
    }

    /** Holds the button down for about a second, then lets go. */
    private static void hold(View button) throws InterruptedException {
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        // Thirty rounds of 30 ms; the real clock sleeps and the shadow uptime advances by the same
        // amount, and one main-looper task runs each round.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            ShadowSystemClock.advanceBy(Duration.ofMillis(30));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
        idle();
    }

    /** Adds an 80×20 blue picture as the second sticker and selects it. */
    private static ImageSticker addWide(EditorStickerSteps e, String name) throws Exception {
        e.ws.addImageSticker(EditorStickerSteps.png(name, 80, 20, Color.BLUE).getPath());
        idle();
        // The new picture is read at index 1, so exactly one sticker must already be on the
        // workspace.
        ImageSticker wide = (ImageSticker) e.ws.getStickers().get(1);
        e.ws.onSelect(wide);
        idle();
        return wide;
    }
}
