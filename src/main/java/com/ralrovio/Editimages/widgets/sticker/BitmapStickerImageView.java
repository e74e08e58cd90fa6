/*
 * Image view used as a bitmap sticker's content, holding the sticker that created it.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

import com.ralrovio.Editimages.widgets.AutoResizeImageView;

@SuppressLint({"ViewConstructor"})
public final class BitmapStickerImageView extends AutoResizeImageView {

    // The owning sticker, read in onDraw for its editing state.
    private BitmapSticker owner;

    public BitmapStickerImageView(BitmapSticker sticker, Context context) {
        super(context);
        owner = sticker;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!owner.isEditing()) {
        }

    }

}
