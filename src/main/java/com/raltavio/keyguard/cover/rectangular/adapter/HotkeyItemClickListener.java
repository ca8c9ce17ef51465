/*
 * Acts on a tap by the position captured when the cell was bound. Positions 0, 1, 2 and 5 log a
 * StatService custom event and open the message list, recent calls, the ringer-mode dialog or the
 * settings view. Position 3 starts a one-key photo, and position 4 only shows a tip. Positions
 * outside 0 to 5 do nothing.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

import com.raltavio.keyguard.cover.rectangular.activities.CameraSurfaceView;
import com.raltavio.keyguard.cover.rectangular.activities.RecentPhoneView2;
import com.raltavio.keyguard.cover.rectangular.activities.SmsListView;
import com.raltavio.keyguard.cover.rectangular.activities.SystemSettingView;
import com.tencent.stat.StatService;

/**
 * Item clicked callback method.
 */
final class HotkeyItemClickListener implements View.OnClickListener {
	final int position;
	final HotkeyAdapter adapter;

	HotkeyItemClickListener(HotkeyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View paramView) {
		switch (position) {
		default:
			break;
		case 0:
			StatService.trackCustomEvent(this.adapter.context, "kview_sms");
			SmsListView.startSMSListView(this.adapter.hostActivity);
			break;
		case 1:
			StatService.trackCustomEvent(this.adapter.context, "kview_recent_call");
			RecentPhoneView2.startRecentPhoneView(this.adapter.hostActivity);
			break;
		case 2:
			StatService.trackCustomEvent(this.adapter.context, "kview_contextual_model");
			if (adapter.dialogListener != null)
				this.adapter.dialogListener.onOpenDialog();
			break;
		case 3:
			// Reset the in-progress flag if the last shot is older than 2.5s
			if (adapter.lastShotTime == 0 || System.currentTimeMillis() - adapter.lastShotTime>2500) {
				adapter.lastShotTime = System.currentTimeMillis();
				adapter.shotInProgress = false;
			}
			// Creating the CameraSurfaceView is the whole trigger. The adapter hears of success or
			// failure through its CameraStateListener methods.
			if(!adapter.shotInProgress) {
				adapter.shotInProgress = true;
				CameraSurfaceView cameraSurface = new CameraSurfaceView(adapter.context);
				cameraSurface.setOnCameraStateListener(adapter);
			}
			break;
		case 4:
			adapter.showToast("测试5");
			break;
		case 5:
			StatService.trackCustomEvent(this.adapter.context, "kview_setting");
			SystemSettingView.startSystemSettingView(this.adapter.hostActivity);
			break;
		}
	}
}
