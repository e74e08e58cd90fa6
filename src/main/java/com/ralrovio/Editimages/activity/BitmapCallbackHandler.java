/*
 * Forwards a bitmap picked in the sticker dialog, along with its data string, to the activity's
 * workspace, which adds it as a new sticker.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Bitmap;

import com.ralrovio.Editimages.dialog.OnStickerSelectedListener;

final class BitmapCallbackHandler implements OnStickerSelectedListener {

    private PhotoEditActivity activity;

    BitmapCallbackHandler(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerSelected(Bitmap bitmap, String data) {
        this.activity.mWorkSpace.addStickerFromBitmap(bitmap, data);
    }
}
