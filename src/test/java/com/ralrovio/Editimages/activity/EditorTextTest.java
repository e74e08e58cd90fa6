package com.ralrovio.Editimages.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.dialog.FontsDialog;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Adding and editing text in the editor, through its buttons and the text dialog. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {
    PhotoEditActivity editor;

    @Before
    public void openEditor() throws Exception {
        editor = open();
    }

    /** Opens the editor on a photo the way the home screen's gallery path does. */
    static PhotoEditActivity open() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        UndoManager.getInstance().clear(); // as leaving the previous test's editor does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class);
        intent.setData(Uri.fromFile(EditorStickerSteps.png("photo.png", 300, 300, Color.GRAY)));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(PhotoEditActivity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /** Types into the open text dialog and confirms it. */
    static void type(PhotoEditActivity editor, String text, int... keys) {
        EditText field = editor.activeDialog.findViewById(R.id.textInputField);
        field.setText(text);
        field.setSelection(text.length());
        for (int key : keys) {
            editor.activeDialog.findViewById(key).performClick();
        }
        editor.activeDialog.findViewById(R.id.icon_confirm).performClick();
        idle();
    }

    /** Lets the main looper and the background tasks run until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    /** Taps the middle of the view the given number of times in quick succession. */
    static void tap(View view, int times) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2 * times; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
                    view.getWidth() / 2f, view.getHeight() / 2f, 0));
        }
        idle();
    }

    static TextSticker current(PhotoEditActivity editor) {
        return (TextSticker) editor.mWorkSpace.getStickers().get(0);
    }

    /** Deletes the text with its delete handle and undoes that: the text comes back as it was recorded. */
    static TextSticker deleteAndUndo(PhotoEditActivity editor) {
        TextSticker text = current(editor);
        for (int i = 0; i < text.getChildCount(); i++) {
            if (text.getChildAt(i).hasOnClickListeners()) text.getChildAt(i).performClick();
        }
        assertEquals(0, editor.mWorkSpace.getStickers().size());
        click(editor, R.id.undoBtnV);
        idle();
        return current(editor);
    }

    static TextSticker addText(PhotoEditActivity editor, String text) {
        click(editor, R.id.txt_new);
        type(editor, text);
        return (TextSticker) editor.mWorkSpace.getSelectedSticker();
    }

    @Test
    public void textAddedWithAMarkKeyAndUndone() {
        click(editor, R.id.txt_new);
        type(editor, "  ");
        assertEquals(0, editor.mWorkSpace.getStickers().size());

        click(editor, R.id.txt_new);
        type(editor, "\u0628", R.id.t_shadaa);
        TextSticker text = (TextSticker) editor.mWorkSpace.getStickers().get(0);
        assertEquals("\u0628\u0651", text.getText());

        click(editor, R.id.undoBtnV);
        assertEquals(0, editor.mWorkSpace.getStickers().size());
        click(editor, R.id.redoBtnV);
        idle();
        assertEquals("\u0628\u0651", ((TextSticker) editor.mWorkSpace.getStickers().get(0)).getText());
    }

    @Test
    public void textEditedAndUndone() {
        TextSticker text = addText(editor, "one");
        click(editor, R.id.edit);
        assertEquals("one", ((EditText) editor.activeDialog.findViewById(R.id.textInputField)).getText().toString());
        type(editor, "two");
        assertEquals("two", text.getText());

        click(editor, R.id.undoBtnV);
        assertEquals("one", text.getText());
        click(editor, R.id.redoBtnV);
        assertEquals("two", text.getText());

        // A double tap on the text opens the dialog too.
        tap(text, 2);
        assertTrue(editor.activeDialog.isShowing());
        assertEquals("two", ((EditText) editor.activeDialog.findViewById(R.id.textInputField)).getText().toString());
    }

    /** Picks the second font of the tab; returns its name. */
    private String pickFont(int position) {
        ListView list = editor.activeDialog.findViewById(R.id.font_list);
        String name = ((TextFont) list.getItemAtPosition(position)).getFontName();
        list.performItemClick(null, position, position);
        idle();
        return name;
    }

    @Test
    public void fontChosenFromBothTabsUndoneAndUsedForNewText() throws Exception {
        TextSticker text = addText(editor, "\u0643\u0644\u0645\u0629");
        Typeface before = text.getTypeface();
        click(editor, R.id.add_font);
        await(() -> editor.activeDialog instanceof FontsDialog && editor.activeDialog.isShowing());
        String arabic = pickFont(1);
        assertEquals("fonts/ar/" + arabic, text.getLabel());
        Typeface chosen = text.getTypeface();
        assertNotEquals(before, chosen);

        click(editor, R.id.undoBtnV);
        assertEquals(before, text.getTypeface());
        click(editor, R.id.redoBtnV);
        assertEquals(chosen, text.getTypeface());
        tap(text, 1);

        click(editor, R.id.add_font);
        await(() -> editor.activeDialog.isShowing());
        editor.activeDialog.findViewById(R.id.font_d_eng_tab).performClick();
        ListView list = editor.activeDialog.findViewById(R.id.font_list);
        await(() -> list.getAdapter().getCount() == 2 && ((TextFont) list.getAdapter().getItem(0)).getFontName().matches("DejaVuS(ansMono|erif).ttf"));
        String english = pickFont(0);
        assertEquals("fonts/en/" + english, text.getLabel());
        assertEquals("fonts/en/" + english, PreferenceManager.getDefaultSharedPreferences(editor).getString("SELECTED_FONT", ""));

        // The Arabic tab lists the Arabic fonts again the next time the dialog opens.
        click(editor, R.id.add_font);
        await(() -> editor.activeDialog.isShowing());
        assertEquals(arabic, ((TextFont) ((ListView) editor.activeDialog.findViewById(R.id.font_list)).getItemAtPosition(1)).getFontName());
        editor.activeDialog.dismiss();

        click(editor, R.id.txt_new);
        type(editor, "next");
        assertEquals("fonts/en/" + english, ((TextSticker) editor.mWorkSpace.getSelectedSticker()).getLabel());
    }

    /** Opened while the shared Arabic list is still empty, the dialog loads the Arabic fonts itself and lists them. */
    @Test
    public void fontsDialogWithNoArabicFontsYetLoadsAndListsThem() throws Exception {
        PhotoEditActivity.historyItems.clear();
        PhotoEditActivity.showFontsDialog(editor, "\u0643\u0644\u0645\u0629", "word");
        ListView list = editor.activeDialog.findViewById(R.id.font_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(((TextFont) list.getItemAtPosition(0)).getFontName().matches("DejaVuSans(-Bold)?.ttf"));
        assertEquals(2, PhotoEditActivity.historyItems.size());
    }

    @Test
    public void sizeChangedWithItsLabelAndUndone() {
        TextSticker text = addText(editor, "size");
        click(editor, R.id.textSize);
        EditText field = editor.activeDialog.findViewById(R.id.textInputField);
        int before = text.getTextSizeSp();
        assertEquals("" + before, field.getText().toString());
        type(editor, "40");
        assertEquals(40, text.getTextSizeSp());
        assertEquals("40", ((TextView) editor.findViewById(R.id.tSizeTV)).getText().toString());

        click(editor, R.id.undoBtnV);
        assertEquals(before, text.getTextSizeSp());
        click(editor, R.id.redoBtnV);
        assertEquals(40, text.getTextSizeSp());
    }

    @Test
    public void styleTogglesKeptThroughUndoAndRedo() {
        addText(editor, "style");
        for (int id : new int[]{R.id.bold_font, R.id.italic_font, R.id.underlined_font, R.id.strikeThrough_font}) {
            click(editor, id);
        }
        TextSticker text = current(editor);
        assertTrue(text.isBold() && text.isItalic() && text.isUnderline() && text.isStrikethrough());
        click(editor, R.id.italic_font);
        assertFalse(text.isItalic());

        text = deleteAndUndo(editor);
        assertTrue(text.isBold() && text.isUnderline() && text.isStrikethrough());
        assertFalse(text.isItalic());
    }

    @Test
    public void boldAndItalicTurnOffAndUnderlineStaysOnEditedText() {
        TextSticker text = addText(editor, "plain");
        TextView label = null;
        for (int i = 0; label == null; i++) {
            if (text.getChildAt(i) instanceof TextView) label = (TextView) text.getChildAt(i);
        }
        for (int id : new int[]{R.id.bold_font, R.id.italic_font}) {
            click(editor, id);
            click(editor, id);
            assertEquals(Typeface.NORMAL, label.getTypeface().getStyle());
        }

        click(editor, R.id.underlined_font);
        click(editor, R.id.edit);
        type(editor, "new");
        assertEquals(1, new SpannableString(label.getText()).getSpans(0, 3, UnderlineSpan.class).length);
    }

    @Test
    public void alignmentCycledAndSetKeptThroughUndoAndRedo() {
        TextSticker text = addText(editor, "align");
        int first = text.getGravity();
        click(editor, R.id.alignment_font);
        assertNotEquals(first, text.getGravity());
        click(editor, R.id.right_align);
        assertEquals(Gravity.RIGHT, text.getGravity());

        assertEquals(Gravity.RIGHT, deleteAndUndo(editor).getGravity());
    }

    @Test
    public void lineAndLetterSpacingStepsShownAndKept() {
        TextSticker text = addText(editor, "spacing");
        TextView value = (TextView) editor.findViewById(R.id.lineSpaceTV);
        float line = text.getLineSpacing();
        click(editor, R.id.lineSpace_font);
        click(editor, R.id.increase_lineSpace);
        click(editor, R.id.increase_lineSpace);
        assertEquals(line + 0.2f, text.getLineSpacing(), 0.001);
        assertEquals("" + Math.round(line * 10 + 2), value.getText().toString());
        click(editor, R.id.charSpace_font);
        click(editor, R.id.decrease_lineSpace);
        assertEquals(-0.1f, text.getLetterSpacing(), 0.001);
        assertEquals("-1", value.getText().toString());
        TextOperation record = (TextOperation) UndoManager.getInstance().getAction(text.getId());
        assertEquals(line + 0.2f, record.getSkewX(), 0.001);
        assertEquals(-0.1f, record.getSkewY(), 0.001);

        text = deleteAndUndo(editor);
        assertEquals(line + 0.2f, text.getLineSpacing(), 0.001);
        assertEquals(-0.1f, text.getLetterSpacing(), 0.001);
    }
}
