package com.raltavio.keyguard.cover.rectangular.activities;

/**
 * Result of a one-key shot by CameraSurfaceView. Failure codes: 0 the shot failed, 1 not enough
 * storage, 2 the camera is busy, 3 no storage mounted; the callers also handle 5 (no tip) and -1
 * (flash busy).
 */
public interface CameraStateListener {
	void onShotSuccess();

	void onShotFail(int errorCode);
}
