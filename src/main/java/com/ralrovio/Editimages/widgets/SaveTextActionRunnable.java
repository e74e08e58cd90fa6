/*
 * Captures a text sticker's current state in a new TextOperation once DelayedSaveLayoutListener's
 * delay has passed. The listener's textAction is swapped in place and its state copied over the
 * new operation, and the sticker's current X/Y becomes the position. The result is recorded in
 * UndoManager's history, or, when keepHistory is false, applied through a swapped copy.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.PointF;
import android.util.Log;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.TextOperation;

final class SaveTextActionRunnable implements Runnable {

    private DelayedSaveLayoutListener parent;

    SaveTextActionRunnable(DelayedSaveLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        // The operation starts from the live sticker, and the logs just below show its background
        // colours before the stored state is copied in.
        final EditOperation action = new TextOperation(parent.text, 11);

        Log.d("yessss", "Before filp neela Save Layout Action ------------------>");
        Log.d("yessss", " backColor:" + ((TextOperation) action).getBackgroundColor());
        Log.d("yessss", " Last backColor:" + ((TextOperation) action).getLastBackgroundColor());

        // Order matters here. The swap mutates the shared textAction first, so copyStateFrom picks
        // up the swapped values, and swapping after the copy would store the unswapped ones.
        parent.textAction.swapTextState();
        ((TextOperation) action).copyStateFrom(parent.textAction);

        Log.d("yessss", "Save Layout Action ------------------>");
        Log.d("yessss", " backColor:" + ((TextOperation) action).getBackgroundColor());
        Log.d("yessss", " Last backColor:" + ((TextOperation) action).getLastBackgroundColor());

        Log.d("FontPath", " FontPath:" + ((TextOperation) action).getFontPath());
        Log.d("FontPath", "Last FontPath:" + ((TextOperation) action).getLastFontPath());

        // This is set after the copy, so the sticker's laid-out X/Y is what the operation ends up
        // storing.
        action.setPosition(new PointF(parent.text.getX(), parent.text.getY()));

        if (parent.keepHistory) {
            UndoManager.getInstance().recordAction(action);
        } else {
            // The copy is swapped again before applyAction with 2, and action itself is not
            // changed.
            final TextOperation redoAction = new TextOperation((TextOperation) action);
            redoAction.swapTextState();
            UndoManager.getInstance().applyAction(2, redoAction);
        }
    }

}
