/*
 * Opens the playlist popup when the player bar's list button is clicked, creating the popup on the
 * first click and reusing it afterwards.
 */
package com.raltavio.keyguard.musicplayer;

import android.view.View;

import com.raltavio.common.utils.MiscUtils;
import com.raltavio.keyguard.musicplayer.view.PlayListPopupWindow;

final class PlaylistClickListener implements android.view.View.OnClickListener {

    final MusicView owner;

    PlaylistClickListener(MusicView musicview) {
        super();
        owner = musicview;
    }

    @Override
    public final void onClick(View view) {
		if (owner.playlistPopup == null) {
			owner.playlistPopup = new PlayListPopupWindow(owner.context, owner.playerBar, owner.musicListView);
			owner.playlistPopup.createPopuWindow();
		}
	    int location[] = new int[2];
		owner.playerBar.getLocationInWindow(location);
		// Each click hands over the current song list, and the popup's x is the bar's window x
		// plus popupOffsetDp converted to pixels.
		owner.playlistPopup.setMusicInfos(owner.musicInfos);
		owner.playlistPopup.showPopWindow(53, location[0] + MiscUtils.dpToPx(owner.context.getResources(), owner.popupOffsetDp), location[1]);
    }
}
