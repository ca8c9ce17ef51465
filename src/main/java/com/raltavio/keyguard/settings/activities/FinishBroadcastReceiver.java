/*
 * Receives a broadcast and, instead of acting in onReceive, posts a FinishReceiverRunnable to the
 * owning BaseActivity's handler, which reaches the activity through this receiver's field.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishBroadcastReceiver extends BroadcastReceiver {
	final BaseActivity activity;
	
	public FinishBroadcastReceiver(BaseActivity paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.handler.post(new FinishReceiverRunnable(this));
	}
}
