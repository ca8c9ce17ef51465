/*
 * The window's lifecycle drives which page shows and what state is reported. Adding the window
 * marks it shown, attaches the touch listener, picks a page and reports state 2. Detaching hides
 * all panels, clears the flag and reports state 1. Both notifications are skipped when no
 * coverListener is set.
 */
package com.raltavio.keyguard.cover.page;

import android.graphics.Bitmap;
import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.page.rect.RectMainPage;
import com.raltavio.keyguard.cover.side.activities.SidePhonePanel;

/**
 * Cover window that hosts RectMainPage. On add, and when all panels are ready, it shows
 * SidePhonePanel during a call and RectMainPage otherwise. SidePhonePanel goes back to the side
 * cover's weather page when a call ends; this window has none, so it returns to RectMainPage.
 */
public final class HomeCoverWindow extends CoverWindow implements PhoneStateListener2 {

	/**
	 * True between onWindowAdded and onWindowDetached. It is read through getWindowState.
	 */
	private boolean windowShown = false;

	public HomeCoverWindow(CoverManager coverMan) {
		super(coverMan, R.layout.side_cover, R.id.cover_content_container);
		// Registers the only two pages this window can go to.
		this.addPages(RectMainPage.class, SidePhonePanel.class);
		if (null != getContainer()) {
			getContainer().findViewById(R.id.btn_round_close_coverwindow);
		}
	}

	@Override
	public void allPanelsIsReady() {
		// Uses the same page choice as onWindowAdded. Both use no animation and no back entry.
		if (coverManager.isCalling()) {
			this.go(SidePhonePanel.class, false, false);
		} else {
			this.go(RectMainPage.class, false, false);
		}
	}

	@Override
	public WindowManager.LayoutParams getDisplayParam(WindowManager wm) {
		return super.getDisplayParam(wm);
	}

	public boolean getWindowState() {
		return windowShown;
	}

	@Override
	public void onWindowAdded() {
		Logger.d("onWindowAdded");
		windowShown = true;
		if (null != getContainer())
			getContainer().setOnTouchListener(new CoverTouchListener(this));

		if (coverManager.isCalling()) {
			this.go(SidePhonePanel.class, false, false);
		} else {
			this.go(RectMainPage.class, false, false);
		}
		if (null != coverListener)
			coverListener.onCoverStateChange(2);
	}

	@Override
	public void onPhoneStateChanged(int phoneAction, String phoneNumber, int robotResult, int callState, Bitmap photoBitmap, String name, String ads) {
		// Only callState 0 switches back to RectMainPage. Any other value leaves the current page
		// as it is.
		if (callState == 0) {
			this.go(RectMainPage.class, false, false);
		}
	}

	@Override
	public void onRemoteNumberInfo(String number, String code, String sp1, String specialNumName, String photoUrl) {
	}

	@Override
	public void onWindowDetached() {
		Logger.d("onWindowDetached");
		coverManager.hideAllPanels();
		windowShown = false;
		if (null != coverListener)
			coverListener.onCoverStateChange(1);
	}
}
