/*
 * Click listener that passes the guide activity and the guideVideoId9 constant to the static
 * openYouTubeVideo helper on each tap; the view is ignored.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class GuideTopicOneClickListener
        implements View.OnClickListener
{
    GuideTopicOneClickListener(GuideAppu650Activity paramGuideActivity){
        activity = paramGuideActivity;
    }
    public final void onClick(View v)
    {
        GuideAppu650Activity.openYouTubeVideo(activity,  GuideAppu650Activity.guideVideoId9);
    }
    private GuideAppu650Activity activity;
}
