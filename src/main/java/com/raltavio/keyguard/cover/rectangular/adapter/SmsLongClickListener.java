/*
 * Forwards a long press on an SMS row to the adapter's listener with the bound position, and
 * returns true so the press counts as handled.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

final class SmsLongClickListener implements View.OnLongClickListener {
	final SmsListAdapter adapter;
	final int position;

	SmsLongClickListener(SmsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onLongClick(View v) {
		this.adapter.listener.onLongclick(this.position);
		return true;
	}
}
