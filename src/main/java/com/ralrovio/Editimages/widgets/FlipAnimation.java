/*
 * Animation that applies a 3D camera rotation about a pivot point to the animated view on each
 * frame. initialize creates the Camera that applyTransformation reads, so the framework must
 * initialize the animation before any frame is computed. Each frame builds the matrix from the
 * stored X and Y rotation angles plus a z translation equal to depth scaled by the interpolated
 * time.
 */
package com.ralrovio.Editimages.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {

    private final float fromX;
    private final float fromY;
    private final float pivotX;
    private final float pivotY;
    private final float depth;
    private final boolean reverse;
    private float rotationX;
    private float rotationY;
    private Camera camera;

    public FlipAnimation(float fromX, float fromY, float pivotX, float pivotY, float depth,
                         float rotationX, float rotationY, boolean isHorizontalFlip) {
        this.fromX = fromX;
        this.fromY = fromY;

        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = 0;

        this.reverse = true;

        this.rotationX = rotationX;
        this.rotationY = rotationY;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        camera = new Camera();
    }


    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {


        float pivotX = this.pivotX;
        float pivotY = this.pivotY;
        float depth = this.depth;

        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();

        // save and restore return the camera to the same starting state on each frame, so
        // transforms do not pile up from one frame to the next.
        camera.save();
        if (reverse) {
            camera.translate(0, 0, depth * interpolatedTime);
        } else {
            camera.translate(0, 0, depth * (1.0f - interpolatedTime));
        }
        camera.rotateX(rotationX);
        camera.rotateY(rotationY);
        camera.getMatrix(matrix);
        // Moving the pivot to the origin before the camera matrix and back after it makes the
        // rotation turn about (pivotX, pivotY) rather than the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }
}
