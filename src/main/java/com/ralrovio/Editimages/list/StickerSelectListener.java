/*
 * Handles a tap on a sticker in a StickerHorizontalFragment by loading the full-size asset and
 * handing it to the fragment's listener.
 */
package com.ralrovio.Editimages.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralrovio.Editimages.color.ItemClickListener;

import java.io.IOException;
import java.io.InputStream;

final class StickerSelectListener implements ItemClickListener {

    private StickerHorizontalFragment fragment;
    StickerSelectListener(StickerHorizontalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int pos) {
        try {
            // Strips /low to open the full-size file but passes the original /low path along; a
            // failed read is printed and the listener is not called.
            InputStream in = this.fragment.getContext().getAssets().open(this.fragment.paths.get(pos).replace("/low", ""));
            Bitmap stickerBitmap = BitmapFactory.decodeStream(in);
            in.close();
            fragment.listener.onBitmapSelected(stickerBitmap, fragment.paths.get(pos));
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
}
