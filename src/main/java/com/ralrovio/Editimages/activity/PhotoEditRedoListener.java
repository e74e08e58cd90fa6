/*
 * Redo button listener. When the shared UndoManager has redo entries, it clears the sticker
 * selection and redoes through the static WorkSpace.redo; otherwise the tap does nothing.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.widgets.WorkSpace;

final class PhotoEditRedoListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditRedoListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (UndoManager.getInstance().getRedoCount() > 0) {
            activity.mWorkSpace.deselectAll();
            WorkSpace.redo();
        }
    }
}
