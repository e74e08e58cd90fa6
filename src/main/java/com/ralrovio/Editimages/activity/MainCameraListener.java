/*
 * Keeps the MainActivity it was built with, and each tap forwards straight to that activity with
 * no checks of its own.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Opens the camera through MainActivity.openCamera.
 */
final class MainCameraListener implements View.OnClickListener {
    private MainActivity activity;
    MainCameraListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.openCamera();
    }
}
