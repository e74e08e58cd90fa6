/*
 * Click listener that plays the guide video whose id is held in
 * GuideAppu650Activity.guideVideoId8, through that activity's static openYouTubeVideo helper.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class GuideAppuOptionFiveListener implements View.OnClickListener {
    private GuideAppu650Activity activity;
    GuideAppuOptionFiveListener(GuideAppu650Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        GuideAppu650Activity.openYouTubeVideo(activity, GuideAppu650Activity.guideVideoId8);
    }
}
