/*
 * Checks, under Robolectric, that the colour tools change a text sticker, and that each change can
 * be undone and redone once the panel is closed. The tools covered are the swatch strip, the
 * colour grid dialog, the eyedropper, opacity, fill, shadow and 3D tilt. Each test starts from a
 * fresh editor holding one text added through the shared helpers in EditorTextTest. Views are
 * driven by id, and the main looper is idled after each step so queued work runs before the
 * asserts. Swatch colours are read back from the same colour array the strip shows, so expected
 * values follow that array's order.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.EditorTextTest.addText;
import static com.ralrovio.Editimages.activity.EditorTextTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Colour, opacity, fill, shadow and 3D tilt of a text, each recorded as one undo step. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextColourTest {
    /**
     * Both are replaced before every test; text is the sticker that adding leaves selected.
     */
    PhotoEditActivity editor;
    TextSticker text;

    @Before
    public void openEditorWithText() throws Exception {
        editor = EditorTextTest.open();
        text = addText(editor, "colour");
    }

    private void click(int id) {
        EditorTextTest.click(editor, id);
    }

    /**
     * setProgress reports the new value to the bar's change listener as a non-user change; idling
     * afterwards lets the editor's queued updates land before the caller asserts.
     */
    private void seek(int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
        idle();
    }

    /** Taps the swatch at the position in the colour strip; returns its colour. */
    private int tapSwatch(int position) {
        // position indexes the strip's laid-out children, so it must point at a swatch that is
        // currently on screen.
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.recyclerViewColors);
        View swatch = strip.getChildAt(position);
        // Taps the swatch centre in strip coordinates, e.g. left 80 and width 40 give x = 100. y
        // uses only half the swatch height, which lands on the swatch while its top sits at the
        // strip's top.
        float x = swatch.getLeft() + swatch.getWidth() / 2f, y = swatch.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Relies on the strip listing default_colors_m in array order, so position 2 in the strip
        // is index 2 in the array.
        return editor.getResources().obtainTypedArray(R.array.default_colors_m).getColor(position, 0);
    }

    /** Another tool closes the panel, which records the change. */
    private void closePanel() {
        // Switching to the write tab ends the colour panel; tests call this before undo so the
        // pending change is stored as one step.
        click(R.id.write_tab);
    }

    @Test
    public void colourAndOpacityFromStripGridAndEyedropperUndone() {
        // Kept so undo can be checked against the colour the text had before the panel opened.
        int before = text.getColor();
        click(R.id.color_font);
        int red = tapSwatch(2);
        // The test expects progress 50 to give alpha 128 while the RGB parts stay those of the
        // tapped swatch.
        seek(R.id.transparency_color_seekbar, 50);
        assertEquals(Color.argb(128, Color.red(red), Color.green(red), Color.blue(red)), text.getColor());
        closePanel();
        click(R.id.undoBtnV);
        assertEquals(before, text.getColor());
        // Redo must bring back the opacity too, not only the swatch colour.
        click(R.id.redoBtnV);
        assertEquals(128, Color.alpha(text.getColor()));

        // A single tap reselects the text so the colour tools act on it again after undo and redo.
        EditorTextTest.tap(text, 1);
        click(R.id.color_font);
        click(R.id.colorTablet_btn);
        ((GridView) editor.activeDialog.findViewById(R.id.gridview_color)).performItemClick(null, 3, 3);
        idle();
        // Grid item 3 is expected to be the same colour as index 3 of the strip's array.
        int orange = editor.getResources().obtainTypedArray(R.array.default_colors_m).getColor(3, 0);
        assertEquals(orange, text.getColor());

        // The eyedropper, dragged over the photo, gives the text the photo's colour.
        click(R.id.colorizeBtn);
        // The eyedropper view is the last child the workspace gained when it opened.
        View picker = editor.mWorkSpace.getChildAt(editor.mWorkSpace.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // For i = 0..3 both coordinates are 10, 30, 50, 50 at t, t+10, t+20 and t+30: a down,
            // two moves and an up at the last point. The photo is uniformly gray, so any sampled
            // point gives Color.GRAY.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 10 + 20 * Math.min(i, 2), 10 + 20 * Math.min(i, 2), 0));
            idle();
        }
        assertEquals(Color.GRAY, text.getColor());
        closePanel();
        // One undo returns to the grid colour, so the whole drag is one step.
        click(R.id.undoBtnV);
        assertEquals(orange, text.getColor());
    }

    @Test
    public void eyedropperDraggedToTheRightEdgeKeepsTheLastColourInside() {
        click(R.id.color_font);
        click(R.id.colorizeBtn);
        View picker = editor.mWorkSpace.getChildAt(editor.mWorkSpace.getChildCount() - 1);
        // Its centre ends on the canvas's right edge, one pixel past the photo.
        float edge = editor.mWorkSpace.getWidth() - picker.getX() - picker.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // x runs 10, 10 + edge/2, 10 + edge, 10 + edge while y stays 10. The final point lies
            // past the photo, and the colour from the last point inside must stay.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 10 + edge * Math.min(i, 2) / 2, 10, 0));
            idle();
        }
        assertEquals(Color.GRAY, text.getColor());
    }

    @Test
    public void fillColourSizeAndShapeUndoneThenRemoved() {
        click(R.id.fill_bg_color_font);
        int red = tapSwatch(2);
        seek(R.id.shadow_length_color_seekbar, 40);
        click(R.id.fill_mode_circle);
        // On the fill panel, length bar progress 40 is expected to give a scale of 0.4, and the
        // circle mode corner type 1.
        assertEquals(red, text.getBgColor());
        assertEquals(0.4f, text.getScale(), 0.001);
        assertEquals(1, text.getCornerType());
        closePanel();
        click(R.id.undoBtnV);
        // Undo only has to leave a colour other than red and restore corner type 0.
        assertFalse(text.getBgColor() == red);
        assertEquals(0, text.getCornerType());
        click(R.id.redoBtnV);
        assertEquals(red, text.getBgColor());
        assertEquals(1, text.getCornerType());

        EditorTextTest.tap(text, 1);
        click(R.id.fill_bg_color_font);
        // without_color removes the fill entirely; undo must restore it.
        click(R.id.without_color);
        assertFalse(text.isBackgroundSet());
        closePanel();
        click(R.id.undoBtnV);
        assertTrue(text.isBackgroundSet());
    }

    /**
     * Scans children from index 0 until it meets a TextView, so it relies on the sticker holding
     * one.
     */
    private TextView label() {
        for (int i = 0; ; i++) {
            if (text.getChildAt(i) instanceof TextView) return (TextView) text.getChildAt(i);
        }
    }

    @Test
    public void shadowDirectionColourSizeAndRadiusUndoneThenRemoved() {
        click(R.id.shadow_font);
        click(R.id.shadow_di_leftTop);
        int red = tapSwatch(2);
        // On the shadow panel the opacity bar drives the offset (12) and the length bar the radius
        // (progress 10 gives 2.5). The left-top direction makes the label's x shift the negative
        // offset, -12.
        seek(R.id.transparency_color_seekbar, 12);
        seek(R.id.shadow_length_color_seekbar, 10);
        assertEquals(1, text.getShadowType());
        assertEquals(red, text.getShadowColor());
        assertEquals(12, text.getShadowOffset(), 0);
        assertEquals(2.5f, text.getShadowRadius(), 0);
        assertEquals(-12, label().getShadowDx(), 0);
        closePanel();
        click(R.id.undoBtnV);
        assertFalse(text.getShadowColor() == red);
        assertFalse(text.getShadowOffset() == 12);
        click(R.id.redoBtnV);
        assertEquals(1, text.getShadowType());
        assertEquals(2.5f, text.getShadowRadius(), 0);

        EditorTextTest.tap(text, 1);
        click(R.id.shadow_font);
        click(R.id.without_color);
        // Removing the shadow leaves it transparent on the label; undo restores red and redo
        // removes it again.
        assertEquals(Color.TRANSPARENT, label().getShadowColor());
        closePanel();
        click(R.id.undoBtnV);
        assertEquals(red, label().getShadowColor());
        click(R.id.redoBtnV);
        assertEquals(Color.TRANSPARENT, label().getShadowColor());
    }

    @Test
    public void tiltFromBothBarsUndone() {
        // Opens the tilt bars; x progress 115 is expected to give an x offset of 30, and y
        // progress 45 a y offset of -40. Undo must return both to 0.
        click(R.id.rotate_z_increase);
        seek(R.id.rotate3d_seekbar_x, 115);
        seek(R.id.rotate3d_seekbar_y, 45);
        assertEquals(30, text.getOffsetX(), 0);
        assertEquals(-40, text.getOffsetY(), 0);
        closePanel();
        click(R.id.undoBtnV);
        assertEquals(0, text.getOffsetX(), 0);
        assertEquals(0, text.getOffsetY(), 0);
        click(R.id.redoBtnV);
        assertEquals(30, text.getOffsetX(), 0);
        assertEquals(-40, text.getOffsetY(), 0);
    }
}
