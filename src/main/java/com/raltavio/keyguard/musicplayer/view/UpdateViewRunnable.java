package com.raltavio.keyguard.musicplayer.view;

import cc.pelbedor.kview.oem.nillkin.R;

/**
 * Posted by onPreparing: refreshes the title and artwork, then forces the play selector regardless
 * of what updatePlayerInfo chose from getIsPlaying.
 */
final class UpdateViewRunnable implements Runnable {
	final PlayerBarView2 playerBar;

	UpdateViewRunnable(PlayerBarView2 playerBar) {
		this.playerBar = playerBar;
	}

	@Override
	public final void run() {
		this.playerBar.updatePlayerInfo();
		this.playerBar.playButton
				.setBackgroundResource(R.drawable.player_bar_play_selector);
	}
}
