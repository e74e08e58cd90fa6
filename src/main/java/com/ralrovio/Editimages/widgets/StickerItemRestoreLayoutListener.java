/*
 * Restores an image sticker's tint, rotation, mask, offset, scale type and size from an operation
 * once the workspace has laid out. It then schedules SaveStickerActionRunnable 50 ms later and
 * unregisters itself. That runnable reads the package-visible sticker, copyAction and keepHistory
 * fields, while action stays private to this listener.
 */
package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

final class StickerItemRestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WorkSpace workSpace;
    private StickerOperation action;
    final ImageSticker sticker;
    final StickerOperation copyAction;
    final boolean keepHistory;

    StickerItemRestoreLayoutListener(WorkSpace workSpace, ImageSticker sticker, StickerOperation action, StickerOperation copyAction, boolean keepHistory) {
        this.workSpace = workSpace;
        this.sticker = sticker;
        this.action = action;
        this.copyAction = copyAction;
        this.keepHistory = keepHistory;
    }

    @Override
    public void onGlobalLayout() {

        sticker.setColor(action.getColor());
        sticker.setRotation(action.getRotation());
        sticker.onItemChanged(action.getMaskId());

        workSpace.applyOffset(sticker, action.getOffsetX(), action.getOffsetY());
        // Any non-zero scale type is treated as 1: a stored 0 gives 0, and a stored 3 gives 1.
        sticker.setScaleType(action.getScaleType() == 0 ? 0 : 1);
        // Resizing is skipped when the stored scale is 0 or negative, which leaves the sticker at
        // its current size.
        if (action.getScale() > 0 ) sticker.updateSizeAuto(action.getScale(), action.getSizeX(), action.getSizeY());

        // Colour 0 means untinted, so the stored alpha is applied instead.
        if (action.getColor() != 0) {
            sticker.setColor(action.getColor());
        } else {
            Log.d("alphaX", "create withoutSave    alpha:" + action.getAlpha());
            sticker.setAlpha(action.getAlpha());
        }

        // Saving is deferred, so the runnable builds its operation from the sticker after this
        // layout callback has returned.
        new Handler().postDelayed(new SaveStickerActionRunnable(this), 50);

        if (Build.VERSION.SDK_INT >= 16) {
            workSpace.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            workSpace.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
