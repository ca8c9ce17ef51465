/*
 * Base class for the cover's pages. It gives every panel hook a no-op body, returns null for both
 * animations and false for isOpenActivityActive, and adds two go() helpers that log and then pass
 * a page switch to the owning window.
 */
package com.raltavio.keyguard.cover.yuanhan;

import android.view.animation.Animation;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.BaseCoverPanel;
import com.raltavio.keyguard.cover.CoverPanel;

public abstract class YuanhanBasePage extends BaseCoverPanel {
	public YuanhanBasePage(int layout_id) {
		super(layout_id);
	}

	@Override
	public void excuteInAnimation(CoverPanel cover) {

	}

	@Override
	public void excuteOutAnimation(CoverPanel cover) {

	}

	@Override
	public Animation getInAnimation() {
		return null;
	}

	@Override
	public Animation getOutAnimation() {
		return null;
	}

	@Override
	public boolean isOpenActivityActive() {
		return false;
	}

	@Override
	public void onViewCreated() {

	}

	@Override
	public void onVisibilityChanged(boolean visible) {

	}

	@Override
	public void openActivity() {

	}

	@Override
	public void regisOpenActivity() {

	}

	@Override
	public void resetActiveTime() {

	}

	/**
	 * Switches with anim false and canback true.
	 */
	public void go(Class page) {
		Logger.d("go() page:" + page);
		getWindow().go(page, false, true);
	}
	/**
	 * Passes anim and canback through unchanged.
	 */
	public void go(Class page,boolean anim,boolean canback) {
		Logger.d("go() -- 2222 anim:"+anim  +", canback:"+canback );
		getWindow().go(page, anim, canback);
	}

}
