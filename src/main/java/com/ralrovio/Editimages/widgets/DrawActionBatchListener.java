/*
 * After the photo view's next global layout, redraws the draw view, applies the stored path
 * operation through UndoManager with code 2, and then unregisters itself so it runs only once.
 */
package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.PathOperation;

final class DrawActionBatchListener implements ViewTreeObserver.OnGlobalLayoutListener{

	private WorkSpace space;
	private PathOperation action;

	DrawActionBatchListener(WorkSpace space, PathOperation action){

		this.space = space;
		this.action = action;
	}

	@Override
	public final void onGlobalLayout() {
		Log.d("DrawActions", "Finished:");
		space.drawView.redraw();
		// Uses the same code 2 as DrawActionListener; the redraw above runs before the action is
		// applied.
		UndoManager.getInstance().applyAction(2, action);
		// The listener removes itself only after the work is done, using the pre-Jelly Bean method
		// on older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}

}
