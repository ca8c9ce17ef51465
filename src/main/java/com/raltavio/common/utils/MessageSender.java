/*
 * Builds Handler messages from the target's message pool and queues them; all overloads end in the
 * four-argument sendMessage.
 */
package com.raltavio.common.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class MessageSender {

	public static void sendEmptyMessage(int what, Handler target) {
		sendMessage(what, null, target);
	}

	public static void sendMessage(int what, Bundle data, Handler target) {
		sendMessage(what, null, data, target);
	}

	/**
	 * target must be non-null; bundle entries are copied into the message's own data, and a null
	 * bundle is skipped.
	 */
	public static void sendMessage(int what, Object obj, Bundle data,
			Handler target) {
		Message msg = target.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		if (data != null) {
			msg.getData().putAll(data);
		}
		target.sendMessage(msg);
	}

	public static void sendMessage(int what, Object obj, Handler target) {
		sendMessage(what, obj, null, target);
	}

}
