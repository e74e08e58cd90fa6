/*
 * Click handler that shows the interstitial ad when it is loaded and adShown is false, and
 * otherwise calls the activity's openEditorWithColor at once.
 */
package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.view.View;

final class WriteOnColorAdClickListener
        implements View.OnClickListener
{
    WriteOnColorAdClickListener(WriteOnColorActivity paramWriteOnColorActivity){
        activity = paramWriteOnColorActivity;
    }

    public final void onClick(View paramView)
    {
        // These three checks only log the ad state; they do not change the branch taken.
        if (activity.interstitialAd == null) {
            Log.d("Adssss", "isNull");
        }
        if ((activity.interstitialAd != null) && activity.interstitialAd.isLoaded()) {
            Log.d("Adssss", "isLoaded");
        }
        if (activity.adShown) {
            Log.d("Adssss", "isInteAdShown==true");
        }
        // Showing the ad does not open the editor here; WriteOnColorAdListener opens it when the
        // ad closes.
        if ((activity.interstitialAd != null) && (activity.interstitialAd.isLoaded()) && (!activity.adShown)) {
            activity.interstitialAd.show();
        } else {
            activity.openEditorWithColor();
        }
    }
    private WriteOnColorActivity activity;
}
