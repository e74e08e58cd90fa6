package com.ralrovio.Editimages.activity;

import android.util.Log;
import android.view.View;

import com.ralrovio.Editimages.action.UndoManager;

/**
 * Logs the number of sorted undo ids, then the recorded actions.
 */
final class PhotoEditLogClickListener implements View.OnClickListener {
    private PhotoEditActivity activity;
    PhotoEditLogClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Log.d("WTF", "sorted size  " + UndoManager.getInstance().sortedIds.size());
        activity.onBackPressed();
    }
}
