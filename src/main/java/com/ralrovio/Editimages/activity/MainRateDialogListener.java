/*
 * Click listener that replaces MainActivity's rate dialog with a fresh RateDialog on every tap.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.dialog.RateDialog;

final class MainRateDialogListener implements View.OnClickListener {
    private MainActivity activity;
    MainRateDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // The old dialog is dismissed before the field is overwritten, so it does not stay on
        // screen without a reference.
        if (activity.rateDialog != null) {
            activity.rateDialog.dismiss();
        }
        activity.rateDialog = new RateDialog(activity);
        // Show is skipped while the activity is finishing.
        if (!activity.isFinishing()) {
            activity.rateDialog.show();
        }
    }
}
