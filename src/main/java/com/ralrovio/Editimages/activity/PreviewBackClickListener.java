/*
 * Click listener that forwards every click to the PreviewActivity's onBackPressed, so the view
 * acts like the system back button.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class PreviewBackClickListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewBackClickListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }
}
