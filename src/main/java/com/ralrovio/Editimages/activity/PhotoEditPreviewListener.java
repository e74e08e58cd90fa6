package com.ralrovio.Editimages.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;

/**
 * Done button: saves the design as the preview picture, with no selection, grid or colour picker
 * on it.
 */
final class PhotoEditPreviewListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditPreviewListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Log.d("PortalScreen", "move to preview isPortalScreen from action:" + UndoManager.getInstance().portrait);
        Log.d("PortalScreen", "move to preview isPortrait() :" + activity.isPortrait());
        // The orientation flag is refreshed; the two log lines show the value before and after.
        UndoManager.getInstance().portrait = activity.isPortrait();
        activity.resetPanels();
        activity.mWorkSpace.deselectAll();
        // The grid and the colour picker are taken off before the picture is drawn.
        activity.mWorkSpace.setGridVisible(false);
        // The grid icon goes back to white, as when the grid is off.
        activity.mGridIcon.setColorFilter(Color.WHITE);
        activity.mWorkSpace.removeColorPicker();
        // The picture is saved last, after all state changes, so it matches them.
        activity.checkStoragePermissions();
    }
}
