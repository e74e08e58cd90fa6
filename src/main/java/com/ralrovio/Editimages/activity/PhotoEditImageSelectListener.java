/*
 * Callback that receives a chosen bitmap with its file path, marks the design as edited, and adds
 * the bitmap as a new sticker in the workspace.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Bitmap;

import com.ralrovio.Editimages.list.BitmapPathCallback;

final class PhotoEditImageSelectListener implements BitmapPathCallback {
    private PhotoEditActivity activity;
    PhotoEditImageSelectListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onBitmapSelected(Bitmap bitmap, String filePath) {
        activity.isEdited = true;
        activity.mWorkSpace.addStickerFromBitmap(bitmap, filePath);
    }
}
