/*
 * Runs 1.5 s after a call goes idle and returns the cover from the phone page to its normal view.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Intent;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;

final class ShowIdleViewRunnable implements Runnable {
	final RoundPhonePage page;

	ShowIdleViewRunnable(RoundPhonePage roundphonepage) {
		super();
		page = roundphonepage;
	}

	public final void run() {
		Logger.e("showIdleView");
		// Navigates only if the phone page is still visible: dapad_moto goes to RoundHomePage,
		// other OEMs to FunctionPage. It then broadcasts the fixed action string through the app
		// context.
		if (page.visible) {
			if(CoverHelper.getOemName().equals("dapad_moto")){
			page.go(RoundHomePage.class);
			}else{
			page.go(FunctionPage.class);
			}
			Intent intent = new Intent();
			intent.setAction("com.raltavio.keyguard.cover.fanshaped.widget.FanshapedPanelViewGroup");
			KApp.appContext.sendBroadcast(intent);
		}
		// The lock button returns to its idle layout whether or not the page was visible.
		page.updateLockButton(0);
	}
}
