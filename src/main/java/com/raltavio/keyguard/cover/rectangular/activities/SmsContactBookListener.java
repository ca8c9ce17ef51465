/*
 * Callback through which SmsBoxView passes on the phone number of a contact-book request.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

public interface SmsContactBookListener {
	abstract void onOpenPhoneContactBook(String phoneNumber);
}
