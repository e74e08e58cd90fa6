package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Rotate-screen button: asks to confirm before the screen turns.
 */
final class PhotoEditRotateClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditRotateClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        PhotoEditActivity.showRotateDialog(activity);
    }
}
