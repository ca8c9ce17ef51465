package com.raltavio.keyguard.musicplayer.view;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;

import java.util.List;

/**
 * Handles the bar's next button. If the manager reports a following track, it skips at once when
 * the service is bound; otherwise it records ACTION_NEXT and binds, so
 * PlayerBarView2.onBindSuccess performs the skip. With no following track it shows a toast
 * instead.
 */
final class NextClickListener implements View.OnClickListener {
	final PlayerBarView2 playerBar;

	NextClickListener(PlayerBarView2 playerBar) {
		this.playerBar = playerBar;
	}

	@Override
	public final void onClick(View view) {
		int curPosition = this.playerBar.musicPlayer.getmCurPosition();
		if (this.playerBar.musicPlayer.checkHasNext(
				this.playerBar.musicPlayer.getCurrentPlayList(), curPosition, true)) {
			// Set before bindService so the bind callback knows which action to replay.
			this.playerBar.pendingAction = PlayerBarView2.ACTION_NEXT;
			if (!this.playerBar.musicPlayer.isBind())
				this.playerBar.musicPlayer.bindService(this.playerBar);
			else
				this.playerBar.skipTrack(true);
		} else {
			List currentPlayList = MusicPlayerManager.getInstance(
					this.playerBar.appContext).getCurrentPlayList();
			// A null or empty list means nothing is loaded; any other list means the current track
			// is the last one.
			if ((currentPlayList == null) || (currentPlayList.size() <= 0))
				Toast.makeText(this.playerBar.getContext(), R.string.no_song,
						0).show();
			else
				Toast.makeText(this.playerBar.getContext(),
						R.string.last_song, 0).show();
		}
	}
}
