package com.raltavio.keyguard.musicplayer.view;

import android.view.View;

/**
 * Handles the play/pause button of PlayerBarView2. It binds and then plays through onBindSuccess,
 * stops and unbinds when playing, or plays directly when bound but idle. Without a current track
 * it does nothing.
 */
final class PlayPauseClickListener implements View.OnClickListener {
	final PlayerBarView2 playerBar;

	PlayPauseClickListener(PlayerBarView2 playerBar) {
		this.playerBar = playerBar;
	}

	@Override
	public final void onClick(View view) {
		this.playerBar.pendingAction = PlayerBarView2.ACTION_PLAY;
		if (this.playerBar.musicPlayer.getmCurMusic() != null) {
			// Stays disabled until onBindSuccess, unBindSuccess or onPrepared re-enables it, so
			// taps during a bind or unbind are ignored.
			this.playerBar.playButton.setEnabled(false);
			if (!this.playerBar.musicPlayer.isBind()) {
				this.playerBar.musicPlayer.bindService(this.playerBar);
			} else if (this.playerBar.musicPlayer.getIsPlaying() == true) {
				this.playerBar.musicPlayer.storeProgress();
				this.playerBar.musicPlayer.stop();
				this.playerBar.musicPlayer.unBindService();
				this.playerBar.clearAlbumAnim();
				this.playerBar.albumAnimating = false;
			} else {
				// Bound but not playing: no bind callback will follow, so the button is re-enabled
				// here.
				this.playerBar.playButton.setEnabled(true);
				this.playerBar.musicPlayer.play();
			}
		}
	}
}
