/*
 * Pinch-scale listener for the selected sticker. On begin it captures the selection, locks the
 * stickers and hides the controls. Each scale step multiplies the workspace's shared pinchScale by
 * the detector's factor and clamps it. On end it applies the final size, repositions and shows the
 * controls and unlocks the stickers.
 */
package com.ralrovio.Editimages.widgets;

import android.util.Log;
import android.view.ScaleGestureDetector;
import com.ralrovio.Editimages.widgets.sticker.StickerView;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


    private WorkSpace space;
    private StickerView currentSticker;

    ScaleListener(WorkSpace space) {
        super();
        this.space = space;
        currentSticker = null;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Log.d("testt", "No");
        // pinchScale is a running product across events and gestures, for example 1.0 × 1.2 × 1.1
        // = 1.32. The clamp keeps it between 0.1 and 5.0, so a product of 6.0 is stored as 5.0.
        space.pinchScale *= scaleGestureDetector.getScaleFactor();
        space.pinchScale = Math.max(0.1f, Math.min(space.pinchScale, 5.0f));
        Log.d("mohammed", "mScaleFactor: " + space.pinchScale);
        if (currentSticker != null) {
            // changeSize gets false during the gesture and true only from onScaleEnd.
            currentSticker.changeSize(space.pinchScale, false);
            return true;
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        // The sticker is captured once per gesture, so changing the selection mid-pinch does not
        // move the scaling to another sticker; it may be null.
        currentSticker = space.getSelectedSticker();
        space.lockStickers();
        space.hideOptionSticker();
        space.hideHandSticker();
        return super.onScaleBegin(scaleGestureDetector);
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        space.pinchScale *= detector.getScaleFactor();
        space.pinchScale = Math.max(0.1f, Math.min(space.pinchScale, 5.0f));
        // With no sticker, the stickers are unlocked again and the controls stay hidden.
        if (currentSticker == null) {
            space.unlockStickers();
            return;
        }
        currentSticker.changeSize(space.pinchScale, true);
        space.positionControls(currentSticker);
        space.showOptionSticker();
        space.showHandSticker();
        space.unlockStickers();
    }
}
