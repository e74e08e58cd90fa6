/*
 * Click listener for the clear button. It drops any sticker selection first, then shows the clear
 * confirmation dialog through PhotoEditActivity.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

final class PhotoEditClearClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditClearClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.mWorkSpace.deselectAll();
        PhotoEditActivity.showClearDialog(activity);
    }
}
