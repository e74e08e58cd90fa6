package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.dialog.ImageSourceDialog;

/**
 * The home screen's "new" button: asks where the design starts, a picture or a colour.
 */
final class MainNewDesignListener implements View.OnClickListener {
    private MainActivity activity;
    MainNewDesignListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // No dialog is shown while the activity is finishing, because its window could not be
        // attached.
        if (!activity.isFinishing()) {
            // MainDialogListener receives the chosen source.
            new ImageSourceDialog(activity, new MainDialogListener(activity)).show();
        }
    }
}
