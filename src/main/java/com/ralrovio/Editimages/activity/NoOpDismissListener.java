package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing but dismiss the dialog; the activity argument is
 * ignored.
 */
final class NoOpDismissListener implements DialogInterface.OnClickListener {

    NoOpDismissListener(PhotoEditActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
