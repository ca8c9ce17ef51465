package com.raltavio.keyguard.cover.rectangular.activities;

import android.hardware.Camera;

/**
 * Receives the JPEG of a one-key shot, releases the camera and hands the bytes to the save task.
 */
final class ShotPictureCallback implements Camera.PictureCallback {
	final CameraSurfaceView owner;

	ShotPictureCallback(CameraSurfaceView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPictureTaken(byte[] data, Camera camera) {
		owner.qrScanner.closeDriver();
		if (data == null || data.length == 0) {
			owner.notifyFail(0);
		} else {
			new ShotSaveTask(owner).execute(new byte[][]{data});
		}
	}
}
