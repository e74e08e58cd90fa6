/*
 * Callback that receives a picked sticker as a decoded bitmap together with its asset path.
 */
package com.ralrovio.Editimages.dialog;

import android.graphics.Bitmap;

public interface OnStickerSelectedListener {
    void onStickerSelected(Bitmap bitmap, String path);
}
