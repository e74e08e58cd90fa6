/*
 * Once the sticker has been laid out, copies its X/Y into the operation's position and passes the
 * operation to UndoManager.applyAction with 2. The listener then removes itself from the sticker's
 * tree observer, so this happens once.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.os.Build;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

final class StickerPositionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private EditOperation action;
    private ImageSticker sticker;

    StickerPositionLayoutListener(WorkSpace workSpace, EditOperation action, ImageSticker sticker) {
        this.action = action;
        this.sticker = sticker;
    }

    @Override
    public void onGlobalLayout() {
        ((StickerOperation) action).setPosition(new PointF(sticker.getX(), sticker.getY()));

        UndoManager.getInstance().applyAction(2, action);

        if (Build.VERSION.SDK_INT >= 16) {
            sticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            sticker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
