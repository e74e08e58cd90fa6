/*
 * Draws the sticker's image and, while the sticker is being edited, outlines its own drawing area
 * with the sticker's paint.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.content.Context;
import android.graphics.Canvas;

import com.ralrovio.Editimages.widgets.AutoResizeImageView;

public final class StickerImageView extends AutoResizeImageView {
    private ImageSticker sticker;

    public StickerImageView(ImageSticker sticker, Context context) {
        super(context);
        this.sticker = sticker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!sticker.isEditing())
            return;

        // Fills the sticker's bounds rect in place, and the outline then uses it.
        getDrawingRect(sticker.getBounds());
        canvas.drawRect(sticker.getBounds(), sticker.getPaint());

    }
}
