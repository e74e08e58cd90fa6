/*
 * One-shot layout listener that refits a text sticker to its text, measuring with width capped at
 * the screen width. It always writes the new height, which is the measured height plus
 * dpToPx2(32). When setSize is true, it also sets the width to wrap content, requests layout,
 * refreshes the background and applies the auto size from the last text size to the base one.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ralrovio.Editimages.action.UndoManager;

final class ViewSizeFitListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private ViewGroup.LayoutParams params;
    private TextSticker frame;
    private boolean setSize;
    private float lastTextSize;


    ViewSizeFitListener(TextSticker textSticker, ViewGroup.LayoutParams params, boolean setSize, float textSize) {

        this.frame = textSticker;
        this.params = params;
        this.setSize = setSize;
        lastTextSize = textSize;
    }

    @Override
    public final void onGlobalLayout() {

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(UndoManager.getInstance().screenWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        frame.textView.measure(widthMeasureSpec, heightMeasureSpec);
        frame.textView.invalidate();
        int measuredHeight = frame.textView.getMeasuredHeight();


        // Without setSize no layout is requested here, so this height takes effect on the next
        // layout pass.
        this.params.height = measuredHeight + frame.dpToPx2(32);

        if (setSize) {

            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            frame.requestLayout();
            frame.updateBackgroundLayout();
            frame.applyAutoSize(lastTextSize, frame.baseTextSize, frame.baseWidth, frame.baseHeight);
        }
        frame.invalidate();
        if (Build.VERSION.SDK_INT >= 16)
            frame.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            frame.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
