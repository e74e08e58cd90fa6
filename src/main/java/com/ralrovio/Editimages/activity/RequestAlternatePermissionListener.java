/*
 * Dialog button handler that requests the storage permissions listed by the main activity, using
 * the request code given at construction so the result callback can tell this request apart.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class RequestAlternatePermissionListener implements DialogInterface.OnClickListener {
    private PhotoEditActivity activity;
    private int requestCode;
    RequestAlternatePermissionListener(PhotoEditActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, MainActivity.storagePermissions, requestCode);
    }
}
