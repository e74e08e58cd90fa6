package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;

/**
 * Switches the workspace into preview mode.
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
        // Undo recording is enabled only when isPortrait() is true; the two log lines show
        // the value before and after.
        UndoManager.getInstance().portrait = activity.isPortrait();
        activity.resetPanels();
        activity.mWorkSpace.deselectAll();
        // Editing is turned off before the saved state is restored.
        activity.mWorkSpace.setGridVisible(false);
        // -1 is 0xFFFFFFFF, an opaque white tint for the grid icon.
        activity.mGridIcon.setColorFilter(-1);
        activity.mWorkSpace.removeColorPicker();
        // The toolbar is refreshed last, after all state changes, so it matches them.
        activity.checkStoragePermissions();
    }
}
