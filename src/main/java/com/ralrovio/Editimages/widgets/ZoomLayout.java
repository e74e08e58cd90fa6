/*
 * Abstract FrameLayout that routes its own touches through ZoomTouchListener. The scale detector
 * gets events only while canHandleTouch is true, and each scale step hands its factor to the
 * subclass's applyScale. Rotation callbacks add up the angle into the view's rotation.
 */
package com.ralrovio.Editimages.widgets;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import com.ralrovio.Editimages.util.Logger;
import com.ralrovio.Editimages.widgets.sticker.gesture.RotationGestureDetector;
import com.ralrovio.Editimages.widgets.sticker.gesture.RotationGestureListener;

public abstract class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener,
        RotationGestureListener {

    ScaleGestureDetector scaleDetector;
    private float rotation;


    public ZoomLayout(Context context) {
        super(context);
        int mode = ZoomState.MODE_ONE;

        scaleDetector = new ScaleGestureDetector(context, this);
        RotationGestureDetector rotationGestureDetector = new RotationGestureDetector(context, this);

        setOnTouchListener(new ZoomTouchListener(this));
    }

    public abstract boolean canHandleTouch();

    public abstract boolean handleTouch(MotionEvent event);

    public abstract void applyScale(float scale);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * getScaleFactor is the ratio to the previous scale event, so applyScale gets a step factor
     * such as 1.05 rather than a total zoom.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        applyScale(scale);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i("ZoomLayout", "onScaleEnd");
    }

    @Override
    public final boolean beginRotate() {
        Log.d("testt", "ffffhrhdsgbdzfhbzdfbh");
        return true;
    }

    /**
     * The angle is added to a running total, and Java's % keeps the sign, so for example -350 plus
     * -20 gives -370, which becomes -10; the result stays between -360 and 360.
     */
    @Override
    public final boolean rotate(RotationGestureDetector detector) {
        float angle = -detector.getAngle();
        rotation += angle;
        rotation = rotation % 360;
        getMatrix().postRotate(rotation);
        setRotation(rotation);
        Logger.log("ROtation::", rotation + "");
        Log.d("testt", "KKKKKK");
        return true;
    }

    @Override
    public final void endRotate() {
    }

}
