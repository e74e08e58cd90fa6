/*
 * Waits for the layout pass after an updateWidth call, then optionally records an undo entry and
 * unregisters itself. The entry runs from the gesture's start width to mSizeX, with the height
 * unchanged, and from savedScaleType to the current scale type.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ResizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private ImageSticker sticker;
    private boolean resizeEnabled;
    private ViewGroup.LayoutParams params;

    ResizeLayoutListener(ImageSticker sticker, boolean resizeEnabled, ViewGroup.LayoutParams params) {
        this.sticker = sticker;
        this.resizeEnabled = resizeEnabled;
        this.params = params;
    }

    @Override
    public void onGlobalLayout() {
        if (resizeEnabled) {
            sticker.saveScaleAction(sticker.savedWidth, sticker.mSizeX, params.height, params.height, sticker.savedScaleType, sticker.scaleType);
        }

        // removeOnGlobalLayoutListener exists from API 16 on; older platforms only offer the older
        // method name.
        if (Build.VERSION.SDK_INT >= 16) {
            sticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            sticker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
