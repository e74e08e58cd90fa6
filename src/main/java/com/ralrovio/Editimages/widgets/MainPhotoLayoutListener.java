/*
 * Handles the main photo's first layout once: it unregisters itself, fits the workspace to the
 * bitmap, restores stickers when required and then calls clearLayoutPending with false.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;

final class MainPhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	private WorkSpace space;
	private Bitmap bitmap;

	MainPhotoLayoutListener(WorkSpace space, Bitmap bitmap){

		this.space = space;
		this.bitmap = bitmap;
	}

	@Override
	public final void onGlobalLayout() {
		Log.i("DIMENS", "New -----> h:" + space.photoView.getHeight());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}

		// Runs after the listener is removed, so a relayout caused by this call does not call this
		// method again.
		WorkSpace.adjustToPhoto(space, bitmap);
		// keepHistory takes priority over restoreOnLayout. It is reset here, so
		// restoreStickers(true) runs only once each time the flag is set.
		if (UndoManager.getInstance().keepHistory) {
			Log.d("rotateTest", "Main Photo finished from Screen YYYYYY llloz");
			UndoManager.getInstance().keepHistory = false;
			space.restoreStickers(true);

		} else if (space.restoreOnLayout) {
			space.restoreStickers(false);
		}
		WorkSpace.clearLayoutPending(space, false);
	}
}
