/*
 * Switches the fonts dialog to its English tab by marking that tab active, loading the shared
 * English font list into the dialog and redrawing the list.
 */
package com.ralrovio.Editimages.dialog;

import android.graphics.Color;
import android.view.View;

import com.ralrovio.Editimages.activity.PhotoEditActivity;

final class EnglishTabClickListener implements View.OnClickListener {
  private FontsDialog dialog;
  
  EnglishTabClickListener(FontsDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view) {
    // Tapping the tab that is already active does nothing, so the list is not rebuilt.
    if (this.dialog.tabIndex == 1) {
      return;
    }
    this.dialog.tabIndex = 1;
    this.dialog.englishText.setTextColor(Color.argb(255, 16, 210, 240));
    this.dialog.arabicText.setTextColor(Color.argb(255, 255, 255, 255));
    this.dialog.fonts.clear();
    this.dialog.fonts.addAll(PhotoEditActivity.englishFonts);
    this.dialog.fontType = FontLanguage.EN;
    if (this.dialog.fontType != null) {
      // Stores the dialog's own list object under EN, so later edits to that list show through the
      // shared map.
      FontsDialog.fontsByType.remove(this.dialog.fontType);
      FontsDialog.fontsByType.put(this.dialog.fontType, this.dialog.fonts);
    }
    this.dialog.refreshFonts();
  }
}
