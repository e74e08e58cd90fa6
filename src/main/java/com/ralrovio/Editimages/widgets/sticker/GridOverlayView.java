/*
 * Draws a translucent grid across the view, starting from the centre and stepping outward by a
 * fixed spacing in both directions. The centre row and column are then drawn again, thicker and
 * more opaque. Width and height come from onSizeChanged and are 0 until the view is first sized.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

@SuppressLint({"ViewConstructor"})
public final class GridOverlayView extends View {

    private int width, height;
    // Pixel gap between lines. It must be above 0, or the stepping loops never end.
    private float spacing;

    private Paint paint = new Paint();
    private int color = Color.WHITE;


    public GridOverlayView(GridSticker gridSticker, Context context, float sp, int color) {
        super(context);

        this.color = color;
        this.paint.setColor(this.color);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.paint.setAlpha(80);
        this.paint.setStrokeWidth(3);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setShadowLayer(0, 1, 1, Color.BLACK);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.spacing = sp;

    }

    // The colour also sets the paint's alpha, but onDraw resets alpha to 80 or 120 on each draw.
    public final void setColor(int color) {

        this.color = color;
        this.paint.setColor(color);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        paint.setStrokeWidth(2);
        paint.setAlpha(80);
        // Integer division: a width of 101 gives a centre of 50.
        float x = width/2;
        float y = height/2;


        // For height 100 and spacing 30, the centre is 50. This loop draws rows at 50 and 20, and
        // the next loop draws them at 50 and 80.
        float iy = y;
        while (iy >= 0) {
            canvas.drawLine(0, iy, width, iy, paint);
            iy -= spacing;
        }

        float sY=y;
        while (sY <= height) {
            canvas.drawLine(0, sY, width, sY, paint);
            sY += spacing;
        }

        // Emphasises the centre row over the thin line already drawn there.
        paint.setStrokeWidth(3);
        paint.setAlpha(120);

        canvas.drawLine(0, y, width, y, paint);



        paint.setStrokeWidth(2);
        paint.setAlpha(80);
        float ix = x;;
        while (ix >= 0) {
            canvas.drawLine(ix, 0, ix, (float) height, paint);
            ix -= spacing;
        }

        float sX=x;
        while (sX <= width) {
            canvas.drawLine(sX, 0, sX, (float) height, paint);
            sX += spacing;
        }

        paint.setStrokeWidth(3);
        paint.setAlpha(120);

        /// middle vertical line
        canvas.drawLine(x, 0, x, (float) height, paint);

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

    }

}
