/*
 * The mode fixed at construction decides what the bar controls. In eraser brush mode, progress
 * becomes the eraser width of the drawing view with id 999 inside the workspace. In any other
 * mode, progress shifted by 85 goes to applyOffsetValue with the flag false.
 */
package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.widget.SeekBar;

import com.ralrovio.Editimages.widgets.drawing.DrawView;

import com.ralrovio.Editimages.R;

final class EraserSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private PhotoEditActivity activity;
    private int mode;

    EraserSeekBarListener(PhotoEditActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(this.mode != R.id.eraser_brush) {
            // Subtracting 85 centres the bar: 85 gives 0, 0 gives -85, and 170 gives 85.
            this.activity.mWorkSpace.applyOffsetValue(progress - 85, false);
        } else {
            Log.d("erserDebugger", "progress:" + progress);
            DrawView drawing = (DrawView) this.activity.mWorkSpace.findViewById(999);
            // If the workspace holds no view with id 999, the width change is dropped.
            if (drawing != null) {
                drawing.setEraserWidth((float) progress);
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
