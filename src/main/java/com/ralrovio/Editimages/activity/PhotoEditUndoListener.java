/*
 * Undo button listener. When the shared UndoManager holds undo entries, it clears the sticker
 * selection and undoes through the workspace; with none, the tap does nothing.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;

final class PhotoEditUndoListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditUndoListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (UndoManager.getInstance().getUndoCount() > 0) {
            activity.mWorkSpace.deselectAll();
            activity.mWorkSpace.undo();
        }
    }
}
