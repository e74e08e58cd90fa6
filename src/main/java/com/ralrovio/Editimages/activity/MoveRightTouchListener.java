package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Repeats an action while the view is held. On down it starts a ticking task with code 2, and on
 * up or cancel it stops the task; the click that follows an up makes the last step and records
 * the move.
 */
final class MoveRightTouchListener implements View.OnTouchListener {
    private PhotoEditActivity activity;

    MoveRightTouchListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getActionMasked()) {
            // The tick state is reset so each press starts counting from zero at 200 ms per tick.
            case 0:
                this.activity.longClickStartTime = System.currentTimeMillis();
                this.activity.elapsedTicks = 0;
                this.activity.lastTick = 0;
                this.activity.tickInterval = 200;
                this.activity.pendingTask = new TickRunnable(this.activity, 2);
                this.activity.handler.post(this.activity.pendingTask);
                Log.d("bestTimer", "Down startLongClickedTime:" + this.activity.longClickStartTime);
                // Returning false lets other handlers still receive the touch.
                return false;
            case 1:
            case 3:
                if(this.activity.pendingTask != null) {
                    this.activity.handler.removeCallbacks(this.activity.pendingTask);
                }

                // Up and cancel fall through to the default case and also return false.
                Log.d("bestTimer", "Up startLongClickedTime:" + this.activity.longClickStartTime);
            default:
                return false;
        }
    }
}
