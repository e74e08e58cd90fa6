package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * The toolbar's home icon: asks to start a new session (new-session dialog, then the image source
 * dialog).
 */
final class PhotoEditHomeClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    PhotoEditHomeClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoEditActivity.showNewSessionDialog(activity);
    }
}
