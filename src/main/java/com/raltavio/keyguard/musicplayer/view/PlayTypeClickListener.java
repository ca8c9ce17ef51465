package com.raltavio.keyguard.musicplayer.view;

import android.view.View;

/**
 * Cycles the play type 0 → 1 → 2 → 0 (circle, random, single) and shows the new icon before
 * passing the type to the manager.
 */
final class PlayTypeClickListener implements View.OnClickListener {
	final PlayerBarView2 playerBar;

	PlayTypeClickListener(PlayerBarView2 playerBar) {
		this.playerBar = playerBar;
	}

	@Override
	public final void onClick(View view) {
		int playType = (playerBar.musicPlayer.getPlayType() + 1) % 3;
		playerBar.changePlayTypeText(playType);
		playerBar.musicPlayer.setPlayType(playType);
	}
}
