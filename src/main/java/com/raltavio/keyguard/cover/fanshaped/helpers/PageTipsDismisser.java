/*
 * Runs after a tip's display time: it removes the tip view from its container and drops the tip's
 * handler.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

final class PageTipsDismisser implements Runnable {

	final PageTips tips;

	PageTipsDismisser(PageTips tips) {
		this.tips = tips;
	}

	@Override
	public final void run() {
		tips.container.removeView(tips.tipView);
		tips.handler = null;
	}

}
