/*
 * Drives the rotate handle, turning the sticker by the change in the finger's angle around a
 * pivot. Touch-down fixes the pivot at the sticker's on-screen center, shifted by the finger's
 * position within the handle, and records the starting angle and the view's rotation. Moves apply
 * the new rotation directly with setRotation. Up or cancel reports through onRotate, ends the drag
 * and calls restoreViews.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class RotateTouchListener implements View.OnTouchListener {
    private float centerX;
    private float centerY;
    private float startAngle;
    private float startRotation;
    private StickerView stickerView;
    private float offsetX;
    private float offsetY;
    private float viewCenterX;
    private float viewCenterY;

    RotateTouchListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            this.stickerView.showControls(5);
            this.stickerView.callback.onDragChanged(this.stickerView, false);
            Rect rect = new Rect();
            this.stickerView.getGlobalVisibleRect(rect);
            this.centerX = ((float) rect.left) + ((float) ((rect.right - rect.left) / 2));
            this.centerY = ((float) rect.top) + ((float) ((rect.bottom - rect.top) / 2));
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);
            this.viewCenterX = ((float) rect2.left) + ((float) ((rect2.right - rect2.left) / 2));
            this.viewCenterY = ((float) rect2.top) + ((float) ((rect2.bottom - rect2.top) / 2));
            this.offsetX = (motionEvent.getRawX() - this.viewCenterX) + this.centerX;
            this.offsetY = (motionEvent.getRawY() - this.viewCenterY) + this.centerY;
            // atan2 works on screen coordinates, where y grows downward, so angles increase
            // clockwise and span -180 to 180 degrees.
            this.startAngle = (float) Math.toDegrees(Math.atan2((double) (motionEvent.getRawY() - this.offsetY), (double) (motionEvent.getRawX() - this.offsetX)));
            this.startRotation = this.stickerView.getRotation();
            return true;
        } else if (motionEvent.getAction() == 2) {
            // Example: startAngle 0 and startRotation 10, with the finger now straight below the
            // pivot at 90 degrees, give a rotation of 100. Crossing the ±180 boundary shifts the
            // value by 360, which draws the same orientation.
            this.stickerView.setRotation((((float) Math.toDegrees(Math.atan2((double) (motionEvent.getRawY() - this.offsetY), (double) (motionEvent.getRawX() - this.offsetX)))) - this.startAngle) + this.startRotation);
            this.stickerView.invalidate();
            return true;
        } else {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                // onRotate is passed startRotation, the value from touch-down; the angle reached
                // by the drag is held by the view's own rotation.
                this.stickerView.callback.onRotate(this.stickerView, this.startRotation);
                Log.d("HandlePosition", "Rotation  " + this.stickerView.getRotation());
                this.stickerView.callback.onDragChanged(this.stickerView, true);
                this.stickerView.restoreViews();
            }
            return true;
        }
    }
}
