package com.ralrovio.Editimages.activity;

import android.util.Log;

/**
 * Resets both text size labels to white, -1 being opaque white as an ARGB int.
 */
final class PhotoEditHighlightRunnable implements Runnable {
    private PhotoEditActivity activity;
    PhotoEditHighlightRunnable(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        Log.d("TTTTT", "Yes");
        activity.mTextSizeTv.setTextColor(-1);
        activity.mTextSizeSpTv.setTextColor(-1);
    }
}
