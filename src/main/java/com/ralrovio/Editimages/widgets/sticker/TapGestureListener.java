/*
 * Maps taps on a sticker to editing actions. A double tap is forwarded to the callback, and a
 * single tap switches the sticker into edit mode unless it is locked, already editing, or of the
 * TAP_IGNORED type.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    private StickerView handleView;

    TapGestureListener(StickerView sticker) {
        this.handleView = sticker;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // The double tap is dropped when there is no callback, when touchState is 0 or when the
        // sticker is locked; it is consumed either way.
        if (!(this.handleView.callback == null || this.handleView.touchState == 0 || this.handleView.locked)) {
            this.handleView.callback.onDoubleTap(this.handleView);
        }
        return true;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        if (this.handleView.getType() == StickerType.TAP_IGNORED) {
            return true;
        }
        if (this.handleView.editMode || this.handleView.locked) {
            return false;
        }
        this.handleView.setEditMode(true);
        return true;
    }
}
