/*
 * Image view built on PlainImageView that hands it the width spec for both dimensions, so the
 * height faces the same constraint as the width.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageView extends PlainImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
