package com.ralrovio.Editimages.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Confirms the text-size dialog when the keyboard's Done action fires.
 */
final class ChangeTextSizeEditorListener implements TextView.OnEditorActionListener {
  private ChangeTextSizeDialog dialog;
  
  ChangeTextSizeEditorListener(ChangeTextSizeDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6) {
      this.dialog.confirm();
      // Consumes Done so the keyboard takes no further default action.
      return true;
    }
    return false;
  }
}
