/*
 * Long-click listener that shows a toast and empties the shared UndoManager history, so no earlier
 * step can be undone or redone afterwards.
 */
package com.ralrovio.Editimages.activity;

import android.view.View;
import android.widget.Toast;

import com.ralrovio.Editimages.action.UndoManager;

final class PhotoEditClearLongClickListener implements View.OnLongClickListener {
    private PhotoEditActivity activity;
    PhotoEditClearLongClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onLongClick(View v) {
        Toast.makeText(activity, "clear", Toast.LENGTH_LONG).show();
        UndoManager.getInstance().clear();
        // Returning false reports the long click as not consumed, so the view may still handle it
        // further.
        return false;
    }
}
