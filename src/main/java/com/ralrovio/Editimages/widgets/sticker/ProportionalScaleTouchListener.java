/*
 * Drives a scale handle whose result is reported as a text-size change. Touch-down fixes a pivot
 * at the sticker's on-screen center, offset by the finger's position within the handle, and
 * records the sticker's scaleX as startScale and as the shared offset field. Each move sets offset
 * to startScale times the current finger-to-pivot distance over the starting one, then reports it
 * and calls onHandleMoved. Up or cancel sends the finished report, ends the drag, calls
 * onHandleMoved again and restores the views.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles scaling the same way as the uniform handle, but reports through onScaleTextSize.
 */
final class ProportionalScaleTouchListener implements View.OnTouchListener {
    private float centerX;
    private float centerY;
    /**
     * Reference length for the ratio. It is the distance from the handle center to the sticker
     * center at touch-down, whatever spot in the handle was touched.
     */
    private float startDistance;
    private float startScale;
    private StickerView stickerView;
    private float offsetX;
    private float offsetY;
    private float viewCenterX;
    private float viewCenterY;

    ProportionalScaleTouchListener(StickerView stickerView) {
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
            // Half the width is an integer before conversion, so odd widths round the center
            // toward rect.left.
            this.centerX = ((float) rect.left) + ((float) ((rect.right - rect.left) / 2));
            this.centerY = ((float) rect.top) + ((float) ((rect.bottom - rect.top) / 2));
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);
            this.viewCenterX = ((float) rect2.left) + ((float) ((rect2.right - rect2.left) / 2));
            this.viewCenterY = ((float) rect2.top) + ((float) ((rect2.bottom - rect2.top) / 2));
            this.offsetX = (motionEvent.getRawX() - this.viewCenterX) + this.centerX;
            this.offsetY = (motionEvent.getRawY() - this.viewCenterY) + this.centerY;
            this.startDistance = (float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY));
            Math.toDegrees(Math.atan2((double) (motionEvent.getRawY() - this.offsetY), (double) (motionEvent.getRawX() - this.offsetX)));
            this.startScale = this.stickerView.getScaleX();
            Log.d("ssdfa", "startScale" + this.startScale);
            Log.d("ssdfa", "mView height " + this.stickerView.contentView.getHeight());
            this.stickerView.getRotation();
            this.stickerView.callback.onScaleTextSize(this.stickerView, this.startScale, true, false);
            return true;
        } else if (motionEvent.getAction() == 2) {
            // Example: startScale 0.8, startDistance 150 and a finger now 225 px from the pivot
            // give 225 / 150 × 0.8 = 1.2. Moving back toward the pivot shrinks the value toward 0.
            this.stickerView.offset = (((float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY))) / this.startDistance) * this.startScale;
            this.stickerView.invalidate();
            this.stickerView.callback.onScaleTextSize(this.stickerView, this.stickerView.offset, false, false);
            int trackedType = StickerType.SCALE_TRACKED;
            this.stickerView.getType();
            // onHandleMoved runs on every move here, whatever the sticker's type.
            this.stickerView.callback.onHandleMoved(this.stickerView);
            return true;
        } else {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                this.stickerView.callback.onScaleTextSize(this.stickerView, this.stickerView.offset, false, true);
                this.stickerView.callback.onDragChanged(this.stickerView, true);
                int trackedType = StickerType.SCALE_TRACKED;
                this.stickerView.getType();
                this.stickerView.callback.onHandleMoved(this.stickerView);
                // Runs last, after the finished scale report and onHandleMoved have seen the final
                // offset.
                this.stickerView.restoreViews();
            }
            return true;
        }
    }
}
