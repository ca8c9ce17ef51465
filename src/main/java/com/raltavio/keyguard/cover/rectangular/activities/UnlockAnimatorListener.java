/*
 * Handles the end of the home view's camera-button slide animation: if an unlock is pending, it
 * clears the flag and pins the button's arrows.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.util.Log;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画监听器
 */
final class UnlockAnimatorListener extends AnimatorListenerAdapter {
	final HomeCoverView home;
	
	UnlockAnimatorListener(HomeCoverView home) {
		this.home = home;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		Log.i(home.logTag5, "onUnlock() -- onAnimationEnd.");
		
		if (home.unlocked) {
			home.unlocked = false;
			// 设置开锁移动图标常显
			home.takePhotoButton.set_always_show_arrow(true);
		}
	}
}
