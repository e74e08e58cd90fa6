/*
 * Sets up a newly added sticker after the photo view's next global layout, then unregisters
 * itself. Text stickers get a transparent background and shadow color and store their laid-out
 * width and height; image stickers call initCustomSize. Either kind then records a TextOperation
 * or StickerOperation with code 0 in UndoManager. A sticker of neither kind is not recorded but
 * still enters edit mode and has the grid brought to front.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ralrovio.Editimages.action.UndoManager;
import com.ralrovio.Editimages.action.model.EditOperation;
import com.ralrovio.Editimages.action.model.StickerOperation;
import com.ralrovio.Editimages.action.model.TextOperation;
import com.ralrovio.Editimages.widgets.sticker.ImageSticker;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.TextSticker;

final class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private WorkSpace space;
	private StickerView sticker;

	StickerLayoutListener(WorkSpace space, StickerView sticker){
		this.space = space;
		this.sticker = sticker;
	}

	@Override
	public final void onGlobalLayout() {
		Log.i("RedOUndeO", "New -----> Sticker:");
		EditOperation action;
		if (sticker instanceof TextSticker) {
			sticker.applyBackgroundDrawable(Color.TRANSPARENT);
			sticker.onItemChanged(Color.TRANSPARENT);
			// getWidth and getHeight hold real values only after layout, which is why these sizes
			// are stored from this callback.
			Log.i("HandlePosition", "New  text size  ----->  " + ((TextSticker) sticker).getWidth() + ":" + ((TextSticker) sticker).getHeight());
			((TextSticker) sticker).setSizeX(((TextSticker) sticker).getWidth());
			((TextSticker) sticker).setSizeY(((TextSticker) sticker).getHeight());
			// Controls are placed after the size is stored and before the operation is built from
			// the sticker.
			space.positionControls(sticker);
			action = new TextOperation((TextSticker) sticker, 0);
			UndoManager.getInstance().recordAction(action);
		} else if(sticker instanceof ImageSticker){
			((ImageSticker) sticker).initCustomSize();
			space.positionControls(sticker);
			action = new StickerOperation(((ImageSticker) sticker), 0);
			UndoManager.getInstance().recordAction(action);
		}
		// Edit mode and grid ordering apply to every sticker, whether or not an operation was
		// recorded.
		sticker.setEditMode(true);
		space.bringGridToFront();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			space.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			space.photoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
