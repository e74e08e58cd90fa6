/*
 * Runs once after the height change, restoring the sticker's saved position and refreshing its
 * background to the new size. It then removes itself from the sticker's tree observer.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.view.ViewTreeObserver;

final class StickerHeightOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private StickerHeightListener parent;


    StickerHeightOnceListener(StickerHeightListener parent) {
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
