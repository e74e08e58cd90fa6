package com.ralrovio.Editimages.activity;

/**
 * Ad callbacks: a() continues the activity flow and b() marks the ad as shown, so that the click
 * handler does not show it again.
 */
final class WriteOnColorAdListener extends com.google.android.gms.ads.a_2
{
    WriteOnColorAdListener(WriteOnColorActivity paramWriteOnColorActivity){
        activity = paramWriteOnColorActivity;
    }

    public final void a()
    {
        super.a();
        WriteOnColorActivity.continueAfterAd(activity);
    }

    public final void b()
    {
        super.b();
        WriteOnColorActivity.setAdShown(activity, true);
    }

    private WriteOnColorActivity activity;
}
