/*
 * Changes TextView colours, so it must be run on the UI thread, for example by posting it to a
 * view or handler; it logs a debug line before the change.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Color;
import android.util.Log;

/**
 * Resets both text size labels to white.
 */
final class PhotoEditHighlightRunnable implements Runnable {
    private PhotoEditActivity activity;
    PhotoEditHighlightRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Log.d("TTTTT", "Yes");
        activity.mTextSizeTv.setTextColor(Color.WHITE);
        activity.mTextSizeSpTv.setTextColor(Color.WHITE);
    }
}
