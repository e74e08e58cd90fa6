/*
 * Dialog button listener that asks the system for MainActivity.cameraPermissions. It passes the
 * stored choice as the request code, so the permission result can be matched to the action that
 * asked.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class MainCameraPermissionListener implements DialogInterface.OnClickListener {
    private MainActivity activity;
    private int choice;
    MainCameraPermissionListener(MainActivity activity, int choice) {
        this.activity = activity;
        this.choice = choice;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, MainActivity.cameraPermissions, choice);
    }
}
