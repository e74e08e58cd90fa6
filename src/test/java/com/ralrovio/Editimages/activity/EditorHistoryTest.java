/*
 * Provides shared steps for adding a text sticker and confirming a dialog. The tests check that
 * undo and redo step back and forth through a sticker move, a stroke and the text's creation, and
 * that a long press on redo clears the history. They also check that clear-all removes both
 * stickers and the drawing.
 */
package com.ralrovio.Editimages.activity;

import static com.ralrovio.Editimages.activity.EditorDrawTest.click;
import static com.ralrovio.Editimages.activity.EditorDrawTest.drag;
import static com.ralrovio.Editimages.activity.EditorDrawTest.idle;
import static com.ralrovio.Editimages.activity.EditorDrawTest.open;
import static com.ralrovio.Editimages.activity.EditorDrawTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The toolbar's undo, redo (a long press clears the history) and clear-all. */
@RunWith(RobolectricTestRunner.class)
public class EditorHistoryTest {

    /**
     * Opens the write tab, types into the new-text dialog and confirms it, then idles so the
     * sticker is added.
     */
    static void addText(PhotoEditActivity activity, String text) {
        click(activity, R.id.write_tab);
        click(activity, R.id.txt_new);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInputField)).setText(text);
        dialog.findViewById(R.id.icon_confirm).performClick();
        idle();
    }

    /**
     * Presses the positive button of the latest alert dialog and drains the looper so its action
     * runs.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void stroke(PhotoEditActivity activity) {
        click(activity, R.id.paint_tab);
        click(activity, R.id.brush);
        drag(activity.mWorkSpace.findViewById(999), 50, 50, 250, 50);
    }

    @Test
    public void undoAndRedoStepThroughStickersAndStrokesUntilALongPressClearsThem() throws Exception {
        PhotoEditActivity activity = open(Color.WHITE);
        addText(activity, "abc");
        stroke(activity);
        assertEquals(Color.BLACK, shown(activity).getPixel(150, 50));
        // After drawing, the sticker moves again.
        click(activity, R.id.write_tab);
        View text = activity.mWorkSpace.getStickers().get(0);
        float x = text.getX(), w = text.getWidth() / 2f, h = text.getHeight() / 2f;
        // A drag with no movement comes first and then one of 60 px; the sticker ends 60 px to the
        // right.
        drag(text, w, h, w, h);
        drag(text, w, h, w + 60, h);
        assertEquals(x + 60, text.getX(), 1);

        // Undo works newest first: the move, then the stroke, then the text's creation; the two
        // redos replay the creation and then the stroke.
        click(activity, R.id.undoBtnV);
        assertEquals(x, text.getX(), 1);
        click(activity, R.id.undoBtnV);
        assertEquals(Color.WHITE, shown(activity).getPixel(150, 50));
        click(activity, R.id.undoBtnV);
        assertEquals(0, activity.mWorkSpace.getStickers().size());
        click(activity, R.id.redoBtnV);
        assertEquals("abc", ((TextSticker) activity.mWorkSpace.getStickers().get(0)).getText());
        click(activity, R.id.redoBtnV);
        assertEquals(Color.BLACK, shown(activity).getPixel(150, 50));

        click(activity, R.id.undoBtnV);
        // After one undo removes the stroke, the long press on redo clears the history, so the
        // next redo and undo change nothing: the stroke stays gone and the one sticker stays.
        activity.findViewById(R.id.redoBtnV).performLongClick();
        click(activity, R.id.redoBtnV);
        click(activity, R.id.undoBtnV);
        assertEquals(Color.WHITE, shown(activity).getPixel(150, 50));
        assertEquals(1, activity.mWorkSpace.getStickers().size());
    }

    @Test
    public void clearAllConfirmedRemovesStickersAndDrawing() throws Exception {
        PhotoEditActivity activity = open(Color.WHITE);
        addText(activity, "abc");
        addText(activity, "def");
        stroke(activity);
        click(activity, R.id.deleteAll);
        confirm();
        assertEquals(0, activity.mWorkSpace.getStickers().size());
        // Clear-all also removes the view with id 999 that holds the drawing.
        assertNull(activity.mWorkSpace.findViewById(999));
        assertEquals(Color.WHITE, shown(activity).getPixel(150, 50));
    }
}
