/*
 * Click listener that passes the guide activity and the guideVideoId10 constant to the static
 * openYouTubeVideo helper on each tap; the view is ignored.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class GuideTopicTwoClickListener
        implements View.OnClickListener
{
    GuideTopicTwoClickListener(GuideAppu650Activity paramGuideActivity){
        activity = paramGuideActivity;
    }
    public final void onClick(View v)
    {
        GuideAppu650Activity.openYouTubeVideo(activity,  GuideAppu650Activity.guideVideoId10);
    }
    private GuideAppu650Activity activity;
}
