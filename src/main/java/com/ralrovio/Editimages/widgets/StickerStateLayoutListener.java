package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

/**
 * On the next container layout, restores the stored previous rotation, mask, 3D angles, size and
 * tint or alpha onto a sticker. No undo entry is recorded here.
 */
final class StickerStateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WorkSpace workSpace;
    private ImageSticker sticker;
    private StickerOperation action;

    StickerStateLayoutListener(WorkSpace workSpace, ImageSticker sticker, StickerOperation action) {
        this.workSpace = workSpace;
        this.sticker = sticker;
        this.action = action;
    }

    @Override
    public void onGlobalLayout() {

        sticker.setRotation(action.getLastRotation());
        sticker.onItemChanged(action.getMaskMode());

        workSpace.applyOffset(sticker, action.getShadow(), action.getHighlight());
        sticker.setScaleType(action.getZIndex() == 0 ? 0 : 1);
        // Unlike StickerItemRestoreLayoutListener, auto-size runs even when the scale is zero or
        // negative.
        sticker.updateSizeAuto(action.getLastScale(), action.getOffsetX(), action.getOffsetY());

        if (action.getFilterId() != 0) {
            sticker.setColor(action.getFilterId());
        } else {
            Log.d("alphaX", "create withoutSave    alpha:" + action.getAlpha());
            sticker.setAlpha(action.getExposure());
        }

        if (Build.VERSION.SDK_INT >= 16) {
            workSpace.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            workSpace.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
