/*
 * Click listener that forwards any tap to the about activity's rateApp, passing that same activity
 * as the argument.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class AboutRateClickListener
        implements View.OnClickListener
{
    AboutRateClickListener(AboutActivity_v2 paramAboutActivity){
        activity = paramAboutActivity;
    }

    public final void onClick(View paramView)
    {
        activity.rateApp(activity);
    }

    private AboutActivity_v2 activity;
}
