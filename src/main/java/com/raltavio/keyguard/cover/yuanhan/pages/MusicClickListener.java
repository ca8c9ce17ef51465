/*
 * Opens the song-list popup for the player bar. The popup is built on the first click and reused
 * after that, and its list is refreshed from the page on each click. It is shown at the bar's
 * window position, shifted right by popupOffset (45) converted with dpToPx.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.view.Gravity;
import android.view.View;

import com.raltavio.common.utils.MiscUtils;
import com.raltavio.keyguard.musicplayer.view.PlayListPopupWindow;

final class MusicClickListener implements View.OnClickListener {
	final MusicPage page;

	MusicClickListener(MusicPage musicpage) {
		page = musicpage;
	}

	@Override
	public final void onClick(View v) {
		if (page.musicPopup == null) {
			page.musicPopup = new PlayListPopupWindow(page.context, MusicPage .playerBar, page.musicListView);
			page.musicPopup.createPopuWindow();
		}
		int[] location = new int[2];
		MusicPage.playerBar.getLocationInWindow(location); 
		page.musicPopup.setMusicInfos(page.musicList);
		page.musicPopup.showPopWindow(Gravity.RIGHT | Gravity.TOP,
				location[0] + MiscUtils.dpToPx(page.context.getResources(), page.popupOffset),
				location[1]);
	}
}
