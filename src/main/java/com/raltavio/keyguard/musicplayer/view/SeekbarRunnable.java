package com.raltavio.keyguard.musicplayer.view;

/**
 * Carries one position from onProgressChanged to the bar's handler thread and applies it with
 * freshPlaySeekbar.
 */
final class SeekbarRunnable implements Runnable {
	final PlayerBarView2 playerBar;
	final int position;

	SeekbarRunnable(PlayerBarView2 playerBar, int position) {
		this.playerBar = playerBar;
		this.position = position;
	}

	@Override
	public final void run() {
		this.playerBar.freshPlaySeekbar(this.position);
	}
}
