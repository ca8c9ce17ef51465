package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

/**
 * Opens the chosen list and closes the notification panel, so going back from the list returns
 * to the home page.
 */
final class UnreadItemClickListener implements View.OnClickListener {
	final UnreadNotificationView owner;
	final Class target;

	UnreadItemClickListener(UnreadNotificationView owner, Class target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		owner.startView(target);
		owner.finish();
	}
}
