/*
 * Places a restored image sticker 20 dp right and down from its stored position once the workspace
 * has laid out. It applies rotation, tint or alpha and offset, then records the operation in the
 * undo history. It also brings the grid to the front and registers the sticker with WorkSpace
 * before removing itself from photoView's observer.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

final class StickerRestoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WorkSpace workSpace;
    private ImageSticker sticker;
    private StickerOperation action;

    StickerRestoreLayoutListener(WorkSpace workSpace, StickerOperation action, ImageSticker sticker) {
        this.workSpace = workSpace;
        this.action = action;
        this.sticker = sticker;
    }

    @Override
    public void onGlobalLayout() {
        // The shift is written into the action, so the recorded operation holds the shifted
        // position. For example, if dpToPx(20) returns 40, a stored (100, 100) becomes (140, 140).
        // Unregistering below stops it from shifting again on later layouts.
        action.setPosition(new PointF(action.getPosition().x + workSpace.dpToPx(20), action.getPosition().y + workSpace.dpToPx(20)));
        sticker.setX(action.getPosition().x);
        sticker.setY(action.getPosition().y);
        sticker.setRotation(action.getRotation());
        Log.d("stickerWeBas", "color:" + action.getColor());
        // Colour 0 means no tint, and the alpha is set instead.
        if (action.getColor() != 0) {
            sticker.setColor(action.getColor());
        } else {
            Log.d("alphaX", "create withoutSave    alpha:" + action.getAlpha());
            sticker.setAlpha(action.getAlpha());
        }
        workSpace.applyOffset(sticker, action.getOffsetX(), action.getOffsetY());
        // This listener records the action into history itself, unlike the listeners that call
        // applyAction with 2.
        UndoManager.getInstance().recordAction(action);

        workSpace.bringGridToFront();
        WorkSpace.rememberSticker(sticker);

        if (Build.VERSION.SDK_INT >= 16) {
            workSpace.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            workSpace.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
