/*
 * Image view that forces a width-to-height ratio, 16:9 unless the aspect attribute sets another.
 * When the parent bounds the width, exactly or as a maximum, the height is derived from it.
 * Otherwise a bounded height yields the width, and an unbounded pair throws. Padding is excluded
 * from the ratio and added back, and the result is passed to ImageView as exact sizes.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrovio.Editimages.R;

public class AspectImageView extends ImageView {
    private float aspectRatio = 16f / 9f;

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only one attribute is requested, so index 0 is R.attr.aspect; the field default stays
        // when the attribute is absent.
        TypedArray ar = context.obtainStyledAttributes(attrs, new int[]{R.attr.aspect});
        aspectRatio = ar.getFloat(0, aspectRatio);
        ar.recycle();
    }

    private int computeHeight(int width, float aspectRatio, int systemUiVisibility) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Example: width 320 with 10 px padding on each side and ratio 16/9 gives round(300 /
        // 1.778) = 169, plus the vertical padding.
        return Math.round((width - horizontalPadding) / aspectRatio) + verticalPadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // An AT_MOST width is used in full, so the view takes all the width available.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            // Width is given, adjust the height
            height = computeHeight(width, aspectRatio, 0);
        } else if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            // Height is given, adjust the width
            width = Math.round((height - getPaddingTop() - getPaddingBottom()) * aspectRatio) + getPaddingLeft() + getPaddingRight();
        } else {
            // Reached only when both specs are UNSPECIFIED.
            throw new IllegalArgumentException("Either width or height should have exact value");
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
