/*
 * Close button handler for CameraView. It shows the title again, drops pending handler work,
 * finishes the panel, clears isViewOpen and touches the lock timer. It then marks
 * sensorStopHandled so that onDestory skips its plain stop, and sends stop_delay instead.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.services.SensorService;

final class CameraCloseListener implements View.OnClickListener {
	final CameraView cameraView;

    CameraCloseListener(CameraView cameraView) {
		this.cameraView = cameraView;
	}

	@Override
    public final void onClick(View view) {
		this.cameraView.titleView.setVisibility(View.VISIBLE);
		this.cameraView.handler.removeCallbacksAndMessages(null);
		this.cameraView.finish();
		this.cameraView.isViewOpen = false;
		LockScreenTimer.getInstance(this.cameraView).onTouch();
		CameraView.markSensorStopHandled(this.cameraView);
		SensorService.startSensorService(this.cameraView.getContext(), "stop_delay");

	}
}
