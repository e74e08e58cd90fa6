/*
 * Text view for a text sticker. Whenever the sticker reports it is editing, it draws a rectangle
 * over its own drawing area with the sticker's paint.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;

@SuppressLint({"AppCompatCustomView"})
public final class StickerTextView extends AppCompatTextView {
    private TextSticker frame;
    private boolean drawClip = false;
    private Path clipPath = new Path();


    public StickerTextView(TextSticker layout, Context context) {
        super(context);
        frame = layout;

        RectF rect = (RectF) new RectF(50.0f, 100.0f, 200.0f, 250.0f);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);




        // getDrawingRect writes the visible area, including scroll offsets, into the rect that
        // frame.getBounds() returns. Outside editing, only the text is drawn.
        getDrawingRect(frame.getBounds());
        RectF re = new RectF(frame.getBounds());
        Log.d("pathtext", re.left + "");
        if (!frame.isEditing()) {
            return;
        }
        canvas.drawRect(frame.getBounds(), frame.getPaint());

    }

}
