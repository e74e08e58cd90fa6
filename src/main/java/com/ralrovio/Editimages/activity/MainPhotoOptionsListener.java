/*
 * Click listener that shows MainActivity's photo options dialog, building it on first use and
 * reusing it afterwards.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class MainPhotoOptionsListener implements View.OnClickListener {
    private MainActivity activity;
    MainPhotoOptionsListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (activity.photoOptionsDialog == null) {
            activity.createPhotoOptionsDialog();
        }
        else if (activity.photoOptionsDialog.isShowing()) {
            activity.photoOptionsDialog.dismiss();
        }
        // Showing a dialog for a finishing activity is skipped.
        if (!activity.isFinishing()) {
            activity.photoOptionsDialog.show();
        }
    }
}
