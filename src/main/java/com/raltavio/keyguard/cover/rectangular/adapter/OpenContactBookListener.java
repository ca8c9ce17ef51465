/*
 * Callback that receives a sender's number when the user chooses to add that sender to contacts.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

public  interface OpenContactBookListener {
	
	/**添加针对短信发送者的联系人到本地手机的联系人簿*/
	public void onOpenPhoneContactBook(String phoneNumber);
}
