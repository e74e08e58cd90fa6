/*
 * Sends progress minus 85 to applyOffsetValue with the flag true, so the bar's midpoint, 85, means
 * no offset.
 */
package com.ralrovio.Editimages.activity;

import android.widget.SeekBar;

import com.ralrovio.Editimages.R;

/**
 * 3D rotation bar for the X axis. It ignores changes while in eraser brush mode.
 */
final class RotateXSeekListener implements SeekBar.OnSeekBarChangeListener {
    private PhotoEditActivity activity;
    /**
     * Set once at construction and checked on every change.
     */
    private int mode;

    RotateXSeekListener(PhotoEditActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(this.mode != R.id.eraser_brush) {
            // Progress 100 gives 15, and progress 40 gives -45.
            this.activity.mWorkSpace.applyOffsetValue(progress - 85, true);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
