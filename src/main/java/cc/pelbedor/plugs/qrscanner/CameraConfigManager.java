package cc.pelbedor.plugs.qrscanner;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the camera preview size for the screen and applies it to the camera. Sizes are in the
 * camera's landscape orientation (x the longer side); the scanner turns each frame to portrait.
 */
final class CameraConfigManager {
    private static final String TAG = CameraConfigManager.class.getSimpleName();
    /** Smaller previews are too coarse to decode. */
    private static final int MIN_PREVIEW_PIXELS = 480 * 320;
    /** Largest accepted difference between the preview's and the screen's aspect ratio. */
    private static final double MAX_ASPECT_DISTORTION = 0.15;

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Null until initFromCameraParameters has run.
     */
    final Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Reads the screen size and picks the preview size from the camera's supported sizes.
     */
    final void initFromCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        manager.getDefaultDisplay().getSize(size);
        // The camera delivers landscape frames, so the screen is compared as landscape too.
        screenResolution = new Point(Math.max(size.x, size.y), Math.min(size.x, size.y));
        Log.i(TAG, "Screen resolution: " + screenResolution);
        cameraResolution = findBestPreviewSize(parameters, screenResolution);
        Log.i(TAG, "Camera resolution: " + cameraResolution);
    }

    /**
     * Applies the chosen preview size. The camera throws RuntimeException when it rejects the
     * parameters; CameraManager catches it and retries with the saved ones.
     */
    final void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
    }

    /**
     * The largest supported size (AreaComparator sorts largest first) that is no larger than the
     * screen, has at least MIN_PREVIEW_PIXELS and about the screen's aspect ratio. An exact screen
     * match wins at once. With none acceptable, the camera's current preview size is kept.
     */
    private Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> supported = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        Point best = new Point(current.width, current.height);
        if (supported == null) {
            return best;
        }
        List<Camera.Size> sizes = new ArrayList<Camera.Size>(supported);
        Collections.sort(sizes, new AreaComparator(this));
        double screenAspect = (double) screen.x / (double) screen.y;
        Point found = null;
        for (Camera.Size size : sizes) {
            int longSide = Math.max(size.width, size.height);
            int shortSide = Math.min(size.width, size.height);
            if (longSide * shortSide < MIN_PREVIEW_PIXELS) {
                continue;
            }
            if (longSide > screen.x || shortSide > screen.y) {
                continue;
            }
            double distortion = Math.abs((double) longSide / (double) shortSide - screenAspect);
            if (distortion > MAX_ASPECT_DISTORTION) {
                continue;
            }
            if (longSide == screen.x && shortSide == screen.y) {
                return new Point(size.width, size.height);
            }
            if (found == null) {
                found = new Point(size.width, size.height);
            }
        }
        return found != null ? found : best;
    }
}
