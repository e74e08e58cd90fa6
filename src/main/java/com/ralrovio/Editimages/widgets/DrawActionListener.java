/*
 * Does the same as DrawActionBatchListener for any EditOperation: after the next layout of the
 * photo view, it redraws the draw view, applies the action with code 2 and unregisters itself.
 */
package com.ralrovio.Editimages.widgets;

import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;

final class DrawActionListener implements ViewTreeObserver.OnGlobalLayoutListener{
	private WorkSpace space;
	private EditOperation action;

	DrawActionListener(WorkSpace space, EditOperation action){

		this.space = space;
		this.action = action;
	}

	@Override
	public final void onGlobalLayout() {
		Log.d("DrawActions", "Finished:");
		space.drawView.redraw();
		UndoManager.getInstance().applyAction(2, action);

		// The listener is removed after the action is applied; the Jelly Bean check picks
		// whichever removal method the device has.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
