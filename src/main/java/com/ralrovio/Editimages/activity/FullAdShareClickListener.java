package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.util.AdDataLoader;

/**
 * Share button on the full-screen ad; it passes the ad's download URL on.
 */
final class FullAdShareClickListener
        implements View.OnClickListener
{
    FullAdShareClickListener(FullAdActivity paramFullAdActivity){
        activity = paramFullAdActivity;
    }

    public final void onClick(View paramView)
    {
        android.support.c.a.g.a(activity, AdDataLoader.getDownloadUrl());
    }

    private FullAdActivity activity;
}
