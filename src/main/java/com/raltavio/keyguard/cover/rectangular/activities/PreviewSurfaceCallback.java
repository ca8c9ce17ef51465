/*
 * Drives the camera through the preview surface's lifecycle. On creation it opens the camera
 * unless the battery is low, and shows an error state if the battery is low or opening fails. On
 * change it configures and starts the preview and schedules the hide and thumbnail work. On
 * destruction it cancels pending work and closes the camera.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.CameraHelper;

final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final CameraView activity;

    PreviewSurfaceCallback(CameraView activity) {
        this.activity = activity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        // The whole setup is skipped while isCaptureDone is set.
        if (!activity.isCaptureDone) {
            activity.qrScanner.setFocusMode("auto");

            Point point = new Point();
            activity.windowManager.getDefaultDisplay().getSize(point);
            // Both resolutions are chosen from the display size in pixels.
            CameraHelper.setBestCameraPictureResolution(activity.qrScanner.getCamera(), point);
            CameraHelper.setBestCameraPreviewResolution(activity.qrScanner.getCamera(), point);
            
            // Parameters are read after the helper calls, so whatever those helpers applied to the
            // camera is kept when the parameters are set again below.
            Camera.Parameters parameters = activity.qrScanner.getCamera().getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);
            // The saved JPEG and the on-screen preview are both rotated by 90 degrees.
            parameters.setRotation(90);
            activity.qrScanner.getCamera().setParameters(parameters);
            activity.qrScanner.getCamera().setDisplayOrientation(90);
            activity.qrScanner.getCamera().startPreview();
            
            // Old callbacks are cleared first, so a repeated surface change leaves only one
            // pending hide and one thumbnail load.
            activity.handler.removeCallbacksAndMessages(null);
            activity.handler.postDelayed(activity.hideRunnable, 1000L);
            activity.handler.post(new ThumbnailLoader(this));
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (!CameraView.isBatteryLow(activity)) {
            try {
                activity.qrScanner.openDriver();
                activity.qrScanner.setPreviewDisplay(holder);
                activity.shutterButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                CameraView.releaseCamera(activity);
                activity.showTips(activity.getResources().getString(R.string.camera_is_seize));
                activity.scanPhotoView.setVisibility(View.GONE);
                activity.titleView.setText(R.string.camera_is_seize);
                activity.shutterButton.setVisibility(View.GONE);
            }
            // Runs after both the success and the failure path, so the flash state is set to off
            // either way.
            activity.setFlashLightState(false);
        } else {
            CameraView.releaseCamera(activity);
            activity.scanPhotoView.setVisibility(View.GONE);
            activity.shutterButton.setVisibility(View.GONE);
            activity.titleView.setText(R.string.camera_low_battery);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Pending hide and thumbnail callbacks are dropped before the camera closes.
        activity.handler.removeCallbacksAndMessages(null);
        activity.qrScanner.closeDriver();
    }
}
