/*
 * ImageView subclass whose constructors and overrides all pass straight to ImageView, so it
 * measures and loads images exactly as ImageView does. Its three constructors cover creation in
 * code and inflation from XML, with or without a default style.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PlainImageView
        extends ImageView {

    public PlainImageView(Context context) {
        super(context);
    }

    public PlainImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setImageDrawable(Drawable d) {
        super.setImageDrawable(d);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

}
