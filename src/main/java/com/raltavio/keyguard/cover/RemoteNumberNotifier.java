/*
 * Delivers remote number details to phone-state listeners, using the same list as
 * PhoneStateNotifier because onRemoteNumberInfo belongs to PhoneStateListener2.
 */
package com.raltavio.keyguard.cover;

final class RemoteNumberNotifier implements Runnable {
	final ListenerHub hub;
	/**
	 * first to fifth are number, code, sp1, specialNumName and photoUrl, passed on in that order.
	 */
	final String first;
	final String second;
	final String third;
	final String fourth;
	final String fifth;

	RemoteNumberNotifier(ListenerHub hub, String first, String second,
                                String third, String fourth, String fifth) {
		this.hub = hub;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.phoneStateListeners.size(); i++)
			((PhoneStateListener2)hub.phoneStateListeners.get(i)).onRemoteNumberInfo(first, second, third, fourth, fifth);
	}
}
