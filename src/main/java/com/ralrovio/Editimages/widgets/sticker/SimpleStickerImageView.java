/*
 * Image view used as a simple bitmap sticker's content, holding the sticker that created it.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

import com.ralrovio.Editimages.widgets.AutoResizeImageView;

@SuppressLint({"ViewConstructor"})
public final class SimpleStickerImageView extends AutoResizeImageView {

    // Owning sticker, read in onDraw for its editing state.
    private SimpleBitmapSticker owner;

    public SimpleStickerImageView(SimpleBitmapSticker imageSticker1, Context context) {
        super(context);
        owner = imageSticker1;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!owner.isEditing()) {
        }

    }

}
