/*
 * Owns the single device Camera used by the scanner. openDriver opens it and applies
 * configuration; the surface callbacks then attach a display, a preview callback and autofocus;
 * closeDriver releases it. Most methods that call into the camera do nothing when none is open
 * instead of failing. Flash and focus modes are applied only when the device lists the requested
 * mode as supported. Checked failures while opening are rethrown through sneakyThrow, so callers
 * get them without a throws clause.
 */
package cc.pelbedor.plugs.qrscanner;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.raltavio.common.utils.Logger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * This object wraps the Camera service object and expects to be the only one
 * talking to it. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding.
 */
public final class CameraManager {
    private static final String TAG = CameraManager.class.getSimpleName();
    /**
     * One shared instance: the first caller's context builds the config manager, and later calls
     * ignore their context.
     */
    private static CameraManager instance;
    private Camera camera;
    /**
     * Stays set across close and reopen, so the camera's initial parameters are read only on the
     * first open of this instance.
     */
    private boolean cameraParamsInitialized;
    private CameraConfigManager configManager;

    private CameraManager(Context context) {
        configManager = new CameraConfigManager(context);
    }

    public static CameraManager getManager(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
        return instance;
    }

    public final void autoFocus(android.hardware.Camera.AutoFocusCallback autofocuscallback) {
        if (camera != null) {
            camera.autoFocus(autofocuscallback);
        }
    }

    public final synchronized void closeDriver() {
        if (isOpen()) {
            try {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final Camera getCamera() {
        return camera;
    }

    public final Point getCameraResolution() {
        return configManager.getCameraResolution();
    }

    /**
     * 检测是否具有某一特性
     */
    public final boolean hasFeature(Context context, String requestFeature) {
        boolean flag = false;
        // Scans the system feature list in order and stops at the first name equal to
        // requestFeature; an empty list gives false.
        FeatureInfo afeatureinfo[] = context.getPackageManager().getSystemAvailableFeatures();
        int i = 0;
        int j = afeatureinfo.length;
        do {
            if (i >= j) {
                break;
            }
            FeatureInfo featureinfo = afeatureinfo[i];
            if (requestFeature.equals(featureinfo.name)) {
                flag = true;
                break;
            }
            i++;
        } while (true);
        return flag;
    }

    public final synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Reuses an already open camera; otherwise opens the default camera and throws IOException if
     * open returns null.
     */
    public final synchronized void openDriver() {
        try {
            Camera camera1 = camera;
            if (camera1 == null) {
                try {
                    camera1 = Camera.open();
                } catch (Exception exception) {
                    throw exception;
                }
                if (camera1 == null) {
                    throw new IOException();
                }
                camera = camera1;
            }
            // camera1 is the open camera in both branches here, so defaults are read from
            // whichever camera is in use at the first call.
            if (!cameraParamsInitialized) {
                cameraParamsInitialized = true;
                configManager.initFromCameraParameters(camera1);
            }
            // Flattened snapshot of the current parameters, kept so that a rejected configuration
            // can be rolled back.
            String s = camera1.getParameters().flatten();
            try {
                configManager.setDesiredCameraParameters(camera1);
            } catch (RuntimeException runtimeexception) {
                Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
                Log.i(TAG, (new StringBuilder()).append("Resetting to saved camera params: ").append(s).toString());
                // Restores the snapshot and retries the desired configuration once; a second
                // rejection is only logged, and the camera stays open with whatever parameters it
                // accepted.
                android.hardware.Camera.Parameters parameters = camera1.getParameters();
                parameters.unflatten(s);
                try {
                    camera1.setParameters(parameters);
                    configManager.setDesiredCameraParameters(camera1);
                } catch (RuntimeException runtimeexception1) {
                    Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, including the checked IOException, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public final void setDisplayOrientation(int i) {
        if (camera != null) {
            camera.setDisplayOrientation(i);
        }
    }

    /**
     * modes：
     * FLASH_MODE_ON      = "on"
     * FLASH_MODE_OFF     = "off"
     * FLASH_MODE_AUTO    = "auto";
     * FLASH_MODE_RED_EYE = "red-eye"
     * <p>
     * FLASH_MODE_TORCH   = "torch"
     * FLASH_MODE_SOS     = "sos"
     */
    public final void setFlashMode(String s) {
        // Does nothing if the camera is closed, the device reports no flash modes, or s is not
        // among them; a match sets the mode and applies it at once.
        if (isOpen()) {
            android.hardware.Camera.Parameters flashparameters = camera.getParameters();
            List<String> modes = flashparameters.getSupportedFlashModes();
            if (modes != null) {
                Logger.d((new StringBuilder()).append("请求的mode:").append(s).toString());
                Iterator<String> iterator = modes.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String mode = iterator.next();
                    Logger.d((new StringBuilder()).append("支持的mode:").append(mode).toString());
                    if (mode.equals(s)) {
                        flashparameters.setFlashMode(s);
                        camera.setParameters(flashparameters);
                        break;
                    }
                } while (true);
            }
        }
    }

    /**
     * modes
     * FOCUS_MODE_AUTO               = "auto";
     * FOCUS_MODE_INFINITY           = "infinity";
     * FOCUS_MODE_MACRO              = "macro";
     * FOCUS_MODE_FIXED              = "fixed";
     * FOCUS_MODE_EDOF               = "edof";
     * FOCUS_MODE_CONTINUOUS_VIDEO   = "continuous-video";
     * FOCUS_MODE_CONTINUOUS_PICTURE = "continuous-picture";
     */
    public final void setFocusMode(String s) {
        // Same rule as setFlashMode, applied to focus modes.
        if (isOpen()) {
            android.hardware.Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null) {
                Logger.d((new StringBuilder()).append("请求的mode:").append(s).toString());
                for (String mode : modes) {
                    Logger.d((new StringBuilder()).append("支持的mode:").append(mode).toString());
                    if (mode.equals(s)) {
                        parameters.setFocusMode(s);
                        camera.setParameters(parameters);
                        break;
                    }
                }
            }
        }
    }

    public final void setPreviewCallback(android.hardware.Camera.PreviewCallback previewcallback) {
        if (camera != null) {
            camera.setPreviewCallback(previewcallback);
        }
    }

    /**
     * Passes on the IOException the camera raises when it cannot attach to the surface.
     */
    public final void setPreviewDisplay(SurfaceHolder surfaceholder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(surfaceholder);
        }
    }

    public final synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public final void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
