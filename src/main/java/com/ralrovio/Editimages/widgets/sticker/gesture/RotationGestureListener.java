package com.ralrovio.Editimages.widgets.sticker.gesture;

/**
 * Receives the two-finger rotation reported by RotationGestureDetector.
 */
public interface RotationGestureListener {
    /**
     * Returning false makes the detector ignore the moves of this gesture.
     */
    boolean beginRotate();

    boolean rotate(RotationGestureDetector detector);

    void endRotate();
}
