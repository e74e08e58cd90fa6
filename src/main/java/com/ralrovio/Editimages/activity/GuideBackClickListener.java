/*
 * Click listener that sends any tap to the guide activity's onBackPressed, the same path the
 * system back key takes.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class GuideBackClickListener
        implements View.OnClickListener
{
    GuideBackClickListener(GuideAppu650Activity paramGuideActivity){
        activity = paramGuideActivity;
    }
    public final void onClick(View v)
    {
        activity.onBackPressed();
    }
    private GuideAppu650Activity activity;
}
