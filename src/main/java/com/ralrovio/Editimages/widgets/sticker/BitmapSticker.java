/*
 * Sticker whose content is an image view showing a bitmap, sized as a fixed square in dp: 45 dp
 * when the screen's smaller side is at least 600 dp, else 30 dp. Colour is applied as an SRC_IN
 * filter, and scale, size and mode requests are ignored.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrovio.Editimages.action.UndoManager;

@SuppressLint({"ViewConstructor"})
public final class BitmapSticker extends StickerView {

    private ImageView contentView;

    private float size;

    public BitmapSticker(Context context) {
        super(context);
        size = 30;
    }

    // Converts dp to px with densityDpi / 160: 30 dp at 480 dpi gives 90 px.
    private int dpToPx(float dp) {
        return Math.round(dp * (getContext().getResources().getDisplayMetrics().densityDpi / 160f));
    }

    // Empty overrides, so scale, size and flip requests leave this sticker unchanged.
    @Override
    public final void applyScale(float scale) {

    }

    @Override
    public final void setSize(float newWidth, boolean vertical) {

    }

    @Override
    public final void applyColor(int color) {

        // A colour of 0 leaves the current filter in place instead of applying transparent.
        if (color == 0) {
            return;
        }
        // SRC_IN paints the colour wherever the bitmap has pixels, keeping the bitmap's alpha.
        this.contentView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void applyMode(boolean isFlipped, boolean isReversed) {

    }

    public final void setBitmap(Bitmap bm) {

        contentView.setImageBitmap(bm);
        Log.d("StickerHand", "setImageBitmap : " + (bm == null));
        invalidate();
    }

    @Override
    protected void setupContent() {

        // -1 is MATCH_PARENT, so the image fills the sticker frame. contentView must already exist
        // from createContentView.
        FrameLayout.LayoutParams paramImageView = new FrameLayout.LayoutParams(-1, -1);

        if (Math.min(UndoManager.getInstance().screenWidthDp, UndoManager.getInstance().screenHeightDp) >= 600f) {
            //    screen size large
            size = 45f;
            Log.d("size size", "mSize:" + size);
        } else {
            size = 30f;
        }
        FrameLayout.LayoutParams paramsStickerView = new FrameLayout.LayoutParams(dpToPx(size), dpToPx(size));
        // 17 is Gravity.CENTER.
        paramsStickerView.gravity = 17;

        contentView.setLayoutParams(paramImageView);

        setLayoutParams(paramsStickerView);

    }

    @Override
    public final View createContentView() {
        contentView = new BitmapStickerImageView(this, getContext());

        return contentView;
    }

    @Override
    public final int getType() {
        return StickerType.NO_CONTROLS;
    }
}
