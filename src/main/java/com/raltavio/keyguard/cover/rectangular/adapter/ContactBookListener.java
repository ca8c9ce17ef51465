package com.raltavio.keyguard.cover.rectangular.adapter;

/**
 * Listener notified when the phone's contact book should be opened for a
 * number.
 * 
 */
public interface ContactBookListener
{

	/**
	 * On open phone contact book.
	 * 
	 * @param paramString
	 *            the param string
	 */
	void onOpenPhoneContactBook(String paramString);
}
