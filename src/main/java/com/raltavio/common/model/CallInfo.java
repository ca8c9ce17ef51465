/*
 * Call-state record that is passed between components as Intent extras. toBundle and the private
 * Bundle constructor use the same keys, and sendBroadcast attaches the bundle to a phone-state
 * broadcast.
 */
package com.raltavio.common.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

public final class CallInfo {
	public int simCard = 0;
	public String number = "";
	public int action = 0;
	public int state = 0;

	public String name = "";
	public Bitmap avatar = null;
	public String location = "";

	/**
	 * toBundle does not write sender, remark or ringtone, so these are lost after a round trip
	 * through a Bundle or Intent.
	 */
	public String sender = "";
	public String remark = "";
	public String ringtone = "";

	public final Intent attachToIntent(final Intent intent) {
		intent.putExtras(toBundle());
		return intent;
	}

	public static final CallInfo fromBundle(final Bundle bundle) {
		return new CallInfo(bundle);
	}

	public static final CallInfo fromIntent(final Intent intent) {
		// A null extras bundle yields an instance with all default values, because the constructor
		// skips reading when the bundle is null.
		return fromBundle(intent.getExtras());
	}

	public static final CallInfo newBundle() {
		return new CallInfo(null);
	}

	public final void sendBroadcast(Context cxt) {
		Intent intent = new Intent("com.raltavio.phone.State.changed");
		intent = this.attachToIntent(intent);
		cxt.sendBroadcast(intent);
	}

	public final Bundle toBundle() {
		final Bundle bundle = new Bundle();
		bundle.putInt("SimCard", simCard);
		bundle.putString("Number", number);
		bundle.putInt("State", state);
		bundle.putInt("Action", action);

		bundle.putString("name", name);
		bundle.putString("location", location);

		bundle.putParcelable("avatar", avatar);

		return bundle;
	}

	@Override
	public final String toString() {
		// SIM slot 0 is shown as the primary card, and any other value as the secondary card.
		final String pos = simCard == 0 ? "主" : "副";
		return String.format("通知：卡%s，动作：%s，状态：%s，号码：%s,名字:%s, 归属地:%s", pos,
				action, state, number, name, location);
	}

	private CallInfo(final Bundle bundle) {
		if (bundle != null) {
			number = bundle.getString("Number", "");
			action = bundle.getInt("Action", 0);
			state = bundle.getInt("State", 0);

			simCard = bundle.getInt("SimCard", 0);
			avatar = bundle.getParcelable("avatar");
			location = bundle.getString("location", "");
			name = bundle.getString("name", "");
		}
	}
}
