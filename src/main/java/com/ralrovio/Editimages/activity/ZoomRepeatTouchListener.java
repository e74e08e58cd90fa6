package com.ralrovio.Editimages.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Repeats a zoom step while zoom_in or zoom_out is held: on down it starts the given ticking task
 * (zoomInTask grows, zoomOutTask shrinks), and on up it stops it; the click that follows
 * makes the last step and records the size.
 */
final class ZoomRepeatTouchListener implements View.OnTouchListener {
    private PhotoEditActivity activity;
    private Runnable task;

    ZoomRepeatTouchListener(PhotoEditActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.activity.longClickStartTime = System.currentTimeMillis();
            this.activity.elapsedTicks = 0;
            this.activity.lastTick = 0;
            this.activity.tickInterval = 200;
            this.activity.handler.post(this.task);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.activity.handler.removeCallbacks(this.task);
        }
        return false;
    }
}
