/*
 * Runs once after a resize, setting the sticker back to its saved coordinates and refreshing its
 * background layout. It then removes itself from the sticker's tree observer.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.view.ViewTreeObserver;

final class StickerPositionOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private StickerPositionListener parent;


    StickerPositionOnceListener(StickerPositionListener parent) {
        this.parent = parent;

    }

    @Override
    public final void onGlobalLayout() {

        parent.frame.setX(parent.frame.savedX);
        parent.frame.setY(parent.frame.savedY);
        parent.frame.updateBackgroundLayout();

        if (Build.VERSION.SDK_INT >= 16)
            parent.frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            parent.frame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
