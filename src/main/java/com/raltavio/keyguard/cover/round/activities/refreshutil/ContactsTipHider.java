package com.raltavio.keyguard.cover.round.activities.refreshutil;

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
		// 8 is View.GONE.
		page.tipView.setVisibility(8);
	}
}
