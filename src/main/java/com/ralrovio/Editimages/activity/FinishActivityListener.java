package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that finishes the photo edit activity it was built with, which closes the
 * editor screen.
 */
final class FinishActivityListener implements DialogInterface.OnClickListener {
    private PhotoEditActivity activity;

    FinishActivityListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
