package com.ralrovio.Editimages.widgets.sticker.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Tracks the angle of the line between the first two pointers. getAngle() is the change in degrees
 * since the previous event.
 */
public class RotationGestureDetector {
    private final RotationGestureListener listener;
    private float lastAngle;
    private float angle;
    private boolean rotating;

    public RotationGestureDetector(Context context, RotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastAngle = angleOf(event);
                    angle = 0;
                    rotating = listener.beginRotate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rotating && event.getPointerCount() >= 2) {
                    float current = angleOf(event);
                    angle = current - lastAngle;
                    if (angle > 180) angle -= 360;
                    else if (angle < -180) angle += 360;
                    lastAngle = current;
                    listener.rotate(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (rotating && event.getPointerCount() == 2) {
                    rotating = false;
                    listener.endRotate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (rotating) {
                    rotating = false;
                    listener.endRotate();
                }
                break;
        }
        return true;
    }

    private static float angleOf(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
