/*
 * Drives the side handle that stretches the sticker's width by drag distance. Touch-down pins a
 * pivot at the sticker's left edge, vertically centered and shifted by where the finger landed in
 * the handle, and records the sticker's scaleY. Moves store the ratio-scaled value in the
 * sticker's shared offset field and report it through onScaleWidth. Up or cancel sends the
 * finished report, calls restoreViews and then ends the drag.
 */
package com.ralrovio.Editimages.widgets.sticker;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalScaleTouchListener implements View.OnTouchListener {
    private float anchorX;
    private float centerY;
    private float startDistance;
    private float startScale;
    private StickerView stickerView;
    private float offsetX;
    private float offsetY;
    private float viewCenterX;
    private float viewCenterY;

    HorizontalScaleTouchListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            this.stickerView.callback.onDragChanged(this.stickerView, false);
            this.stickerView.showControls(0);
            this.stickerView.offset = this.stickerView.getScaleY();
            Rect rect = new Rect();
            this.stickerView.getGlobalVisibleRect(rect);
            // Because the anchor is rect.left and not the center, distance and therefore scale
            // grow as the finger moves away from the left edge.
            this.anchorX = (float) rect.left;
            this.centerY = ((float) rect.top) + ((float) ((rect.bottom - rect.top) / 2));
            Rect rect2 = new Rect();
            view.getGlobalVisibleRect(rect2);
            this.viewCenterX = ((float) rect2.left) + ((float) ((rect2.right - rect2.left) / 2));
            this.viewCenterY = ((float) rect2.top) + ((float) ((rect2.bottom - rect2.top) / 2));
            // The pivot is the left-middle point plus the finger's offset from the handle center,
            // so startDistance equals the distance from the handle center to that anchor.
            this.offsetX = (motionEvent.getRawX() - this.viewCenterX) + this.anchorX;
            this.offsetY = (motionEvent.getRawY() - this.viewCenterY) + this.centerY;
            this.startDistance = (float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY));
            this.startScale = this.stickerView.getScaleY();
            this.stickerView.callback.onScaleWidth(this.stickerView, this.startScale, true, false);
            return true;
        } else if (motionEvent.getAction() == 2) {
            // Example: a startDistance of 200 and a startScale of 1.0, with the finger now 300 px
            // from the pivot, give an offset of 1.5.
            this.stickerView.offset = (((float) Math.hypot((double) (motionEvent.getRawX() - this.offsetX), (double) (motionEvent.getRawY() - this.offsetY))) / this.startDistance) * this.startScale;
            this.stickerView.invalidate();
            this.stickerView.callback.onScaleWidth(this.stickerView, this.stickerView.offset, false, false);
            return true;
        } else {
            if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                this.stickerView.callback.onScaleWidth(this.stickerView, this.stickerView.offset, false, true);
                this.stickerView.restoreViews();
                this.stickerView.callback.onDragChanged(this.stickerView, true);
            }
            return true;
        }
    }
}
