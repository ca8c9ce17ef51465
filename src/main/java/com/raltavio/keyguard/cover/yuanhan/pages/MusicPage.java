/*
 * Music panel whose constructor inflates the layout and starts LoadMusicTask, which fills
 * musicList, musicManager, playerBar and musicListView. The fields are package-private so that the
 * task, CallStateListener and MusicClickListener can read and write them. onDestory tears the
 * player down.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.yuanhan.view.YuanhanPlayerBarView;
import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;
import com.raltavio.keyguard.musicplayer.manager.PlayerNotificationManager;
import com.raltavio.keyguard.musicplayer.view.PlayListPopupWindow;

import java.util.List;

public final class MusicPage extends CoverPanelView {

	public MusicPage(Context context) {
		super(context);
		this.setNoTitle();
		final View content = LinearLayout.inflate(getContext(), R.layout.yuanhan_page_music_custom, null);
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContent(content);
		// Must come before execute, since doInBackground reads page.context.
		this.context = context;
		new LoadMusicTask(MusicPage.this).execute();

	}

	String tag = "MusicView";
	Context context;
	List musicList;
	MusicPlayerManager musicManager;
	/**
	 * Static, so setTag can reach it. It is null before the task finishes and after onDestory.
	 */
	static YuanhanPlayerBarView playerBar;
	PlayListPopupWindow musicPopup;
	View musicListView;

	int popupOffset = 45;
	boolean pausedByCall = false;

	public static void setTag() {
		if (playerBar != null) {
			playerBar.setTag("MusicView");
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before the task
	 * registers it.
	 */
	PhoneStateListener phoneListener = new CallStateListener(MusicPage.this);

	@Override
	public final void onCreate(Context context) {
		Log.d(tag, "onCreate()");
	}

	@Override
	public final void onPause() {
		Log.e(tag, "onPause()");
		// Null until the list button has been clicked once.
		if (musicPopup != null) {
			musicPopup.dismissPopWindow();
		}
	}

	@Override
	public final void onRestart() {
		Log.e(tag, "onRestart()");
	}

	@Override
	public final void onDestory() {
		Log.d(tag, "onDestory()");
		playerBar = null;
		((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		Log.e(tag, "----stopService()---");
		// musicManager is null if the page is destroyed before the task sets it. Progress is
		// stored before playback stops, and destoryManager runs in either case.
		if (musicManager != null) {
			musicManager.storeProgress();
			musicManager.unRegNotyBroadCast();
			musicManager.stop();
			musicManager.deleteObservers();
			musicManager.unBindService();
			PlayerNotificationManager notificationManager = PlayerNotificationManager.getInstence(context);
			notificationManager.clearNotify(50);
		}
		MusicPlayerManager.destoryManager();
	}

}
