package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Confirms a new session: shows the image source dialog, then dismisses the dialog that was clicked.
 */
final class NewSessionListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;

    NewSessionListener(PhotoEditActivity activity) {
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
