/*
 * Drives a corner handle that scales the sticker's content evenly by drag distance. Touch-down
 * fixes a pivot at the content view's on-screen center, shifted by where the finger landed within
 * the handle, and records the content's scaleX as startScale. Each move stores the new scale in
 * the sticker's shared offset field and reports it through onScaleUniform. Up or cancel sends a
 * finished report, ends the drag and calls restoreViews. Unlike the other scale handles, it
 * measures contentView rather than the sticker view, and it also calls onHandleDown.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class DiagonalScaleTouchListener implements View.OnTouchListener {
    private float centerX;
    private float centerY;
    /**
     * Finger-to-pivot distance at touch-down; every later scale is a ratio against it.
     */
    private float startDistance;
    private float startScale;
    private StickerView stickerView;
    private float offsetX;
    private float offsetY;
    private float viewCenterX;
    private float viewCenterY;

    DiagonalScaleTouchListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            this.stickerView.showControls(4);
            this.stickerView.callback.onDragChanged(this.stickerView, false);
            this.stickerView.callback.onHandleDown(this.stickerView);
            // The live offset starts at startScale below, contentView's scaleX (-1 when mirrored),
            // so a tap with no move reports the unchanged value.
            this.stickerView.offset = this.stickerView.contentView.getScaleX();
            Rect rect = new Rect();
            this.stickerView.contentView.getGlobalVisibleRect(rect);
            // The width is halved as an integer before conversion, so an odd width of 101 puts the
            // center 50 px in from rect.left.
            this.centerX = ((float) rect.left) + ((float) ((rect.right - rect.left) / 2));
            this.centerY = ((float) rect.top) + ((float) ((rect.bottom - rect.top) / 2));
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);
            this.viewCenterX = ((float) rect2.left) + ((float) ((rect2.right - rect2.left) / 2));
            this.viewCenterY = ((float) rect2.top) + ((float) ((rect2.bottom - rect2.top) / 2));
            // Shifting the pivot by the finger's offset from the handle center makes startDistance
            // equal the distance from the handle center to the content center. For example,
            // content center (500, 400), handle center (600, 480) and finger at (605, 478) give a
            // pivot of (505, 398) and a startDistance of about 128.
            this.offsetX = (motionEvent.getRawX() - this.viewCenterX) + this.centerX;
            this.offsetY = (motionEvent.getRawY() - this.viewCenterY) + this.centerY;
            this.startDistance = (float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY));
            Math.toDegrees(Math.atan2((double) (motionEvent.getRawY() - this.offsetY), (double) (motionEvent.getRawX() - this.offsetX)));
            this.startScale = this.stickerView.contentView.getScaleX();
            Log.d("ssdfa", "startScale" + this.startScale);
            Log.d("ssdfa", "mView height " + this.stickerView.contentView.getHeight());
            this.stickerView.getRotation();
            this.stickerView.callback.onScaleUniform(this.stickerView, this.startScale, true, false);
            return true;
        } else if (motionEvent.getAction() == 2) {
            // Scale follows distance linearly: moving the finger above to (705, 558) gives a
            // distance of about 256, twice the start, so offset becomes 2 × startScale. A
            // startDistance of 0, when the handle center sits on the content center, makes this
            // float division give infinity or NaN.
            this.stickerView.offset = (((float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY))) / this.startDistance) * this.startScale;
            this.stickerView.invalidate();
            this.stickerView.callback.onScaleUniform(this.stickerView, this.stickerView.offset, false, false);
            if (StickerType.SCALE_TRACKED == this.stickerView.getType()) {
                this.stickerView.callback.onHandleMoved(this.stickerView);
            }
            return true;
        } else {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                this.stickerView.callback.onScaleUniform(this.stickerView, this.stickerView.offset, false, true);
                this.stickerView.callback.onDragChanged(this.stickerView, true);
                if (StickerType.SCALE_TRACKED == this.stickerView.getType()) {
                    this.stickerView.callback.onHandleMoved(this.stickerView);
                }
                this.stickerView.restoreViews();
            }
            return true;
        }
    }
}
