/*
 * Once the text sticker has laid out, resets the operation's scale to its last value. It takes the
 * size from the sticker's measured width and height and the position from the sticker's X/Y. It
 * then passes the operation to UndoManager.applyAction with 2 before unregistering from the
 * sticker's observer.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class TextSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private EditOperation action;
    private TextSticker text;

    TextSizeLayoutListener(WorkSpace workSpace, EditOperation action, TextSticker text) {
        this.action = action;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        ((TextOperation) action).setScale(((TextOperation) action).getLastScale());
        ((TextOperation) action).setSizeX((float) text.getWidth());
        ((TextOperation) action).setSizeY((float) text.getHeight());
        // Sizes come from getWidth and getHeight after layout, converted from int pixels. For
        // example, a 240 by 80 view gives sizeX 240.0 and sizeY 80.0. The log prints the last
        // sizes beside them.
        Log.d("LastSize:", "getLastSizeX:" + ((TextOperation) action).getLastSizeX() + " getLastSizeY()" + ((TextOperation) action).getLastSizeY());
        ((TextOperation) action).setPosition(new PointF(text.getX(), text.getY()));

        // The operation must be a TextOperation for the casts. applyAction sees the new scale,
        // size and position because every setter ran first.
        UndoManager.getInstance().applyAction(2, action);

        if (Build.VERSION.SDK_INT >= 16) {
            text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
