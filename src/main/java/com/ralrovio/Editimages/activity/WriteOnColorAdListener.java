package com.ralrovio.Editimages.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks: closing the ad continues the activity flow and opening it marks the ad as shown,
 * so that the click handler does not show it again.
 */
final class WriteOnColorAdListener extends AdListener
{
    WriteOnColorAdListener(WriteOnColorActivity paramWriteOnColorActivity){
        activity = paramWriteOnColorActivity;
    }

    public final void onAdClosed()
    {
        super.onAdClosed();
        activity.openEditorWithColor();
    }

    public final void onAdOpened()
    {
        super.onAdOpened();
        activity.adShown = true;
    }

    private WriteOnColorActivity activity;
}
