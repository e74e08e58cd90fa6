/*
 * Drives the uniform scale handle, resizing the sticker by how far the finger is from its center.
 * Touch-down sets a pivot at the sticker's on-screen center, shifted by the finger's offset within
 * the handle, records scaleX as startScale and as the shared offset field, then sends a started
 * onScaleUniform report. Moves store startScale times the distance ratio in offset, invalidate,
 * report it and call onHandleMoved. Up or cancel reports the finished value, ends the drag, then
 * calls onHandleMoved and restoreViews.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class UniformScaleTouchListener implements View.OnTouchListener {
    private float centerX;
    private float centerY;
    /**
     * Denominator for every move. When the handle center coincides with the sticker center it is
     * 0, and the division gives infinity or NaN.
     */
    private float startDistance;
    private float startScale;
    private StickerView stickerView;
    private float offsetX;
    private float offsetY;
    private float viewCenterX;
    private float viewCenterY;

    UniformScaleTouchListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            this.stickerView.showControls(2);
            this.stickerView.callback.onDragChanged(this.stickerView, false);
            this.stickerView.offset = this.stickerView.getScaleX();
            Rect rect = new Rect();
            this.stickerView.getGlobalVisibleRect(rect);
            this.centerX = ((float) rect.left) + ((float) ((rect.right - rect.left) / 2));
            this.centerY = ((float) rect.top) + ((float) ((rect.bottom - rect.top) / 2));
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);
            this.viewCenterX = ((float) rect2.left) + ((float) ((rect2.right - rect2.left) / 2));
            this.viewCenterY = ((float) rect2.top) + ((float) ((rect2.bottom - rect2.top) / 2));
            // Adding the finger's offset from the handle center to the sticker center makes
            // startDistance independent of where in the handle the touch landed. For example,
            // sticker center (300, 300), handle center (380, 360) and finger at (382, 358) give a
            // pivot of (302, 298) and a startDistance of 100.
            this.offsetX = (motionEvent.getRawX() - this.viewCenterX) + this.centerX;
            this.offsetY = (motionEvent.getRawY() - this.viewCenterY) + this.centerY;
            this.startDistance = (float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY));
            Math.toDegrees(Math.atan2((double) (motionEvent.getRawY() - this.offsetY), (double) (motionEvent.getRawX() - this.offsetX)));
            this.startScale = this.stickerView.getScaleX();
            Log.d("ssdfa", "startScale" + this.startScale);
            Log.d("ssdfa", "mView height " + this.stickerView.contentView.getHeight());
            this.stickerView.getRotation();
            this.stickerView.callback.onScaleUniform(this.stickerView, this.startScale, true, false);
            return true;
        } else if (motionEvent.getAction() == 2) {
            // With the numbers above, a finger at (462, 418) is 200 px from the pivot, so offset
            // becomes 2 × startScale.
            this.stickerView.offset = (((float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY))) / this.startDistance) * this.startScale;
            this.stickerView.invalidate();
            this.stickerView.callback.onScaleUniform(this.stickerView, this.stickerView.offset, false, false);
            int trackedType = StickerType.SCALE_TRACKED;
            this.stickerView.getType();
            this.stickerView.callback.onHandleMoved(this.stickerView);
            return true;
        } else {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                this.stickerView.callback.onScaleUniform(this.stickerView, this.stickerView.offset, false, true);
                this.stickerView.callback.onDragChanged(this.stickerView, true);
                int trackedType = StickerType.SCALE_TRACKED;
                this.stickerView.getType();
                this.stickerView.callback.onHandleMoved(this.stickerView);
                this.stickerView.restoreViews();
            }
            return true;
        }
    }
}
