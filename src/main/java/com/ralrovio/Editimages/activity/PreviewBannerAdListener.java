package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Banner ad listener; the c() callback makes the banner visible, so it stays hidden until c()
 * fires.
 */
final class PreviewBannerAdListener extends com.google.android.gms.ads.a_2 {
    private PreviewActivity activity;

    PreviewBannerAdListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void c() {
        this.activity.mBannerAdView.setVisibility(View.VISIBLE);
    }
}
