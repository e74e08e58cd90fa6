package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Banner ad listener; onAdLoaded makes the banner visible, so it stays hidden until an ad loads.
 */
final class PreviewBannerAdListener extends com.google.android.gms.ads.AdListener {
    private PreviewActivity activity;

    PreviewBannerAdListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onAdLoaded() {
        this.activity.mBannerAdView.setVisibility(View.VISIBLE);
    }
}
