/*
 * Sticker that covers a canvas-sized area, in pixels, with a GridOverlayView whose lines are 20 dp
 * apart. The constructor sets the grid colour and then runs setupContent, which sizes the sticker
 * to the canvas, centres it and sets it locked. The overlay is made lazily by whichever of
 * createContentView or setGridColor runs first, and reused after that.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint({"ViewConstructor"})
public final class GridSticker extends StickerView {

    private View contentView2;

    // Canvas size in pixels, passed straight to the sticker's layout params.
    private int width, height;
    private int gridColor = Color.WHITE;


    public GridSticker(Context context, int canvasWidth, int canvasHeight) {
        super(context);

        this.width = canvasWidth;
        this.height = canvasHeight;
        // createContentView ran inside super(), before gridColor was given its default.
        setGridColor(gridColor);
        setupContent();
        Log.d("gridView", "GridView width:" + width + "  canvas height:" + Math.round(height));
    }

    // dp to px via densityDpi / 160: the 20 dp grid spacing at 440 dpi is 55 px.
    private int dpToPx(float dp) {
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().densityDpi / 160f));
    }

    @Override
    public final void applyScale(float scale) {

    }

    @Override
    public final void setSize(float newWidth, boolean vertical) {

    }

    @Override
    public final void applyColor(int color) {

    }

    @Override
    public final void applyMode(boolean isFlipped, boolean isReversed) {

    }

    //chnage grid color
    public void setGridColor(int color) {

        // Makes the overlay if none exists yet, then recolours it; the overlay's setColor triggers
        // a redraw.
        this.gridColor = color;
        if (contentView2 == null) {

            contentView2 = new GridOverlayView(this, getContext(), dpToPx(20f), color);

        }

        ((GridOverlayView) contentView2).setColor(color);

    }

    @Override
    protected void setupContent() {

        // MATCH_PARENT for the overlay. setupContent needs contentView2 to be set, which the
        // constructor's setGridColor call ensures.
        FrameLayout.LayoutParams paramImageView = new FrameLayout.LayoutParams(-1, -1);

        Log.d("gridView", "sticker width:" + width + "  canvas height:" + Math.round(height));
        FrameLayout.LayoutParams paramsStickerView = new FrameLayout.LayoutParams(width, height);
        // 17 is Gravity.CENTER.
        paramsStickerView.gravity = 17;

        contentView2.setLayoutParams(paramImageView);

        setLayoutParams(paramsStickerView);
        setLocked(true);

    }


    @Override
    public final View createContentView() {


        if (contentView2 == null) {

            contentView2 = new GridOverlayView(this, getContext(), dpToPx(20f), gridColor);
            Log.d("mGridView", "null ya zalama");
        }
        return contentView2;
    }

    @Override
    public final int getType() {
        return StickerType.NO_CONTROLS;
    }
}
