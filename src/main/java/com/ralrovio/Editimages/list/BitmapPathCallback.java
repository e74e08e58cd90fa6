/*
 * Receives a chosen sticker bitmap together with the path it came from.
 */
package com.ralrovio.Editimages.list;

import android.graphics.Bitmap;

public interface BitmapPathCallback {
    void onBitmapSelected(Bitmap stickerBitmap, String path);
}
