package com.raltavio.keyguard.cover.round.activities.refreshutil;

import android.view.View;

/**
 * Posted one second after a tip of RoundContactsPage appears, to hide it.
 */
final class ContactsTipHider implements Runnable {
	final RoundContactsPage page;

	ContactsTipHider(RoundContactsPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.tipView.setVisibility(View.GONE);
	}
}
