/*
 * Applies a font picked in the font dialog to the selected text sticker and stores the choice in
 * default shared preferences. The font mode picks the asset folder and the preference key for the
 * index: mode 0 uses the ar folder and key, and any other mode uses the en ones. The full path is
 * also saved under the selected font key. After setting the typeface and path on the sticker, it
 * registers a layout listener carrying the old typeface and path, so an undo record is made once
 * the sticker has been laid out again.
 */
package com.ralrovio.Editimages.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.dialog.FontSelectListener;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class FontSelectHandler implements FontSelectListener {

    private PhotoEditActivity activity;

    FontSelectHandler(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFontSelected(TextFont font, int fontIndex, int fontMode) {
        String fontVersion;
        Log.d("FontsSelected", "font/" + font.getFontName());
        StickerView sticker = activity.mWorkSpace.getSelectedSticker();
        // Nothing happens when no sticker is selected or when the selected one is not a text
        // sticker.
        if (sticker != null && sticker instanceof TextSticker) {
            TextSticker text = (TextSticker) sticker;
            // The old typeface and path are read before the new font is set, because the layout
            // listener needs them for the undo record.
            Typeface oldTypeface = text.getTypeface();
            String oldfontVersion = text.getFontPath();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            if (fontMode == 0) {
                // For example, with mode 0 and a font named Sample.ttf, the stored path becomes
                // fonts/ar/Sample.ttf.
                fontVersion = "fonts/ar/" + font.getFontName();
                editor.putInt("SELECTED_FONT_INDEX_AR", fontIndex);
            } else {
                fontVersion = "fonts/en/" + font.getFontName();
                editor.putInt("SELECTED_FONT_INDEX_EN", fontIndex);
            }

            editor.commit();
            editor.apply();

            Log.d("GGG", "Font name: " + font.getFontName());
            Log.d("GGG", "Font BASE_FONT_FOLDER: " + fontVersion);
            editor.putString("SELECTED_FONT", "" + fontVersion);

            editor.commit();
            editor.apply();
            text.setTypeface(font.getTypeface());
            text.setFontPath(fontVersion);
            sticker.getViewTreeObserver().addOnGlobalLayoutListener(
                    new FontApplyLayoutListener(this, font, oldTypeface, sticker, oldfontVersion));
        }
    }
}
