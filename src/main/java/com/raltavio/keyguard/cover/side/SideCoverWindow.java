/*
 * Cover window for the side cover: it registers the side panels, picks the first panel to show and
 * tells its cover listener when the window appears or goes away. The phone panel is chosen while
 * coverManager reports a call, else the weather panel, both when all panels are ready and on each
 * attach. onWindowAdded and onWindowDetached keep windowShown in step with the attached state,
 * which getWindowState exposes.
 */
package com.raltavio.keyguard.cover.side;

import android.view.WindowManager;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverManager;
import com.raltavio.keyguard.cover.CoverWindow;
import com.raltavio.keyguard.cover.side.activities.FunctionPanelPage;
import com.raltavio.keyguard.cover.side.activities.SideMusicPanel;
import com.raltavio.keyguard.cover.side.activities.SidePhonePanel;
import com.raltavio.keyguard.cover.side.activities.SideQuickDialPanel;
import com.raltavio.keyguard.cover.side.activities.SideWeatherPanel;

@SuppressWarnings("rawtypes")
public final class SideCoverWindow extends CoverWindow {
	private boolean windowShown = false;

	public SideCoverWindow(CoverManager coverManager) {
		super(coverManager, R.layout.side_cover, R.id.cover_content_container);

		// Registers the five side pages with the base window in this order.
		addPages(SideWeatherPanel.class,
				FunctionPanelPage.class,
				SideMusicPanel.class,
				SidePhonePanel.class,
				SideQuickDialPanel.class
		);

		// The close button is wired only when both the container and the button exist in the
		// inflated layout.
		if (getContainer() != null
				&& getContainer().findViewById(R.id.btn_side_close_coverwindow) != null) {
			getContainer().findViewById(R.id.btn_side_close_coverwindow)
					.setOnClickListener(new DismissClickListener(this));
		}
	}

	@Override
	public final void allPanelsIsReady() {
		if (coverManager.isCalling()) {
			go(SidePhonePanel.class, false, false);
		} else {
			go(SideWeatherPanel.class, false, false);
		}
	}

	@Override
	public final WindowManager.LayoutParams getDisplayParam(WindowManager windowManager) {

		return super.getDisplayParam(windowManager);
	}

	public final boolean getWindowState() {
		return windowShown;
	}

	@Override
	public final void onWindowAdded() {
		Logger.d("onWindowAdded");
		windowShown = true;
		if (getContainer() != null) {
			getContainer().setOnTouchListener(new NoOpTouchListener(this));
		}

		if (coverManager.isCalling()) {
			go(SidePhonePanel.class, false, false);
		} else {
			go(SideWeatherPanel.class, false, false);
		}
		if (coverListener != null) {
			// Attach reports state 2 to the listener, and detach reports state 1.
			coverListener.onCoverStateChange(2);
		}
	}

	@Override
	public final void onWindowDetached() {
		Logger.d("onWindowDetached");
		coverManager.hideAllPanels();
		windowShown = false;

		if (coverListener != null) {
			coverListener.onCoverStateChange(1);
		}
	}

}
