/*
 * Loads the song list and the music manager on a background thread. Back on the main thread it
 * gives the list to the manager at the saved index, finds the player bar, inflates the list view,
 * hooks up the list button and starts call-state listening. Results are written straight into
 * MusicPage's fields.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.MusicSettings;
import com.raltavio.keyguard.cover.yuanhan.view.YuanhanPlayerBarView;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.utils.ArtworkLoader;

final class LoadMusicTask extends AsyncTask<Void, Void, Void> {
	final MusicPage page;

	LoadMusicTask(MusicPage musicpage) {
		page = musicpage;
	}

	@Override
	protected final Void doInBackground(Void[] params) {
		// This reads page.context, so MusicPage must set it before execute.
		page.musicList = ArtworkLoader.getAllSongs(page.context);
		page.musicManager = MusicPlayerManager.getInstance(page.context);
		page.musicManager.addLogicObserver();
		Log.e(page.tag, "----initService()---");
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		int index=MusicSettings.getCurrentMusic();
		page.musicManager.setLocalMusic(page.musicList, index);

		MusicPage.playerBar = ((YuanhanPlayerBarView) page
						.findViewById(R.id.yuanhan_playerbarview));
		MusicPage.playerBar.setTag("MusicView");

		page.musicListView = LayoutInflater.from(page.context).inflate(
				R.layout.player_music_list, null);
		// Call-state listening starts last, after musicManager is set, because CallStateListener
		// calls the manager on every state change.
		MusicPage.playerBar.setListOnclickLister(new MusicClickListener(page));

        ((TelephonyManager) page.getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(page.phoneListener,
			         PhoneStateListener.LISTEN_CALL_STATE);
	}
}
