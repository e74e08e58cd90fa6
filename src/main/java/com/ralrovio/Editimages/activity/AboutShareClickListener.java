/*
 * Click listener that forwards any tap to the about activity's shareApp, passing that same
 * activity as the argument.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class AboutShareClickListener
        implements View.OnClickListener
{
    AboutShareClickListener(AboutActivity_v2 paramAboutActivity){
        activity = paramAboutActivity;
    }

    public final void onClick(View paramView)
    {
        activity.shareApp(activity);
    }

    private AboutActivity_v2 activity;
}
