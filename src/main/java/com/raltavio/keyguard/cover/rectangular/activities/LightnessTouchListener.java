/*
 * Touch listener that consumes every event on the lightness panel background by returning true, so
 * those touches are not passed on.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.MotionEvent;
import android.view.View;

final class LightnessTouchListener implements View.OnTouchListener {

	final LightnessView owner;
	
	LightnessTouchListener(LightnessView lightnessView) {
		this.owner = lightnessView;
	}

	// 拦截背景的触摸事件
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
