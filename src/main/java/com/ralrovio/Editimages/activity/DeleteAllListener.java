/*
 * Clears all workspace items on confirm and empties the item list when its fragment exists. It
 * then resets panels, selection and tab tints, but leaves the bitmap cache alone and stays in the
 * editor.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.ralrovio.Editimages.list.ListItemsFragment;

final class DeleteAllListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;

    DeleteAllListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d("DeleteAllTest","itemsListfragment is null:"+ (activity.itemsListFragment == null));

        activity.mWorkSpace.clearAll();

        // The fragment can be null here, so the list is cleared only when it exists.
        if (activity.itemsListFragment != null) {
            ((ListItemsFragment) activity.itemsListFragment).clearAll();
        }

        activity.resetPanels();
        activity.mWorkSpace.deselectAll();
        activity.resetTabTints();
    }
}
