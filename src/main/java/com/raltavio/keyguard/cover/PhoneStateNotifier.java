/*
 * Delivers a call-state change from ListenerHub to every registered PhoneStateListener2 on the
 * hub's handler thread.
 */
package com.raltavio.keyguard.cover;

import android.graphics.Bitmap;

final class PhoneStateNotifier implements Runnable {
	final ListenerHub hub;
	final int type;
	final String number;
	/**
	 * Field names differ from the hub's arguments: type holds phoneAction, count holds
	 * robotResult, state holds callState and text holds ads; run passes them back in the original
	 * order.
	 */
	final int count;
	final int state;
	final Bitmap photo;
	final String name;
	final String text;

	PhoneStateNotifier(ListenerHub hub, int type, String number,
                              int count, int state, Bitmap photo, String name, String text) {
		this.hub = hub;
		this.type = type;
		this.number = number;
		this.count = count;
		this.state = state;
		this.photo = photo;
		this.name = name;
		this.text = text;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.phoneStateListeners.size(); i++)
			((PhoneStateListener2)hub.phoneStateListeners.get(i)).onPhoneStateChanged(type, number, count, state, photo, name, text);
	}
}
