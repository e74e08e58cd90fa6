/*
 * One-shot layout listener that restores a text sticker's saved position. When setSize is true, it
 * sizes the frame to the text view's width and height, each plus dpToPx2(32). It then chains a
 * StickerPositionOnceListener, which restores the position and background after the resize lays
 * out.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class StickerPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Package-visible for the chained listener.
     */
    final TextSticker frame;
    private boolean setSize;
    private ViewGroup.LayoutParams params;

    StickerPositionListener(TextSticker textSticker, boolean setSize, ViewGroup.LayoutParams params) {
        this.frame = textSticker;
        this.setSize = setSize;
        this.params = params;
    }

    @Override
    public final void onGlobalLayout() {

        frame.setX(frame.savedX);

       frame.setY(frame.savedY);


        if (setSize) {
            //w
            params.width = frame.textView.getWidth()+frame.dpToPx2(32);
            //h
            params.height = frame.textView.getHeight()+frame.dpToPx2(32);
            frame.requestLayout();


            frame.getViewTreeObserver().addOnGlobalLayoutListener(new StickerPositionOnceListener(this));
        }

        if (Build.VERSION.SDK_INT >= 16)
            frame.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            frame.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
