/*
 * Builds a new sticker operation from the sticker's current state and merges in the adjustments of
 * the listener's copyAction. It then either records the operation in the undo history or applies
 * it directly.
 */
package com.ralrovio.Editimages.widgets;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.StickerOperation;

final class SaveStickerActionRunnable implements Runnable {

    private StickerItemRestoreLayoutListener parent;

    SaveStickerActionRunnable(StickerItemRestoreLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {

        final StickerOperation action = new StickerOperation(parent.sticker, 11);

        // swapLayers mutates the listener's shared copyAction before the copy, so the new
        // operation takes the swapped values.
        parent.copyAction.swapLayers();

        action.copyAdjustments(parent.copyAction);

        if (parent.keepHistory) {
            UndoManager.getInstance().recordAction(action);
        } else {
            // Without history, a copy is swapped again and passed to applyAction with 2, and
            // action itself is left unchanged.
            final StickerOperation redoAction = new StickerOperation(action);
            redoAction.swapLayers();
            UndoManager.getInstance().applyAction(2, redoAction);
        }
    }
}
