/*
 * LockScreenTimer callback for the panel: results are ignored, and isAttachWindow reports the
 * panel's own flag, set on attach and cleared on detach.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

import com.raltavio.keyguard.cover.helpers.LockScreenCallback;

final class PanelWindowListener implements LockScreenCallback {

	final FanshapedPanelViewGroup panel;

	PanelWindowListener(final FanshapedPanelViewGroup panel) {
		this.panel = panel;
	}

	@Override
	public void onResult(final int operation) {

	}

	@Override
	public boolean isAttachWindow() {
		return this.panel.isAttachedToWindow();
	}

}
