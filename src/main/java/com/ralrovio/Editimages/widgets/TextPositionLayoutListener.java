/*
 * After the text sticker's next layout, stores its X/Y as the operation's position and passes the
 * operation to UndoManager.applyAction with 2. It then removes itself from the sticker's tree
 * observer.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.os.Build;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class TextPositionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private EditOperation action;
    private TextSticker text;

    TextPositionLayoutListener(WorkSpace workSpace, EditOperation action, TextSticker text) {
        this.action = action;
        this.text = text;
    }

    @Override
    public void onGlobalLayout() {
        ((TextOperation) action).setSizeX(((TextOperation) action).getSizeX());
        ((TextOperation) action).setSizeY(((TextOperation) action).getSizeY());
        ((TextOperation) action).setPosition(new PointF(text.getX(), text.getY()));

        // The operation must be a TextOperation for the casts above. Its size fields are written
        // back from their own getters, and only the position takes a new value from the sticker.
        UndoManager.getInstance().applyAction(2, action);

        // Removal comes after applyAction, so one layout leads to exactly one applyAction call.
        if (Build.VERSION.SDK_INT >= 16) {
            text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            text.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
