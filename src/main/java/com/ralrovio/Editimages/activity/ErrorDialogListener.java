package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Shows the activity's popup dialog, then dismisses the dialog that was clicked.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;

    ErrorDialogListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d("DeleteAllTest","itemsListfragment is null:"+ (activity.itemsListFragment == null));
        // Creates the dialog on first use, otherwise closes the one already shown before showing it again
        if (activity.imageSourceDialog == null) {
            PhotoEditActivity.showImageSourceDialog(this.activity);
        } else if (activity.imageSourceDialog.isShowing()) {
            activity.imageSourceDialog.dismiss();
        }
        // Showing a dialog while the activity is finishing is skipped.
        if (!activity.isFinishing()) {
            activity.imageSourceDialog.show();
        }
        dialog.dismiss();
    }
}
