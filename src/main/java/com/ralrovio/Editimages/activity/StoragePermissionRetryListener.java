package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;

/**
 * Asks again for the storage permissions under the request code given at creation, ignoring
 * which button was clicked.
 */
final class StoragePermissionRetryListener implements DialogInterface.OnClickListener {

    private int requestCode;
    private PhotoEditActivity activity;

    StoragePermissionRetryListener(PhotoEditActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.requestStoragePermissions(this.requestCode);
    }
}
