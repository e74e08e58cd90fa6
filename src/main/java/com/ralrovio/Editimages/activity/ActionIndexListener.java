package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Runs the activity action fixed by the index given when the listener was created.
 */
final class ActionIndexListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;
    private int index;

    ActionIndexListener(PhotoEditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button's which is ignored; only the stored index counts.
        ActivityCompat.requestPermissions(this.activity, MainActivity.cameraPermissions, this.index);
    }
}
