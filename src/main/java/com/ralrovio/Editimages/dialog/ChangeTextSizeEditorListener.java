/*
 * Lets the keyboard's Done action on the text-size field confirm the size dialog, and leaves every
 * other action to the platform.
 */
package com.ralrovio.Editimages.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ChangeTextSizeEditorListener implements TextView.OnEditorActionListener {
  private ChangeTextSizeDialog dialog;
  
  ChangeTextSizeEditorListener(ChangeTextSizeDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      this.dialog.confirm();
      return true;
    }
    return false;
  }
}
