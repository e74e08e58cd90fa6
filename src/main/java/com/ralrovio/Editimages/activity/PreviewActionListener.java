package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Full-version button of the locked "save as project" dialog; opens FullVersionApp.
 */
final class PreviewActionListener implements View.OnClickListener {
    private PreviewActivity activity;

    PreviewActionListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity.openFullVersionApp(this.activity);
    }
}
