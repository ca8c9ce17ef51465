package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.graphics.Color;

import com.raltavio.keyguard.cover.CoverPanelView;

/**
 * 暗屏区域: the black part of the window outside the cover. RectangularCoverView adds the close
 * button to it. It keeps its black colour when cover backgrounds change and stays when the lock
 * view removes panels.
 */
public final class BlackCoverView extends CoverPanelView {

	public BlackCoverView(Context context) {
		super(context);
		arrowSetBackground = false;
		setPadding(0, 0, 0, 0);
		setBackgroundColor(Color.BLACK);
		setRemoveAbleByLockView(false);
	}

	@Override
	public final void onCreate(Context context) {
	}

	@Override
	public final void onPause() {
	}

	@Override
	public final void onRestart() {
	}
}
