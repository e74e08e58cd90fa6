/*
 * One-shot layout listener that refits a text sticker's frame to its text after a layout pass. It
 * measures the text view with width capped at the screen width, sets the frame height to that plus
 * dpToPx2(32) and the width to wrap content, and records the frame's size. If the sticker's
 * sizeFixed flag is set, it rescales once from the previous text size and clears the flag.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ralrovio.Editimages.action.UndoManager;

final class StickerAutoSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private ViewGroup.LayoutParams params;
    private TextSticker frame;
    /**
     * Target text size, compared with the sticker's previousTextSize.
     */
    private float scale;


    StickerAutoSizeListener(TextSticker textSticker, ViewGroup.LayoutParams params, float textSizee) {

        this.frame = textSticker;
        this.params = params;
        scale = textSizee;
    }

    @Override
    public final void onGlobalLayout() {

        this.params.width = FrameLayout.LayoutParams.WRAP_CONTENT;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(UndoManager.getInstance().screenWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        frame.textView.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = frame.textView.getMeasuredHeight();

        this.params.height = measuredHeight + frame.dpToPx2(32);
        frame.requestLayout();
        frame.updateBackgroundLayout();

        // requestLayout only schedules a pass, so these are the frame's sizes from before the new
        // params apply.
        frame.sizeX=frame.getWidth();
        frame.sizeY=frame.getHeight();
        if (frame.sizeFixed) {


            Log.d("positionss", "updateSizeAuto SavePosition:" + frame.getX() + ":" + frame.getY());

            // Exact float compare, so equal sizes skip the rescale.
            if(frame.previousTextSize!=scale) {
                frame.applyAutoSize(scale, frame.previousTextSize, frame.baseWidth, frame.baseHeight);
            }

            frame.sizeFixed = false;
        }

        // removeOnGlobalLayoutListener exists from API 16 on; older releases use the older name.
        if (Build.VERSION.SDK_INT >= 16)
            frame.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            frame.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
