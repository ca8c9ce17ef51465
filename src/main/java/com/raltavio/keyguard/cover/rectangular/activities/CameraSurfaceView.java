package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.view.WindowManager;

import cc.pelbedor.plugs.qrscanner.CameraManager;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.helpers.CameraHelper;

/**
 * One-key shot: takes one picture with the camera of qrScanner's CameraManager without showing a
 * preview, saves it where CameraView saves (CameraHelper.getPictureStorageFile) and reports to the
 * listener. The shot starts when the listener is set.
 */
public final class CameraSurfaceView {
	final Context context;
	final CameraManager qrScanner;
	CameraStateListener listener;

	public CameraSurfaceView(Context context) {
		this.context = context;
		qrScanner = CameraManager.getManager(context);
	}

	public final void setOnCameraStateListener(CameraStateListener listener) {
		this.listener = listener;
		takeShot();
	}

	private void takeShot() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			notifyFail(3);
			return;
		}
		try {
			qrScanner.openDriver();
		} catch (Exception e) {
			e.printStackTrace();
			qrScanner.closeDriver();
			notifyFail(2);
			return;
		}
		Camera camera = qrScanner.getCamera();
		try {
			Point point = new Point();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
			CameraHelper.setBestCameraPictureResolution(camera, point);
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);
			parameters.setJpegQuality(100);
			// Same portrait rotation as CameraView's saved pictures.
			parameters.setRotation(90);
			camera.setParameters(parameters);
			// The camera needs a running preview to take a picture; it goes to an unseen texture.
			camera.setPreviewTexture(new SurfaceTexture(0));
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			qrScanner.closeDriver();
			notifyFail(0);
			return;
		}
		if (!CameraHelper.takeCameraPicture(camera, new ShotPictureCallback(this))) {
			qrScanner.closeDriver();
			notifyFail(0);
		}
	}

	final void notifyFail(int errorCode) {
		Logger.w("CameraSurfaceView onShotFail() -- code:" + errorCode);
		if (listener != null) {
			listener.onShotFail(errorCode);
		}
	}

	final void notifySuccess() {
		if (listener != null) {
			listener.onShotSuccess();
		}
	}
}
