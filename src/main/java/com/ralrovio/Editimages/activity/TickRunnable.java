/*
 * Moves the selected item repeatedly. Each run converts the time since longClickStartTime into a
 * tick count, calls moveSelectedItem with stepIndex once per new tick, and reposts itself on the
 * activity's handler.
 */
package com.ralrovio.Editimages.activity;

final class TickRunnable implements Runnable {
    private PhotoEditActivity activity;
    private TickRunnable self;
    private int stepIndex = 0;

    TickRunnable(PhotoEditActivity photoEditActivity, int stepIndex) {
        this.activity = photoEditActivity;
        this.stepIndex = stepIndex;
        this.self = this;
    }

    @Override
    public final void run() {
        this.activity.elapsedTicks = (int) ((System.currentTimeMillis() - this.activity.longClickStartTime)
                / this.activity.tickInterval);
        if (this.activity.lastTick != this.activity.elapsedTicks) {
            this.activity.lastTick = this.activity.elapsedTicks;
            PhotoEditActivity.moveSelectedItem(this.activity, this.stepIndex, false);
            // The interval shrinks as the tick count grows: tick 1 sets 100, ticks 3 to 5 set 50,
            // and tick 6 onward sets 10.
            if (this.activity.lastTick == 1) {
                this.activity.tickInterval = 100;
            } else if (this.activity.lastTick >= 6) {
                this.activity.tickInterval = 10;
            } else if (this.activity.lastTick >= 3) {
                this.activity.tickInterval = 50;
            }
        }
        this.activity.handler.post(this.self);
    }
}
