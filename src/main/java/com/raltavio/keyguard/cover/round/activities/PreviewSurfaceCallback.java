/*
 * Drives the camera from the lifecycle of the preview surface made by CameraStartRunnable. On
 * creation it opens the camera driver and binds it to the surface unless the battery is low. If it
 * can't, it marks the page unavailable and shows a message. On each size change of a usable
 * surface it sets the focus mode, picture and preview sizes, JPEG output and a 90-degree rotation.
 * It then starts the preview and schedules the background text to hide half a second later. On
 * destruction it cancels that hide and detaches itself from the holder.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.helpers.CameraHelper;

final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final RoundCameraPage page;

    PreviewSurfaceCallback(RoundCameraPage roundCameraPage) {
        page = roundCameraPage;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Skipped when surfaceCreated failed or the battery was low, so no parameters are set on a
        // driver that did not open.
        if (!page.isUnavailable) {
            page.cameraManager.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            Point point = new Point();
            page.windowManager.getDefaultDisplay().getSize(point);
            // Both sizes are chosen by CameraHelper against the display size read just above.
            CameraHelper.setBestCameraPictureResolution(page.cameraManager.getCamera(), point);
            CameraHelper.setBestCameraPreviewResolution(page.cameraManager.getCamera(), point);
            Camera.Parameters parameters = page.cameraManager.getCamera().getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);
            // setRotation tags saved JPEGs and setDisplayOrientation turns the preview, both by 90
            // degrees.
            parameters.setRotation(90);
            page.cameraManager.getCamera().setParameters(parameters);
            page.cameraManager.getCamera().setDisplayOrientation(90);
            page.cameraManager.getCamera().startPreview();
            // Older pending tasks are dropped first so that only this one hide is queued.
            page.handler.removeCallbacksAndMessages(null);
            page.handler.postDelayed(page.hideBackgroundRunnable, 500);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Below 5 percent battery the camera is never opened and the album button is kept visible.
        if (!page.isLowBattery()) {
            try {
                page.isUnavailable = false;
                page.cameraManager.openDriver();
                page.cameraManager.setPreviewDisplay(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed open or bind sets the page unavailable, so taps and surfaceChanged do
                // nothing.
                page.isUnavailable = true;
                page.albumButton.setVisibility(View.GONE);
                page.backgroundText.setText(R.string.camera_is_seize);
                page.focusView.setVisibility(View.GONE);
            }
            // setFlashAuto checks isOpen itself, so it does nothing after a failed open.
            page.setFlashAuto();
        } else {
            page.isUnavailable = true;
            page.albumButton.setVisibility(View.VISIBLE);
            page.backgroundText.setText(R.string.camera_low_battery);
        }

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.e("surfaceDestroyed()");
        page.handler.removeCallbacks(page.hideBackgroundRunnable);
        // surfaceCallback holds this instance, stored by CameraStartRunnable, so this call removes
        // itself from the holder.
        page.surfaceHolder.removeCallback(page.surfaceCallback);
    }
}
