/*
 * Previous-track button handler, mirroring the next button. When a previous track exists, it
 * records pending action 1 and binds the service or skips back at once; otherwise it shows a
 * toast.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;

import java.util.List;

/**
 * 播放上一首
 */
final class PrevListener implements View.OnClickListener {
    final YuanhanPlayerBarView owner;

    PrevListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        int curPosition = owner.playerManager.getmCurPosition();
        if (owner.playerManager.checkHasPrev(owner.playerManager.getCurrentPlayList(), curPosition)) {
            // Read by onBindSuccess, which calls skipTrack(false) after the service connects.
            owner.pendingAction = 1;
            if (!owner.playerManager.isBind()) {
                owner.playerManager.bindService(owner);
            } else {
                owner.skipTrack(false);
            }
        } else {
            List playList = MusicPlayerManager.getInstance(owner.appContext).getCurrentPlayList();
            // A non-empty list means the current track is the first (first_song); null or empty
            // shows no_song.
            if (playList != null && playList.size() > 0) {
                Toast.makeText(owner.getContext(), R.string.first_song, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getContext(), R.string.no_song, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
