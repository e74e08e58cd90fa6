/*
 * Image view that lets ImageView measure first and can then override one dimension, so the view
 * keeps a configured ratio of width to height. Styleable indices 0 to 2 give the ratio (default
 * 1), an on/off switch (default on) and a mode. Mode 0 keeps the measured width and derives the
 * height; mode 1 keeps the measured height and derives the width.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;

public class AspectRatioImageView extends ImageView {

    private float ratio;
    private boolean enabled;
    private int measurementMode;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);

        ratio = a.getFloat(0, 1.0f);
        enabled = a.getBoolean(1, true);
        measurementMode = a.getInt(2, 0);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!enabled) {
            return;
        }

        final int width, height;
        switch (this.measurementMode) {
            case 0:
                width = getMeasuredWidth();
                // The cast truncates: width 100 at ratio 1.5 gives height 66.
                height = (int) (width / ratio);
                break;
            case 1:
                height = getMeasuredHeight();
                width = (int) (height * ratio);
                break;
            default:
                // Any mode other than 0 or 1 fails at the first measure, not at inflation.
                throw new IllegalStateException("Unknown measurement with ID " + this.measurementMode);
        }

        setMeasuredDimension(width, height);
    }
}
