/*
 * Applies the horizontal and vertical flip flags from an ActionRestoreLayoutListener's operation
 * to its sticker. That listener posts it 10 ms after restoring the sticker.
 */
package com.ralrovio.Editimages.widgets;

import android.util.Log;

final class FlipStateRunnable implements Runnable {

    private ActionRestoreLayoutListener parent;

    FlipStateRunnable(ActionRestoreLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Log.d("isFlip", "Load Action" + parent.action.getId() + ")  isFlipVertical():" + parent.action.hasVerticalFlip());
        Log.d("isFlip", " Action(" + parent.action.getId() + ")  isFlipVertical():" + parent.action.hasVerticalFlip());
        // Each axis is given its own flag, so the two flips are set independently of each other.
        parent.sticker.flipX(parent.action.hasHorizontalFlip());
        parent.sticker.flipY(parent.action.hasVerticalFlip());
    }
}
