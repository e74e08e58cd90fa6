/*
 * Fits the workspace to the bitmap once, after the photo view's next global layout, and then calls
 * WorkSpace.clearLayoutPending with false.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewTreeObserver;

final class BitmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	private WorkSpace space;
	private Bitmap bitmap;

	BitmapLayoutListener(WorkSpace space, Bitmap bitmap){
		this.space = space;
		this.bitmap = bitmap;
	}

	@Override
	public final void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists only from Jelly Bean on, so older devices use the
		// deprecated removeGlobalOnLayoutListener. Removing the listener first means a layout
		// started by adjustToPhoto cannot call it again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		WorkSpace.adjustToPhoto(space, bitmap);
		WorkSpace.clearLayoutPending(space, false);
	}

}
