/*
 * Handles the three image source choices offered inside the editor by closing the current editing
 * session and returning to MainActivity. Each path deselects stickers, clears the items list,
 * resets panels, locks and hides sticker controls, clears the session and the shared bitmap cache,
 * then starts MainActivity and finishes this activity. The intent sets fromInside to true and
 * names the action as openGallery, takePicture or onColor.
 */
package com.ralrovio.Editimages.activity;

import android.content.Intent;

import com.ralrovio.Editimages.action.BitmapCache;
import com.ralrovio.Editimages.dialog.ImageSourceListener;
import com.ralrovio.Editimages.list.ListItemsFragment;

final class PhotoEditNavigationListener implements ImageSourceListener {
    private PhotoEditActivity activity;
    PhotoEditNavigationListener(PhotoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onGalleryPick() {
        // Only the gallery path saves pending work, and it does so before any state is torn down.
        activity.saveIfNeeded();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fromInside", true);
        intent.putExtra("action", "openGallery");
        activity.mWorkSpace.deselectAll();
        // The fragment may be absent, so it is checked before the cast to ListItemsFragment.
        if (activity.itemsListFragment != null) {
            ((ListItemsFragment)activity.itemsListFragment).clearAll();
        }
        activity.resetPanels();
        activity.mWorkSpace.lockStickers();
        activity.mWorkSpace.hideOptionSticker();
        activity.mWorkSpace.hideHandSticker();
        PhotoEditActivity.clearSession(activity);
        // The cache is a process-wide singleton, so finishing the activity alone would not empty
        // it.
        BitmapCache.getInstance().clear();
        activity.startActivity(intent);
        // Finishing right after the start removes the editor from the back stack, so Back from
        // MainActivity does not return to it.
        activity.finish();
    }
    
    @Override
    public void onCameraPick() {
        activity.mWorkSpace.deselectAll();
        if (activity.itemsListFragment != null) {
            ((ListItemsFragment)activity.itemsListFragment).clearAll();
        }
        activity.resetPanels();
        activity.mWorkSpace.lockStickers();
        activity.mWorkSpace.hideOptionSticker();
        activity.mWorkSpace.hideHandSticker();
        PhotoEditActivity.clearSession(activity);
        BitmapCache.getInstance().clear();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fromInside", true);
        intent.putExtra("action", "takePicture");
        activity.startActivity(intent);
        activity.finish();
    }
    
    @Override
    public void onColorPick() {
        activity.mWorkSpace.deselectAll();
        if (activity.itemsListFragment != null) {
            ((ListItemsFragment)activity.itemsListFragment).clearAll();
        }
        activity.resetPanels();
        activity.mWorkSpace.lockStickers();
        activity.mWorkSpace.hideOptionSticker();
        activity.mWorkSpace.hideHandSticker();
        PhotoEditActivity.clearSession(activity);
        BitmapCache.getInstance().clear();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fromInside", true);
        intent.putExtra("action", "onColor");
        activity.startActivity(intent);
        activity.finish();
    }
}
