/*
 * Sticker whose content is an image view showing a bitmap inside 16 dp margins and 6 by 4 dp
 * padding, tinted by multiplying with a colour. Scale, size and mode requests are ignored.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

@SuppressLint({"ViewConstructor"})
public final class SimpleBitmapSticker extends StickerView {

    private ImageView imageView;



    public SimpleBitmapSticker(Context context) {
        super(context);
    }

    // dp to px via densityDpi / 160, so at 160 dpi each dp is one px.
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
        // 0 keeps the current filter. MULTIPLY darkens the bitmap by the colour while keeping its
        // shading.
        if (color == 0) {
            return;
        }
        this.imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public final void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
         invalidate();

    }

    @Override
    public final void applyMode(boolean isFlipped, boolean isReversed) {

    }

    @Override
    protected void setupContent() {
        FrameLayout.LayoutParams paramImageView = new FrameLayout.LayoutParams(-1, -1);
        paramImageView.leftMargin = dpToPx(16);
        paramImageView.rightMargin = dpToPx(16);
        paramImageView.topMargin = dpToPx(16);
        paramImageView.bottomMargin = dpToPx(16);
        imageView.setPadding(dpToPx(6f), dpToPx(4f), dpToPx(6f), dpToPx(4f));
        // Each side is one margin plus 170 dp. At 160 dpi the sticker is 186 px, and after both 16
        // px margins and 12 px of padding the bitmap gets 142 px across.
        FrameLayout.LayoutParams paramsStickerView = new FrameLayout.LayoutParams(paramImageView.leftMargin + dpToPx(170f), paramImageView.topMargin + dpToPx(170f));
        paramsStickerView.gravity = 17;
        imageView.setLayoutParams(paramImageView);
        setLayoutParams(paramsStickerView);
    }



    @Override
    public final View createContentView() {

        // The field must be set here, since setupContent, applyColor and setBitmap all use it.
        imageView = new SimpleStickerImageView(this, getContext());

        return imageView;
    }

    @Override
    public final int getType() {
        return StickerType.NO_CONTROLS;
    }
}
