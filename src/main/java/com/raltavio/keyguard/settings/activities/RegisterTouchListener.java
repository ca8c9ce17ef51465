/*
 * Touch listener that calls RegisterActivity.markRegistered on each finger-down event. It returns
 * false, so the touched view still receives and handles the event itself.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.MotionEvent;
import android.view.View;

import com.raltavio.common.utils.Logger;

final class RegisterTouchListener implements View.OnTouchListener{

	final RegisterActivity activity;
	
	RegisterTouchListener(final RegisterActivity anActivity)
	{
		this.activity = anActivity;
	}
	@Override
	public final boolean onTouch(
			final View arg0,
			final MotionEvent event) {
		
		Logger.i("onTouch() -- action:" + event.getAction() + ",down action:" + MotionEvent.ACTION_DOWN);
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
			RegisterActivity.markRegistered(this.activity);
		
		return false;
	}

}
