package com.raltavio.keyguard.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view about the Y axis around a fixed pivot while moving it along Z. The Z offset
 * changes linearly with the interpolated time.
 */
public final class Rotate3dAnimation extends Animation {
    private final float fromDegrees;

    private final float toDegrees;

    private final float centerX;

    private final float centerY;

    private final boolean reverse;

    private float depth;

    private Camera camera;

    /**
     * Creates a new 3D rotation on the Y axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, defined by a pair of
     * X and Y coordinates, called centerX and centerY. While the animation
     * runs, a translation on the Z axis (depth) is performed. The length of
     * the translation can be specified, as well as whether the translation
     * should be reversed in time.
     *
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerX the X center of the 3D rotation
     * @param centerY the Y center of the 3D rotation
     * @param depth the depth of the 3D rotation
     * @param reverse true if the translation should be reversed, false otherwise
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
            float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        this.depth = depth;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created here, so applyTransformation may only run after initialize.
        camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation){
        final float fromDegrees = this.fromDegrees;
        // Linear between the two angles: going from 0 to 90, a time of 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = transformation.getMatrix();

        // The camera is saved and restored around each frame, so its state never carries over
        // between frames.
        camera.save();
        
        // With reverse, the Z offset grows from 0 to depth; otherwise it shrinks from depth to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the pivot to the origin before the camera transform, and back afterwards, makes
        // the view turn around (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
