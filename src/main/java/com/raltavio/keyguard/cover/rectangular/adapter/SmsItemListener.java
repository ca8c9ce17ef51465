/*
 * Callbacks for tapping or long-pressing an SMS row, given by position.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

public abstract interface SmsItemListener {
	public abstract void onLongclick(int position);

	public abstract void onclick(int position);
}
