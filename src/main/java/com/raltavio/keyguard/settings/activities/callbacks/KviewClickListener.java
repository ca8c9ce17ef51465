package com.raltavio.keyguard.settings.activities.callbacks;

import android.view.View;

import com.raltavio.keyguard.settings.activities.AboutKviewActivity;

final class KviewClickListener implements View.OnClickListener {
	final AboutKviewFragment fragment;

	KviewClickListener(AboutKviewFragment aboutKviewFragment) {
		fragment = aboutKviewFragment;
	}

	@Override
	public final void onClick(View v) {
		// Only the first tap opens the about screen. onResume clears the flag again.
		if (!fragment.paused) {
			fragment.paused = true;
			AboutKviewActivity.startAboutKviewActivity(fragment.getActivity());
		}
	}
}
