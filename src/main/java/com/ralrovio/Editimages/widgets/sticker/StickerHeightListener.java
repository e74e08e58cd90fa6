/*
 * One-shot layout listener that puts a text sticker back at its saved position. When setSize is
 * true, it also sets the frame height to the text height plus dpToPx2(32). After that resize it
 * chains a StickerHeightOnceListener, which restores the position again once the new layout has
 * run.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class StickerHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Package-visible so the chained listener can reach the sticker.
     */
    final TextSticker frame;
    private boolean setSize;
    private ViewGroup.LayoutParams params;

    StickerHeightListener(TextSticker textSticker, boolean setSize, ViewGroup.LayoutParams params) {
        this.frame = textSticker;
        this.setSize = setSize;
        this.params = params;
    }

    @Override
    public final void onGlobalLayout() {

        frame.setX(frame.savedX);
        frame.setY(frame.savedY);


        if (setSize) {
            //h

            Log.d("firstTimePosition","relase secX: "+ frame.savedX +":"+ frame.savedY);
            params.height = frame.textView.getHeight()+frame.dpToPx2(32);
            frame.requestLayout();


            frame.getViewTreeObserver().addOnGlobalLayoutListener(new StickerHeightOnceListener(this));
        }

        if (Build.VERSION.SDK_INT >= 16)
            frame.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            frame.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
