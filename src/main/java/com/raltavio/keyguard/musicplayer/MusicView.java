/*
 * Cover panel that hosts the music player. The constructor inflates its layout and starts a
 * MusicLoadTask, which fills the package-private fields that CallStateListener and
 * PlaylistClickListener then read and write. onDestory reverses that setup, and onPause closes the
 * playlist popup if one exists.
 */
package com.raltavio.keyguard.musicplayer;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;
import com.raltavio.keyguard.musicplayer.view.PlayListPopupWindow;
import com.raltavio.keyguard.musicplayer.view.PlayerBarView2;

import java.util.List;

public final class MusicView extends CoverPanelView{

	/**
	 * Static, so it is shared across instances; setTag re-tags it and onDestory clears it.
	 */
	static PlayerBarView2 playerBar;
	MusicPlayerManager player;
	List musicInfos;
	PhoneStateListener callListener;
	/**
	 * Set by CallStateListener when it pauses for a call and cleared when it resumes playback.
	 */
	boolean resumeAfterCall;
	Context context;
	String tag = "MusicView";
	PlayListPopupWindow playlistPopup;
	View musicListView;
	/**
	 * Horizontal popup offset in dp, converted to pixels when the playlist popup is shown.
	 */
	int popupOffsetDp = 45;
	AsyncTask loadTask;
	
	public MusicView(Context context) {
		super(context);
		resumeAfterCall = false;
		// Created here, but only registered with the TelephonyManager once the load task finishes.
		this.callListener = new CallStateListener(this);
		super.setContent(R.layout.player_option_view);
		this.context = context;
		loadTask = (new MusicLoadTask(this)).execute();
	}
	
	public static void setTag() {
		if(playerBar!=null)
			playerBar.setTag(MusicView.class.getSimpleName());
	}
	@Override
	public final void onCreate(Context context) {
		Log.d(tag,"onCreate()");
	
	}
	
	@Override
	public final void onDestory() {
		Log.d(tag, "onDestory()");
		// A load still running then skips onPostExecute, which would wire this view and register
		// its call listener after the teardown below.
		loadTask.cancel(false);
		MusicView.playerBar = null;
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager!=null)
			telephonyManager.listen(this.callListener, PhoneStateListener.LISTEN_NONE);
		Log.e(tag,"----stopService()---");
		// Null when the background load never reached its player assignment, in which case the
		// whole player teardown is skipped.
		if(this.player!=null){
			this.player.storeProgress();
			this.player.unRegNotyBroadCast();
			this.player.stop();
			this.player.deleteObservers();
			this.player.unBindService();
			PlayerNotificationManager.getInstence(context).clearNotify(50);
		}
			
		// Runs even when no player was assigned.
		MusicPlayerManager.destoryManager();
	}
	 @Override
    public final void onPause(){
    		Log.e(tag,"onPause()");
    		if(this.playlistPopup!=null)
    			this.playlistPopup.dismissPopWindow();
    }
	 @Override
	    public final void onRestart(){
	    		Log.e(tag,"onRestart()");
	    }

}
