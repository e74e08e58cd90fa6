/*
 * Draw-view callback that brackets each stroke. At the start it locks the stickers, hides the
 * option and hand controls and notifies the stroke listener. At the end it records the newest path
 * as an undoable PathOperation with id 999 and then unlocks the stickers.
 */
package com.ralrovio.Editimages.widgets;

import android.util.Log;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.PathOperation;
import com.ralrovio.Editimages.widgets.drawing.DrawCallback;

final class DrawStateListener implements DrawCallback{
	private WorkSpace space;

	DrawStateListener(WorkSpace space){
		this.space = space;
	}

	@Override
	public final void onStrokeEnd() {
		Log.i("DIMENS", "finished Draw");
		space.drawViews.add(space.drawView);
		space.strokeListener.onStrokeEnded(space.drawView.isDrawing());
		PathOperation action = new PathOperation();
		// Assumes paths holds at least one entry and that its last entry is the stroke that just
		// ended.
		action.currentPath = space.drawView.paths.get(space.drawView.paths.size() - 1);
		// This is the draw view's own list reference, so strokes added later also show up through
		// this record.
		action.paths = space.drawView.paths;
		action.setId(999);
		UndoManager.getInstance().recordAction(action);
		// Unlocking comes last, so the stickers stay locked until the stroke has been recorded.
		space.unlockStickers();

	}

	@Override
	public final void onStrokeStart() {
		// The workspace is locked for the whole stroke; onStrokeEnd unlocks it.
		space.lockStickers();
		space.hideOptionSticker();
		space.hideHandSticker();
		space.strokeListener.onStrokeStarted(space.drawView.isDrawing());
		Log.i("DIMENS", "Start Draw");

	}
}
