/*
 * Hands a tapped font, its position and the dialog's active tab to the dialog's
 * FontSelectListener, then closes the dialog.
 */
package com.ralrovio.Editimages.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.ralrovio.Editimages.action.TextFont;

final class FontItemClickListener implements AdapterView.OnItemClickListener {
  private FontsDialog dialog;

  FontItemClickListener(FontsDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    TextFont font = (TextFont) parent.getItemAtPosition(position);
    // When the row has no font or no listener is set, the tap is ignored and the dialog stays
    // open.
    if ((font != null) && (this.dialog.listener != null)) {
      this.dialog.listener.onFontSelected(font, position, this.dialog.tabIndex);
      this.dialog.dismiss();
    }
  }
}
