/*
 * Runs once after the text view's next layout pass. It asks the sticker to refit its background,
 * then unregisters itself, using the API 16 removal method where available and the older name
 * below it.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.os.Build;
import android.view.ViewTreeObserver;

final class LayoutUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextSticker sticker;

    LayoutUpdateListener(TextSticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public final void onGlobalLayout() {
        this.sticker.updateBackgroundLayout();
        if (Build.VERSION.SDK_INT >= 16) {
            this.sticker.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.sticker.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
