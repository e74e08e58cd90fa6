package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.R;

/**
 * Layers button: opens the layers list, unless the brush or the eraser brush is the current
 * tool.
 */
final class LayersClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    LayersClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The layers list opens only when neither the brush nor the eraser brush is the last
        // selected tool.
        if (activity.lastSelectedId != R.id.brush) {
            // Tapping brush while the eraser brush is active leaves the eraser state untouched.
            if (activity.lastSelectedId == R.id.eraser_brush) {
                return;
            }
            activity.hidePanels();
            activity.resetPanels();
            activity.mWorkSpace.deselectAll();
            // The list is shown after deselecting, so no sticker stays selected beneath it.
            activity.mLeftListFragmentContainer.setVisibility(View.VISIBLE);
        }
    }
}
