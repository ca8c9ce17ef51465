/*
 * Carries an SMS count from ListenerHub and reports it unchanged to each registered SmsListener on
 * the hub's handler thread.
 */
package com.raltavio.keyguard.cover;

final class SmsNotifier implements Runnable {
	final ListenerHub hub;
	final int smsCount;
	
	SmsNotifier(ListenerHub hub, int smsCount) {
		this.hub = hub;
		this.smsCount = smsCount;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.smsListeners.size(); i++)
			((SmsListener)hub.smsListeners.get(i)).onSmsReviced(smsCount);
	}
}
