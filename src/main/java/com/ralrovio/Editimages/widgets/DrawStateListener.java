package com.ralrovio.Editimages.widgets;

import android.util.Log;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.PathOperation;
import com.ralrovio.Editimages.widgets.drawing.DrawCallback;

/**
 * Records each finished stroke on the drawing view as an undoable path operation.
 */
final class DrawStateListener implements DrawCallback{
	private WorkSpace space;

	DrawStateListener(WorkSpace space){
		this.space = space;
	}

	@Override
	public final void onStrokeEnd() {
		Log.i("DIMENS", "finished Draw");
		space.drawings.add(space.drawingView);
		space.historyItems.onDrawFinished(space.drawingView.getCurrentState());
		// The new operation takes the last path in the list as the current stroke, so the list
		// must not be empty when a stroke ends.
		EditOperation action = new PathOperation();
		((PathOperation) action).currentPath = space.drawingView.paths.get(space.drawingView.paths.size() - 1);
		((PathOperation) action).paths = space.drawingView.paths;
		action.setType(999);
		UndoManager.getInstance().recordAction(action);

	}

	@Override
	public final void onStrokeStart() {
		// The workspace is locked for the whole stroke, but onStrokeEnd never unlocks it here.
		space.lockWorkspace();
		space.hideControls();
		space.historyItems.onDrawStarted(space.drawingView.getCurrentState());
		Log.i("DIMENS", "Start Draw");

	}
}
