/*
 * Click listener whose only state is the PreviewActivity given to its constructor, which each
 * click hands to the static helper.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Opens the fixed link identifier "buJ_x3SSB6M" through PreviewActivity.openYoutubeVideo.
 */
final class PreviewLinkListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewLinkListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity.openYoutubeVideo(this.activity, "buJ_x3SSB6M");
    }
}
