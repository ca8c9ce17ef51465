package com.raltavio.keyguard.musicplayer.view;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;

import java.util.List;

/**
 * Handles the bar's previous button. When the manager reports an earlier track, it skips back at
 * once if the service is bound; otherwise it records ACTION_PREV and binds, so
 * PlayerBarView2.onBindSuccess does the skip. With no earlier track a toast explains why.
 */
final class PrevClickListener implements View.OnClickListener {
	final PlayerBarView2 playerBar;

	PrevClickListener(PlayerBarView2 playerBar) {
		this.playerBar = playerBar;
	}

	@Override
	public final void onClick(View view) {
		int curPosition = this.playerBar.musicPlayer.getmCurPosition();
		if (this.playerBar.musicPlayer.checkHasPrev(
				this.playerBar.musicPlayer.getCurrentPlayList(), curPosition)) {
			this.playerBar.pendingAction = PlayerBarView2.ACTION_PREV;
			if (!this.playerBar.musicPlayer.isBind())
				this.playerBar.musicPlayer.bindService(this.playerBar);
			else
				this.playerBar.skipTrack(false);
		} else {
			List currentPlayList = MusicPlayerManager.getInstance(
					this.playerBar.appContext).getCurrentPlayList();
			// A null or empty list shows no_song; a non-empty list means the current track is the
			// first, so first_song is shown.
			if ((currentPlayList == null) || (currentPlayList.size() <= 0))
				Toast.makeText(this.playerBar.getContext(), R.string.no_song,
						0).show();
			else
				Toast.makeText(this.playerBar.getContext(),
						R.string.first_song, 0).show();
		}
	}
}
