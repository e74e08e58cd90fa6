package com.ralrovio.Editimages.activity;

import android.graphics.PointF;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

/**
 * Records the new horizontal skew on the sticker's undo entry. It runs once, after the next layout
 * pass, because width, height and position are only valid once the resized text has been laid out.
 */
final class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private StickerView view;
    private float scale;

    WidthLayoutListener(PhotoEditActivity activity, StickerView view, float scale) {
        this.view = view;
        this.scale = scale;
    }

    @Override
    public final void onGlobalLayout() {
        // This cast assumes the undo entry for this view id is a TextOperation. It throws if the
        // entry is any other kind.
        TextOperation operation = (TextOperation)UndoManager.getInstance().getAction(this.view.getId());
        operation.setLineSpacing(this.scale);
        operation.setLineSpacing(this.scale);
        ((TextSticker)this.view).applyAutoSize(((TextSticker)this.view).getTextSizePx(), 0.0F, 0.0F);
        // Width and height are stored as offsets after auto-sizing, so the undo entry matches the
        // resized sticker.
        operation.setSizeX((float)((TextSticker)this.view).getWidth());
        operation.setSizeY((float)((TextSticker)this.view).getHeight());
        operation.setPosition(new PointF(((TextSticker)this.view).getX(), ((TextSticker)this.view).getY()));
        // removeGlobalOnLayoutListener is the name used before API 16
        if(Build.VERSION.SDK_INT >= 16) {
            ((TextSticker)this.view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            ((TextSticker)this.view).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
