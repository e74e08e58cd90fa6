/*
 * Image view that resizes its own height to match its bitmap's aspect ratio while keeping the
 * current width. The image and background setters and size changes run the same check. They take
 * the drawable, or the background when the drawable is not a BitmapDrawable. If its intrinsic
 * ratio differs from the view's, they compute a new height and write it into the layout params.
 * The setters apply it through a LayoutParamsUpdater posted 200 ms later. onSizeChanged applies it
 * at once and also queues a LayoutParamsSetter. After disableAutoResize, neither path resizes.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ralrovio.Editimages.util.Logger;

public class AutoResizeImageView extends AppCompatImageView {
    private boolean autoResize = true;

    public AutoResizeImageView(Context context) {
        super(context);
    }

    public AutoResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: a 400 × 300 bitmap in a view 200 wide gives newHeight (200·300)/400 = 150; a view
     * already at 200 × 150 matches 4/3 and is left alone.
     */
    private void adjustHeight(int width, int height) {
        Drawable bd = getDrawable();
        if (bd == null || !(bd instanceof BitmapDrawable))
            bd = getBackground();
        // A height of 0, as before the first layout, or auto-resize turned off skips resizing.
        if (autoResize && height != 0 && bd != null && bd instanceof BitmapDrawable) {
            float logW = (float) bd.getIntrinsicWidth();
            float logH = (float) bd.getIntrinsicHeight();
            if (logW / logH != (float) width / height) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                int newHeight = (int) ((width * logH) / logW);
                // The params object is edited in place; the posted runnable sets it back on the
                // view, which makes the layout pass pick up the new height.
                layoutParams.height = newHeight;
                Logger.log("newHeight::", "" + newHeight);
                postDelayed(
                        new LayoutParamsUpdater(this, this, layoutParams)
                        , 200);
                // Requests a redraw now, ahead of the delayed layout change.
                postInvalidate();
            }
        }
    }

    /**
     * Turns auto-resizing off for good; nothing in this class turns it back on.
     */
    public final void disableAutoResize(boolean b) {
        autoResize = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Logger.log("OnSizeChanged::", w + " X " + h + "     ------------");
        // Checked here as well, because this path does its own resize instead of calling
        // adjustHeight.
        if (!this.autoResize)
            return;
        Drawable bd = getDrawable();
        if (bd == null || !(bd instanceof BitmapDrawable))
            bd = getBackground();
        if (h != 0 && bd != null && bd instanceof BitmapDrawable) {
            float logW = (float) bd.getIntrinsicWidth();
            float logH = (float) bd.getIntrinsicHeight();
            if (logW / logH != (float) w / h) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                int newHeight = (int) ((w * logH) / logW);
                layoutParams.height = newHeight;
                // Applied immediately during the size change; LayoutParamsSetter is then queued
                // with the same params for 200 ms later.
                setLayoutParams(layoutParams);
                postDelayed(new LayoutParamsSetter(this, this, layoutParams), 200);
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // getWidth and getHeight are the current laid-out size, both 0 before the first layout, in
        // which case adjustHeight does nothing.
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        adjustHeight(getWidth(), getHeight());
    }
}
