/*
 * Drives the handle that stretches the sticker's height by drag distance. Touch-down pins a pivot
 * at the sticker's top edge, horizontally centered and shifted by where the finger landed in the
 * handle, and records the sticker's scaleY as startScale and as the shared offset field. Moves
 * store the distance-ratio scale in offset and report it through onScaleHeight. Up or cancel sends
 * the finished report, calls restoreViews and then ends the drag.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class VerticalScaleTouchListener implements View.OnTouchListener {
    private float centerX;
    private float startDistance;
    private float startScale;
    private float anchorY;
    private StickerView stickerView;
    private float offsetX;
    private float offsetY;
    private float viewCenterX;
    private float viewCenterY;

    VerticalScaleTouchListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action codes: 0 is ACTION_DOWN, 2 is ACTION_MOVE, 1 is ACTION_UP; 3, ACTION_CANCEL, ends
        // the drag as UP does. Any other action falls through and is still consumed.
        if (motionEvent.getAction() == 0) {
            this.stickerView.callback.onDragChanged(this.stickerView, false);
            this.stickerView.showControls(1);
            this.stickerView.offset = this.stickerView.getScaleY();
            Rect rect = new Rect();
            this.stickerView.getGlobalVisibleRect(rect);
            this.centerX = ((float) rect.left) + ((float) ((rect.right - rect.left) / 2));
            // Because the anchor is the top edge and not the center, the scale grows as the finger
            // moves away from the top-middle point.
            this.anchorY = (float) rect.top;
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);
            this.viewCenterX = ((float) rect2.left) + ((float) ((rect2.right - rect2.left) / 2));
            this.viewCenterY = ((float) rect2.top) + ((float) ((rect2.bottom - rect2.top) / 2));
            this.offsetX = (motionEvent.getRawX() - this.viewCenterX) + this.centerX;
            this.offsetY = (motionEvent.getRawY() - this.viewCenterY) + this.anchorY;
            // Equals the distance from the handle center to the top-middle anchor, whatever spot
            // in the handle was touched.
            this.startDistance = (float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY));
            this.startScale = this.stickerView.getScaleY();
            this.stickerView.callback.onScaleHeight(this.stickerView, this.startScale, true, false);
            return true;
        } else if (motionEvent.getAction() == 2) {
            // Example: startScale 1.0, startDistance 120 and a finger now 60 px from the pivot
            // give an offset of 0.5. The result keeps startScale's sign, since both distances are
            // lengths.
            this.stickerView.offset = (((float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY))) / this.startDistance) * this.startScale;
            this.stickerView.invalidate();
            this.stickerView.callback.onScaleHeight(this.stickerView, this.stickerView.offset, false, false);
            return true;
        } else {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                this.stickerView.callback.onScaleHeight(this.stickerView, this.stickerView.offset, false, true);
                this.stickerView.restoreViews();
                this.stickerView.callback.onDragChanged(this.stickerView, true);
            }
            return true;
        }
    }
}
