/*
 * Loads a language's typefaces off the UI thread and installs them into a fonts dialog.
 * onPreExecute shows a modal progress dialog, doInBackground reuses fonts cached for the language
 * or builds a TextFont for each file in its asset folder, and onPostExecute dismisses the progress
 * dialog. A non-empty result replaces the dialog's fonts, also fills PhotoEditActivity's static
 * list for that language when that list is empty, and ends in setupFontList. An empty result shows
 * an error toast instead.
 */
package com.ralrovio.Editimages.dialog;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ralrovio.Editimages.R;
import com.ralrovio.Editimages.action.TextFont;
import com.ralrovio.Editimages.activity.PhotoEditActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class FontLoadTask extends AsyncTask {
  private FontsDialog dialog;
  private FontLanguage language;
  private AssetManager assets;

  private FontLoadTask(FontsDialog dialog,
      FontLanguage language, AssetManager assets) {
    this.dialog = dialog;
    this.language = language;
    this.assets = assets;
  }

  /**
   * The trailing byte is ignored; this constructor only forwards to the private one.
   */
  FontLoadTask(FontsDialog dialog, FontLanguage language, AssetManager assets, byte unused) {
    this(dialog, language, assets);
  }

  private List<TextFont> loadFonts(String folder) {
    String previewText;
    // Arabic uses the dialog's Arabic preview text, and any other language uses the English
    // preview text.
    if (this.language == FontLanguage.AR) {
      previewText = this.dialog.arabicPreview;
    } else {
      previewText = this.dialog.englishPreview;
    }
    // Reuse fonts already loaded for this language
    List<TextFont> cachedFonts = FontsDialog.getFonts(this.language, previewText);
    // An empty cache counts as a miss, so the asset folder is scanned again.
    if ((cachedFonts != null) && (!cachedFonts.isEmpty())) {
      Log.d("sfsdf", "Not nullllllllllllllllllll");
      return cachedFonts;
    }
    List<TextFont> loadedFonts = new ArrayList<>();
    try {
      // Each file in the folder becomes a TextFont named after the file, with the same preview
      // text for every one.
      for (String fileName : this.assets.list(folder)) {
        Typeface typeface = Typeface.createFromAsset(this.assets, folder + "/"
            + fileName);
        loadedFonts.add(new TextFont(previewText,
            typeface, fileName));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return loadedFonts;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    Log.d("yesFont", "yes");
    String folder = "fonts/ar";
    // Any language other than EN reads from the Arabic folder.
    if (this.language == FontLanguage.EN) {
      folder = "fonts/en";
    }
    return loadFonts(folder);
  }

  @Override
  protected final void onPostExecute(Object result) {
    List fontList = (List) result;
    // The progress dialog is dismissed before the result is checked, so it closes on failure too.
    this.dialog.progressDialog.dismiss();
    if ((fontList != null) && (!fontList.isEmpty())) {
      this.dialog.fonts.clear();
      this.dialog.fonts.addAll(fontList);
      if (this.language != FontLanguage.AR) {
        // The static list is only seeded when empty, so running again does not add the same fonts
        // twice.
        if ((PhotoEditActivity.englishFonts == null)
            || (PhotoEditActivity.englishFonts.size() == 0))
          PhotoEditActivity.englishFonts.addAll(fontList);
        this.dialog.setupFontList();
        return;
      }
      if ((PhotoEditActivity.arabicFonts == null)
          || (PhotoEditActivity.arabicFonts.size() == 0))
        PhotoEditActivity.arabicFonts.addAll(fontList);
      this.dialog.setupFontList();
    } else {
      Toast.makeText(this.dialog.getContext(),
          "Error loading fonts", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected final void onPreExecute() {
    this.dialog.progressDialog = new ProgressDialog(this.dialog.getContext());
    this.dialog.progressDialog.setMessage(this.dialog.getContext()
        .getResources().getString(R.string.loading));
    this.dialog.progressDialog.setTitle(null);
    // Not cancelable, so the user waits until onPostExecute dismisses it.
    this.dialog.progressDialog.setCancelable(false);
    this.dialog.progressDialog.show();
  }
}
