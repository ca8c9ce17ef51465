package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.keyguard.settings.activities.OpenWechatActivity;

final class WeChatClickListener implements View.OnClickListener {
	final AboutKviewFragment fragment;

	WeChatClickListener(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}

	@Override
	public final void onClick(View v) {
		// This guard blocks repeat taps. The row works again after onResume clears paused.
		if (!fragment.paused) {
			fragment.paused = true;
			OpenWechatActivity.openWechatActivity(fragment.getActivity());
		}
	}
}
