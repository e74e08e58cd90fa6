package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the camera permission under the request code given when the listener was created.
 */
final class CameraPermissionListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;
    private int requestCode;

    /**
     * The permission result comes back to the activity's onRequestPermissionsResult under
     * requestCode, which tells this request apart from others.
     */
    CameraPermissionListener(PhotoEditActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button's which is ignored; only the stored request code counts.
        ActivityCompat.requestPermissions(this.activity, MainActivity.cameraPermissions, this.requestCode);
    }
}
