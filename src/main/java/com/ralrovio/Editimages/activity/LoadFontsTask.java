/*
 * Loads the fonts of one FontLanguage off the UI thread and opens the fonts dialog with a preview
 * text for each language. loadFonts picks a sample text, preferring the selected text sticker's,
 * and splits it into arabicPreviewText and englishPreviewText by the scripts it contains. It
 * returns FontsDialog's cached list when that is non-empty, otherwise one TextFont per file in
 * fonts/ar or fonts/en. onPostExecute fills PhotoEditActivity's static list for the language if it
 * is empty and calls showFontsDialog.
 */
package com.ralrovio.Editimages.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.dialog.FontLanguage;
import com.ralrovio.Editimages.dialog.FontsDialog;
import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class LoadFontsTask extends AsyncTask<Void, Void, List<TextFont>> {
    private PhotoEditActivity activity;
    private AssetManager assets;
    private FontLanguage language;
    /**
     * Both preview texts are written during doInBackground and read by onPostExecute.
     */
    private String arabicPreviewText = "";
    private String englishPreviewText = "";

    /**
     * The Dialog argument is accepted but not kept.
     */
    private LoadFontsTask(PhotoEditActivity photoEditActivity, FontLanguage fontLanguage, AssetManager assetManager,
                          Dialog dialog) {
        this.activity = photoEditActivity;
        this.language = fontLanguage;
        this.assets = assetManager;
    }

    LoadFontsTask(PhotoEditActivity photoEditActivity, FontLanguage fontLanguage, AssetManager assetManager,
                  Dialog dialog, byte unused) {
        this(photoEditActivity, fontLanguage, assetManager, dialog);
    }

    private List<TextFont> loadFonts(String fontFolderName) {

        String ar;

        if (this.language == FontLanguage.AR) {
            ar = this.activity.getResources().getString(R.string.font_preview_ar);
        } else {
            ar = this.activity.getResources().getString(R.string.font_preview_en);
        }
        StickerView currentSticker = activity.mWorkSpace.getSelectedSticker();
        if (currentSticker != null) {
            // A selected sticker that is not a TextSticker throws ClassCastException, and null
            // text throws on length(); both are swallowed, keeping the default sample.
            try {
                TextSticker textSticker = (TextSticker) currentSticker;
                String previewText = textSticker.getText();
                if (previewText.length() >= 3) {
                    // Texts over 30 characters are cut to 26 plus "...", so a 40-character text
                    // becomes 29 characters; texts under 3 characters are ignored.
                    if (previewText.length() > 30) {
                        previewText = previewText.substring(0, 26) + "...";
                    }
                    ar = previewText;
                }
            } catch (Exception e) {
            }
        }

        Log.d("updatedFonts", "arPreviewText:" + ar);
        // Arabic case: text with any Latin letter goes through prepareWords, while other text
        // becomes the Arabic sample beside the default English one.
        if (language == FontLanguage.AR) {

            boolean isContainEnglishCharacter = FontsDialog.containsLatin(ar);
            if (isContainEnglishCharacter) {
                Log.d("updatedFonts", "isContainEnglishCharacter:" + isContainEnglishCharacter);
                prepareWords(isContainEnglishCharacter, ar);
            } else {
                Log.d("updatedFonts", "isContainEnglishCharacter:" + isContainEnglishCharacter);
                arabicPreviewText = ar;
                englishPreviewText = this.activity.getResources().getString(R.string.font_preview_en);
            }
        } else {
            // English case: text without Arabic letters becomes the English sample; text with any
            // Arabic letter is dropped and ar itself falls back to the English default, which the
            // fonts built below then carry.
            boolean isContainArabicChar = FontsDialog.containsArabic(ar);
            if (!isContainArabicChar) {
                englishPreviewText = ar;
                arabicPreviewText = this.activity.getResources().getString(R.string.font_preview_ar);
            } else {
                ar = this.activity.getResources().getString(R.string.font_preview_en);
                englishPreviewText = this.activity.getResources().getString(R.string.font_preview_en);
            }
        }
        // Fonts cached by FontsDialog for this.language, with its preview text. A non-empty result
        // skips the asset scan entirely.
        List<TextFont> fonts = FontsDialog.getFonts(this.language,
                this.language == FontLanguage.AR ? arabicPreviewText : englishPreviewText);
        if (fonts != null && !fonts.isEmpty()) {
            Log.d("sfsdf", "Not nullllllllllllllllllll");
            return fonts;
        }

        // Reached when the cache is null or empty. Each listed file becomes a Typeface and a
        // TextFont carrying ar; an IOException from the listing is printed and leaves the list
        // empty.
        List<TextFont> textFonts = new ArrayList<TextFont>();

        try {
            String[] fontFilenames = this.assets.list(fontFolderName);
            for (String name : fontFilenames) {
                Typeface typeface = Typeface.createFromAsset(this.assets, fontFolderName + "/" + name);
                textFonts.add(new TextFont(ar, typeface, name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return textFonts;
    }

    /**
     * Called only with isContainEnglishCharacter true, so the Arabic sample is always reset to its
     * default. The English sample takes the text when it has no Arabic letters, as for a
     * Latin-only title, and the default otherwise.
     */
    private void prepareWords(boolean isContainEnglishCharacter, String ar) {
        if (isContainEnglishCharacter) {
            arabicPreviewText = this.activity.getResources().getString(R.string.font_preview_ar);
        }

        boolean isContainArabicChar = FontsDialog.containsArabic(ar);
        Log.d("updatedFonts", "isContainArabicChar:" + isContainArabicChar + " " + ar);
        if (!isContainArabicChar) {
            englishPreviewText = ar;
        } else {
            englishPreviewText = this.activity.getResources().getString(R.string.font_preview_en);
        }
    }

    @Override
    protected final List<TextFont> doInBackground(Void... voids) {
        Log.d("yesFont", "yes");
        // Any language other than EN reads fonts/ar.
        return loadFonts(this.language == FontLanguage.EN ? "fonts/en" : "fonts/ar");
    }

    @Override
    protected final void onPostExecute(List<TextFont> fonts) {
        this.activity.loadingDialog.dismiss();
        if (fonts == null || fonts.isEmpty()) {
            Toast.makeText(this.activity, "Error loading fonts", Toast.LENGTH_LONG).show();
            return;
        }
        if (this.language == FontLanguage.AR) {
            // The static list is filled only when it has no entries, so a later run does not
            // append a second copy.
            if (PhotoEditActivity.arabicFonts == null || PhotoEditActivity.arabicFonts.size() == 0) {
                PhotoEditActivity.arabicFonts.addAll(fonts);
            }
        } else if (PhotoEditActivity.englishFonts == null || PhotoEditActivity.englishFonts.size() == 0) {
            PhotoEditActivity.englishFonts.addAll(fonts);
        }

        PhotoEditActivity.showFontsDialog(this.activity, arabicPreviewText, englishPreviewText);
    }

    @Override
    protected final void onPreExecute() {
        this.activity.loadingDialog = new ProgressDialog(this.activity);
        this.activity.loadingDialog.setMessage(this.activity.getResources().getString(R.string.loading));
        this.activity.loadingDialog.setTitle(null);
        this.activity.loadingDialog.setCancelable(false);
        this.activity.loadingDialog.show();
    }
}
