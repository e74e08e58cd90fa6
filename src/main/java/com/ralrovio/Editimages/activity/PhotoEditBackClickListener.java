package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;

/**
 * Toolbar back button: logs the number of sorted undo ids, then asks to leave as the system Back does.
 */
final class PhotoEditBackClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditBackClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Log.d("WTF", "sorted size  " + UndoManager.getInstance().sortedIds.size());
        activity.onBackPressed();
    }
}
