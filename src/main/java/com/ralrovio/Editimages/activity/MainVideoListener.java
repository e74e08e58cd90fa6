package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Opens a fixed tutorial video, identified by the literal id, through
 * MainActivity.openYoutubeVideo.
 */
final class MainVideoListener implements View.OnClickListener {
    private MainActivity activity;
    MainVideoListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        MainActivity.openYoutubeVideo(activity, "buJ_x3SSB6M");
    }
}
