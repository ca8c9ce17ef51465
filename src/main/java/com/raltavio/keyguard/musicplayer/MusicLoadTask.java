/*
 * Loads the song list and player manager for a MusicView off the main thread, then wires the view
 * on the main thread once loading ends. The background half fills owner.musicInfos and
 * owner.player. The main-thread half relies on both: it hands the list to the player at the saved
 * index, sets up the player bar and playlist click handling, and finally registers the call
 * listener.
 */
package com.raltavio.keyguard.musicplayer;

import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.MusicSettings;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.utils.ArtworkLoader;
import com.raltavio.keyguard.musicplayer.view.PlayerBarView2;

final class MusicLoadTask extends AsyncTask{
	 final MusicView owner;

	    MusicLoadTask(MusicView musicview)
	    {
	        super();
	        owner = musicview;
	    }

	    @Override
	    protected final Object doInBackground(Object aobj[])
	    {
	        owner.musicInfos = ArtworkLoader.getAllSongs(owner.context);
	        owner.player = MusicPlayerManager.getInstance(owner.context);
	        owner.player.addLogicObserver();
	        Log.e(owner.tag,"----initService()---");
	        return null;
	    }

	    @Override
	    protected final void onPostExecute(Object obj)
	    {
	        super.onPostExecute((Void)obj);
	        int i = MusicSettings.getCurrentMusic();
	        owner.player.setLocalMusic(owner.musicInfos, i);
	        MusicView.playerBar = (PlayerBarView2) owner.findViewById(R.id.playerbarview_main);
	        MusicView.playerBar.setTag(MusicView.class.getSimpleName());
	        owner.musicListView = LayoutInflater.from(owner.context).inflate(R.layout.player_music_list, null);
	        MusicView.playerBar.setListOnclickLister(new PlaylistClickListener(owner));
	        // 32 = PhoneStateListener.LISTEN_CALL_STATE
	        TelephonyManager telephonymanager = (TelephonyManager)owner.getContext().getSystemService("phone");
	        // Registered last, after owner.player is set, because CallStateListener reads
	        // owner.player in every callback.
	        telephonymanager.listen(owner.callListener, 32);
	    }
}
