/*
 * Dialog button listener that calls ActivityCompat.requestPermissions for
 * MainActivity.storagePermissions directly. It uses the stored choice as the request code, so
 * onRequestPermissionsResult can match the answer to the action.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class MainStoragePermissionListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    private int choice;
    MainStoragePermissionListener(MainActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, MainActivity.storagePermissions, choice);
    }
}
