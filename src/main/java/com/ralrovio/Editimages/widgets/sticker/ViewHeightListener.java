/*
 * One-shot layout listener that refits a text sticker's height to its wrapped text. It refreshes
 * the background and measures the text view with width capped at its current width plus
 * dpToPx2(32). It then sets the frame height to the measured height plus that same padding and
 * requests layout. When setSize is true, it also reapplies the auto size from the base text size
 * and dimensions.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private ViewGroup.LayoutParams params;
    private TextSticker frame;
    private boolean setSize;



    ViewHeightListener(TextSticker textSticker, ViewGroup.LayoutParams params, boolean setSize) {

        this.frame = textSticker;
        this.params = params;
        this.setSize = setSize;
    }

    @Override
    public final void onGlobalLayout() {


        frame.updateBackgroundLayout();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(frame.textView.getWidth() + frame.dpToPx2(32), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        frame.textView.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = frame.textView.getMeasuredHeight();
        this.params.height = measuredHeight + frame.dpToPx2(32);
        frame.requestLayout();
        Log.d("heightText","height:"+measuredHeight);

        if (setSize) {
            // The same base size is passed as both sizes.
            frame.applyAutoSize(frame.baseTextSize, frame.baseTextSize, frame.baseWidth, frame.baseHeight);
        }
        frame.invalidate();
        if (Build.VERSION.SDK_INT >= 16)
            frame.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            frame.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
