package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.R;

/**
 * Click handler for the brush tool button; it only resets tool state when switching from a tool
 * other than the brush or the eraser brush.
 */
final class BrushToggleListener implements View.OnClickListener {
    private PhotoEditActivity activity;

    BrushToggleListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.lastSelectedId != R.id.brush) {
            // Tapping brush while the eraser brush is active leaves the eraser state untouched.
            if (activity.lastSelectedId == R.id.eraser_brush) {
                return;
            }
            activity.hidePanels();
            activity.resetPanels();
            activity.mWorkSpace.deselectAll();
            activity.mLeftListFragmentContainer.setVisibility(View.VISIBLE);
        }
    }
}
