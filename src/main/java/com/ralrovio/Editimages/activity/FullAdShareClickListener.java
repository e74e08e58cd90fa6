/*
 * Click listener that opens the address from AdDataLoader.getDownloadUrl through AppUtils.openUrl,
 * with the ad activity as context; the address is read on each tap, not at construction.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.util.AdDataLoader;
import com.ralrovio.Editimages.util.AppUtils;

final class FullAdShareClickListener
        implements View.OnClickListener
{
    FullAdShareClickListener(FullAdActivity paramFullAdActivity){
        activity = paramFullAdActivity;
    }

    public final void onClick(View paramView)
    {
        AppUtils.openUrl(activity, AdDataLoader.getDownloadUrl());
    }

    private FullAdActivity activity;
}
