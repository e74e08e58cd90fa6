/*
 * Waits for the next workspace layout, then schedules SaveTextActionRunnable 50 ms later and
 * unregisters itself from photoView's observer. Its package-visible fields are what that runnable
 * reads: the sticker, the operation to swap and copy, and whether to keep history.
 */
package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.os.Handler;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class DelayedSaveLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private WorkSpace workSpace;
    final TextSticker text;
    final TextOperation textAction;
    final boolean keepHistory;

    DelayedSaveLayoutListener(WorkSpace workSpace, TextSticker text, TextOperation textAction, boolean keepHistory) {
        this.workSpace = workSpace;
        this.text = text;
        this.textAction = textAction;
        this.keepHistory = keepHistory;
    }

    @Override
    public void onGlobalLayout() {
        // The save is posted rather than done inline, so the runnable reads the sticker only after
        // this layout callback has returned.
        new Handler().postDelayed(new SaveTextActionRunnable(this), 50);

        if (Build.VERSION.SDK_INT >= 16) {
            workSpace.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            workSpace.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
