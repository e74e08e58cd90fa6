/*
 * Click listener that hands the guide activity and the guideVideoId11 constant to the static
 * openYouTubeVideo helper whenever it is tapped.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class GuideTopicThreeClickListener
        implements View.OnClickListener
{
    GuideTopicThreeClickListener(GuideAppu650Activity paramGuideActivity){
        activity = paramGuideActivity;
    }
    public final void onClick(View v)
    {
        GuideAppu650Activity.openYouTubeVideo(activity,  GuideAppu650Activity.guideVideoId11);
    }
    private GuideAppu650Activity activity;
}
