/*
 * Lets the keyboard's Done action on an add-text field confirm the dialog, as if the user had
 * pressed its confirm control.
 */
package com.ralrovio.Editimages.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class AddTextEditorActionListener implements TextView.OnEditorActionListener {
  private AddTextDialog addTextDialog;
  
  AddTextEditorActionListener(AddTextDialog addTextDialog) {
    this.addTextDialog = addTextDialog;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      this.addTextDialog.confirm();
      return true;
    }
    // Any other editor action returns false, so the platform still handles it itself.
    return false;
  }
}
