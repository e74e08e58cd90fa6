package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Opens a fixed tutorial video, identified by the literal id, through
 * GuideAppu650Activity.openYouTubeVideo.
 */
final class MainVideoListener implements View.OnClickListener {
    private MainActivity activity;
    MainVideoListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        GuideAppu650Activity.openYouTubeVideo(activity, "buJ_x3SSB6M");
    }
}
