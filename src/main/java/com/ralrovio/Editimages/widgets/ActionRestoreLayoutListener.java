/*
 * Restores an image sticker from a stored StickerOperation once the workspace has been laid out.
 * onGlobalLayout remaps the position when needed, then applies placement, tint or alpha, offset,
 * scale type and visibility. It then posts FlipStateRunnable, which reads this listener's
 * package-visible action and sticker fields to apply the flips 10 ms later. The listener removes
 * itself from photoView's tree observer at the end, so the restore runs once.
 */
package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

final class ActionRestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WorkSpace workSpace;
    private boolean rotateOnLoad;
    final StickerOperation action;
    final ImageSticker sticker;

    ActionRestoreLayoutListener(WorkSpace workSpace, boolean rotateOnLoad, StickerOperation action, ImageSticker sticker) {
        this.workSpace = workSpace;
        this.rotateOnLoad = rotateOnLoad;
        this.action = action;
        this.sticker = sticker;
    }

    @Override
    public void onGlobalLayout() {
        // The position is remapped when rotateOnLoad is set, or when the operation is a delete
        // (index 1) recorded in the other orientation: its portrait flag differs from
        // UndoManager's. && binds tighter than ||, so rotateOnLoad alone is enough.
        if (rotateOnLoad || action.getIndex() == 1 && (action.isPortrait() != UndoManager.getInstance().portrait)) {
            Log.d("rotatedScreenX", "newAppAction position before rotate :" + action.getPosition().x + ":" + action.getPosition().y);
            // mapPosition returns the new x at index 0 and y at index 1. Both are written into the
            // action's own PointF, so the action keeps the remapped position afterwards.
            float[] newPosition = WorkSpace.mapPosition(workSpace, action.getPosition().x, action.getPosition().y, action.getSizeX(), action.getSizeY());
            action.getPosition().x = newPosition[0];
            action.getPosition().y = newPosition[1];
        }

        sticker.setX(action.getPosition().x);
        sticker.setY(action.getPosition().y);
        sticker.setRotation(action.getRotation());

        // A colour of 0 means no tint, and the stored alpha is applied instead, so only one of the
        // two is set.
        if (action.getColor() != 0) {
            sticker.setColor(action.getColor());
        } else {
            Log.d("alphaX", "create withoutSave    alpha:" + action.getAlpha());
            sticker.setAlpha(action.getAlpha());
        }
        workSpace.applyOffset(sticker, action.getOffsetX(), action.getOffsetY());
        sticker.setScaleType(action.getScaleType());
        Log.d("XmlHiddentrack", "workspace// " + action.isHidden());
        sticker.setVisibility(action.isHidden() ? View.INVISIBLE : View.VISIBLE);

        // The flips run on a later message, after this layout callback has returned, and read
        // action and sticker through the package-visible fields.
        new Handler().postDelayed(new FlipStateRunnable(this), 10);

        workSpace.bringGridToFront();
        WorkSpace.rememberSticker(sticker);

        // removeOnGlobalLayoutListener exists from API 16, and older releases only have
        // removeGlobalOnLayoutListener. Without this removal the restore would repeat on every
        // layout pass.
        if (Build.VERSION.SDK_INT >= 16) {
            workSpace.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            workSpace.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
