package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.os.Build;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;

/**
 * After the sticker's next layout, moves the stored width and offsets into the scale and base
 * size, records the position, and applies the operation with code 2.
 */
final class StickerActionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private EditOperation action;
    private ImageSticker sticker;

    StickerActionLayoutListener(WorkSpace workSpace, EditOperation action, ImageSticker sticker) {
        this.action = action;
        this.sticker = sticker;
    }

    @Override
    public void onGlobalLayout() {
        ((StickerOperation) action).setScale(((StickerOperation) action).getLastScale());
        ((StickerOperation) action).setBaseWidth(((StickerOperation) action).getOffsetX());
        ((StickerOperation) action).setBaseHeight(((StickerOperation) action).getOffsetY());
        ((StickerOperation) action).setPosition(new PointF(sticker.getX(), sticker.getY()));

        // Applied after every field above is updated, so the operation carries post-layout values.
        UndoManager.getInstance().applyAction(2, action);

        if (Build.VERSION.SDK_INT >= 16) {
            sticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            sticker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
