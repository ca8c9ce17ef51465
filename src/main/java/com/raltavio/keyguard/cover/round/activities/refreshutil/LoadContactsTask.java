package com.raltavio.keyguard.cover.round.activities.refreshutil;

/**
 * Reloads the contact list of RoundContactsPage on its handler.
 */
final class LoadContactsTask implements Runnable {
	final RoundContactsPage page;

	LoadContactsTask(RoundContactsPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.loadContacts();
	}
}
