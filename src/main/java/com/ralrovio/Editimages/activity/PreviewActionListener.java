package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Preview action button; the click is passed to PreviewActivity.shareVideo.
 */
final class PreviewActionListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewActionListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity.shareVideo(this.activity);
    }
}
