/*
 * A self-reposting task that calls zoomInStep once for each new tick while the zoom-in button is
 * held. A tick is the time elapsed since the activity's longClickStartTime divided by
 * tickInterval. The task shares elapsedTicks, lastTick and tickInterval with the activity. It
 * loops by posting activity.zoomInTask, and it stops only when that task is removed from the
 * handler.
 */
package com.ralrovio.Editimages.activity;

final class ZoomInRepeatTask implements Runnable {
    private PhotoEditActivity activity;

    ZoomInRepeatTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.elapsedTicks = (int)((System.currentTimeMillis() - this.activity.longClickStartTime) / this.activity.tickInterval);
        if(this.activity.lastTick != this.activity.elapsedTicks) {
            this.activity.lastTick = this.activity.elapsedTicks;
            PhotoEditActivity.zoomInStep(this.activity, false);
            // Repeat faster the longer the button is held
            if(this.activity.lastTick == 1) {
                // Ticks are recounted from the start time with the new interval, so a change can
                // skip several counts at once. At 200 ms the tick is 1 and the interval becomes
                // 100. A run at 201 ms gives 2, which is one more step.
                this.activity.tickInterval = 100;
            } else if(this.activity.lastTick >= 6) {
                this.activity.tickInterval = 10;
            } else if(this.activity.lastTick >= 3) {
                this.activity.tickInterval = 50;
            }
        }

        // Posted with no delay, so the task runs on every handler pass. The tick check above
        // limits how often it zooms.
        this.activity.handler.post(this.activity.zoomInTask);
    }
}
