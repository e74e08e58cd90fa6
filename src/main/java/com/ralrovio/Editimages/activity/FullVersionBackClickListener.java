/*
 * Click listener that sends any tap to the activity's onBackPressed, the same path the system back
 * key takes.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class FullVersionBackClickListener
        implements View.OnClickListener
{
    FullVersionBackClickListener(FullVersionApp paramFullVersionApp){
        activity = paramFullVersionApp;
    }
    public final void onClick(View paramView)
    {
        activity.onBackPressed();
    }
    private FullVersionApp activity;
}
