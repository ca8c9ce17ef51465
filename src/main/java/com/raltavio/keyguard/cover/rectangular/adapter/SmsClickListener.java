/*
 * Forwards a tap on one SMS row to the adapter's SmsItemListener, with the row position captured
 * when the row was bound.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

final class SmsClickListener implements View.OnClickListener {
	final SmsListAdapter adapter;
	final int position;

	SmsClickListener(SmsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View v) {
		adapter.listener.onclick(this.position);
	}
}
