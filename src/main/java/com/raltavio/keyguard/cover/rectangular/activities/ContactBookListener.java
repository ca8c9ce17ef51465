/*
 * Callback taking a phone number; RecentMissedCallsView forwards contact-book requests through it.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

public interface ContactBookListener {
	abstract void onOpenPhoneContactBook(String phoneNumber);
}
