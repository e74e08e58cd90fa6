/*
 * Cycles the grid through the preset colors, one step per click. Index 0 hides the grid and tints
 * the icon white; every other index shows the grid in that preset color and tints the icon to
 * match.
 */
package com.ralrovio.Editimages.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

final class GridToggleListener implements View.OnClickListener {

    private PhotoEditActivity activity;

    GridToggleListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Wraps at the end of the array: with, say, four presets, index 3 hits the limit and the
        // reset helper is called with 0, which leads to the hidden state.
        if (this.activity.gridColorIndex + 1 >= PhotoEditActivity.presetColors.length) {
            PhotoEditActivity.resetGridColorIndex(this.activity, 0);
        } else {
            this.activity.gridColorIndex++;
        }
        if (this.activity.gridColorIndex == 0) {
            Log.d("GridVieww", "0==0");
            this.activity.mWorkSpace.setGridVisible(false);
            // The icon is white when the grid is off.
            this.activity.mGridIcon.setColorFilter(Color.WHITE);
            return;
        }
        // Any index from 1 up to the last preset shows the grid in that color.
        this.activity.mWorkSpace.setGridVisible(true);
        this.activity.mWorkSpace.setGridColor(PhotoEditActivity.presetColors[this.activity.gridColorIndex]);
        this.activity.mGridIcon.setColorFilter(PhotoEditActivity.presetColors[this.activity.gridColorIndex]);
    }
}
