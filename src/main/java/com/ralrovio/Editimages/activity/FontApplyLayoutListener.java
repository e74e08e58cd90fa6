/*
 * Runs once after the next layout pass of a text sticker whose font was just changed, and records
 * an undo step when the font really changed. It compares the new font's typeface with the previous
 * one. When they differ, it builds a text operation holding the previous typeface, the previous
 * font path, and the sticker's size and position after layout. Reading width and height here, and
 * not when the font is set, gives the sizes after the sticker has been measured with the new font.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class FontApplyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    private TextFont fontInfo;
    private Typeface typeface;
    private StickerView workItem;
    private String fontName;

    FontApplyLayoutListener(FontSelectHandler handler, TextFont font, Typeface face, StickerView current, String name) {
        fontInfo = font;
        typeface = face;
        workItem = current;
        fontName = name;
    }

    @Override
    public final void onGlobalLayout() {
        // When the same font is picked again, the typefaces are equal and no undo record is made.
        if (!fontInfo.getTypeface().equals(typeface)) {
            final TextOperation action = new TextOperation((TextSticker) workItem, 6);
            action.setLastTypeface(typeface);
            action.setLastFontPath(fontName);
            action.setSizeX((float) ((TextSticker) workItem).getWidth());
            action.setSizeY((float) ((TextSticker) workItem).getHeight());
            action.setPosition(new PointF(((TextSticker) workItem).getX(), ((TextSticker) workItem).getY()));
            UndoManager.getInstance().recordAction(action);
        }
        // The listener removes itself, so the record is made only once; API 16 and later use the
        // newer removal method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            workItem.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            return;
        }
        workItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
