/*
 * Cover window on the simplefull layout that registers MainPage and PhonePage and chooses between
 * them: PhonePage while the cover manager reports a call, MainPage otherwise. The choice is made
 * both when the window is added and when all panels report ready. A static Handler is emptied on
 * add and on detach.
 */
package com.raltavio.keyguard.cover.yuanhan;

import android.os.Handler;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;
import com.raltavio.keyguard.cover.yuanhan.pages.MainPage;
import com.raltavio.keyguard.cover.yuanhan.pages.PhonePage;

public final class YuanhanCover extends CoverWindow {
	/**
	 * The field is static, so each new cover replaces the Handler held by earlier ones.
	 */
	private static Handler handler;

	public YuanhanCover(CoverManager cm) {
		super(cm, R.layout.simplefull_cover,
				R.id.simplefull_cover_container);
		handler = new Handler();
		addPages(MainPage.class,PhonePage.class);
	}

	@Override
	public final WindowManager.LayoutParams getDisplayParam(WindowManager wm) {
		final WindowManager.LayoutParams p = super.getDisplayParam(wm);
		
		// The flags are assigned rather than OR-ed, so every flag the base params set is dropped.
		// NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets outside touches and key focus go to
		// other windows.
		p.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		return p;
	}

	@Override
	public final void onWindowAdded() {
		handler.removeCallbacksAndMessages(null);
		if (coverManager.isCalling() ) {
			go(PhonePage.class);
		} else {
			go(MainPage.class);
		}
	}

	/**
	 * Page switches made through this overload use no animation and no back step.
	 */
	public final void go(Class page) {
		go(page, false, false);
	}

	@Override
	public final void allPanelsIsReady() {
		if (coverManager.isCalling() ) {
			go(PhonePage.class, false, false);
		} else {
			go(MainPage.class, false, false);
		}
	}

	@Override
	public final void onWindowDetached() {
		coverManager.hideAllPanels();
		handler.removeCallbacksAndMessages(null);// 清除所有消息.
	}
}
