package com.ralrovio.Editimages.widgets.sticker;

import android.os.CountDownTimer;

/**
 * Countdown that, on finish, restores the sticker's views if it is still editing; ticks do
 * nothing.
 */
final class AutoHideTimer extends CountDownTimer {

    private StickerView stickerView;

    // The tick interval is always one second; the passed interval is ignored.
    AutoHideTimer(StickerView stickerView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, 1000);
        this.stickerView = stickerView;
    }

    @Override
    public final void onFinish() {
        // Guard: if editing already ended, restoreViews is not called again.
        if (this.stickerView.isEditing()) {
            this.stickerView.restoreViews();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
