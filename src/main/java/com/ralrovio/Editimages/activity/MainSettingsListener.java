package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Despite the class name, this handler opens the camera through MainActivity.openCamera.
 */
final class MainSettingsListener implements View.OnClickListener {
    private MainActivity activity;
    MainSettingsListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.openCamera();
    }
}
