package com.ralrovio.Editimages.activity;

import android.view.View;

/**
 * Delegates option clicks to the activity's handleOptionClick.
 */
final class PhotoEditClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        PhotoEditActivity.showRotateDialog(activity);
    }
}
