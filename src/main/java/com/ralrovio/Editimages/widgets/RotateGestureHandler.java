package com.ralrovio.Editimages.widgets;

import com.ralrovio.Editimages.util.Logger;
import com.ralrovio.Editimages.widgets.sticker.StickerView;
import com.ralrovio.Editimages.widgets.sticker.gesture.RotationGestureDetector;
import com.ralrovio.Editimages.widgets.sticker.gesture.RotationGestureListener;

/**
 * Bridges rotation gestures to the selected sticker in the workspace, and records the angle it had
 * before the gesture started so the rotation can be recorded for undo.
 */
final class RotateGestureHandler implements RotationGestureListener {

	private WorkSpace space;
	private float initialRotation;

	RotateGestureHandler(WorkSpace space){
		this.space = space;
		initialRotation = 0;
	}

	@Override
	public final boolean beginRotate() {
		StickerView sticker = space.getSelectedSticker();
		space.lockStickers();
		space.hideOptionSticker();
		space.hideHandSticker();
		try{
			// If nothing is selected, this throws and is swallowed, so the rotation from the
			// previous gesture stays as the starting angle.
			initialRotation = sticker.getRotation();
		}catch (Exception ignored){
		}
		return true;
	}

	@Override
	public final boolean rotate(RotationGestureDetector rotationGestureDetector) {
		StickerView sticker = space.getSelectedSticker();
		if (sticker == null)
			return true;
		// The detector's angle is negated before it is applied to the sticker.
		float angle = -rotationGestureDetector.getAngle();
		WorkSpace.rotateSticker(space, sticker, angle);
		Logger.log("onMoveX", "OnRotateXXX");
		return true;
	}

	@Override
	public final void endRotate() {
		// With no selection the stickers are unlocked again and the controls stay hidden.
		StickerView sticker = space.getSelectedSticker();
		if (sticker == null) {
			space.unlockStickers();
			return;
		}
		// The rotation is recorded before the state is saved, so the record gets the angle from
		// before the gesture and the sticker's current angle.
		// A pinch that did not turn the sticker leaves no rotation step in the history.
		if (sticker.getRotation() != initialRotation) space.onRotate(sticker, initialRotation);
		space.positionControls(sticker);
		space.showOptionSticker();
		space.showHandSticker();
		space.unlockStickers();
	}

}
