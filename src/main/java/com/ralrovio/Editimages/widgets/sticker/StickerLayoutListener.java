/*
 * Waits for the layout pass after an updateHeight call, then optionally records an undo entry and
 * removes itself, so it runs once. Width is passed as both old and new value, since only the
 * height changed. Height runs from the gesture's start height to mSizeY, and scale type from
 * savedScaleType to the current type, which updateHeight sets to 1. frameParams is only written to
 * the log.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private ImageSticker sticker;
    private boolean resizeEnabled;
    private ViewGroup.LayoutParams params;
    private FrameLayout.LayoutParams frameParams;

    StickerLayoutListener(ImageSticker sticker, boolean resizeEnabled, ViewGroup.LayoutParams params, FrameLayout.LayoutParams frameParams) {
        this.sticker = sticker;
        this.resizeEnabled = resizeEnabled;
        this.params = params;
        this.frameParams = frameParams;
    }

    @Override
    public void onGlobalLayout() {
        if (resizeEnabled) {
            Log.d("saveActionsDXD", " Sticker.Height:" + params.height + "   ImageHeight:" + frameParams);
            this.sticker.saveScaleAction(params.width, params.width,
                    sticker.savedHeight, sticker.mSizeY,
                    sticker.savedScaleType, sticker.scaleType);
            Log.d("saveActions", "updateSizeOneFingerHieght first Time"
                    + "\n lastSizeY:" + sticker.savedHeight
                    + "\nmSizeY:" + sticker.mSizeY);
        }

        // The API 16 check picks between the current and the older method name for removing the
        // listener.
        if (Build.VERSION.SDK_INT >= 16) {
            sticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            sticker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
