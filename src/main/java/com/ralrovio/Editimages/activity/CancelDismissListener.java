/*
 * Dialog button handler that only dismisses the clicked dialog; the activity passed in is not
 * kept.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {

    CancelDismissListener(PhotoEditActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
