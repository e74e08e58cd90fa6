/*
 * Clears the whole editing session on confirm. It removes all workspace items, empties the item
 * list when its fragment exists, and resets the panels, the selection and the tab tints. It then
 * empties the shared bitmap cache and returns to the main screen.
 */
package com.ralrovio.Editimages.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.list.ListItemsFragment;

final class DeleteAllAndResetListener implements DialogInterface.OnClickListener {

    private PhotoEditActivity activity;

    DeleteAllAndResetListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.d("DeleteAllTest","itemsListfragment is null:"+ (activity.itemsListFragment == null));
        activity.mWorkSpace.clearAll();
        // The list fragment may not exist yet, so the list is cleared only when the fragment is
        // present.
        if (activity.itemsListFragment != null) {
            ((ListItemsFragment) activity.itemsListFragment).clearAll();
        }
        activity.resetPanels();
        activity.mWorkSpace.deselectAll();
        activity.resetTabTints();
        BitmapCache.getInstance().clear();
        PhotoEditActivity.goToMain(this.activity);
    }
}
