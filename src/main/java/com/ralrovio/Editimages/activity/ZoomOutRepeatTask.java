/*
 * The zoom-out twin of the zoom-in repeat task. While the button is held, it calls zoomOutStep
 * once for each new tick. A tick is the time since longClickStartTime divided by tickInterval,
 * using the activity's shared counters. It loops by posting activity.zoomOutTask until that task
 * is removed.
 */
package com.ralrovio.Editimages.activity;

import android.util.Log;

final class ZoomOutRepeatTask implements Runnable {
    private PhotoEditActivity activity;

    ZoomOutRepeatTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.elapsedTicks = (int)((System.currentTimeMillis() - this.activity.longClickStartTime) / this.activity.tickInterval);
        if(this.activity.lastTick != this.activity.elapsedTicks) {
            this.activity.lastTick = this.activity.elapsedTicks;
            PhotoEditActivity.zoomOutStep(this.activity, false);
            // Repeat faster the longer the button is held
            if(this.activity.lastTick == 1) {
                this.activity.tickInterval = 100;
            } else if(this.activity.lastTick >= 6) {
                // Tracing from a 200 ms start: tick 1 sets the interval to 100. At 300 ms the tick
                // is 3, so the interval becomes 50. At 301 ms the tick is 6, so it becomes 10, and
                // after that a step comes about every 10 ms.
                this.activity.tickInterval = 10;
            } else if(this.activity.lastTick >= 3) {
                this.activity.tickInterval = 50;
            }

            // Logs each tick that caused a step.
            Log.d("bestTimer", "time xxxx:" + this.activity.elapsedTicks);
        }

        // Re-posted at once on every pass, whether or not a step happened.
        this.activity.handler.post(this.activity.zoomOutTask);
    }
}
