/*
 * Next-track button handler. When the manager reports a following track, it records pending action
 * 2 and either binds the player service or skips at once; otherwise it shows a toast explaining
 * why nothing happens.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.musicplayer.manager.MusicPlayerManager;

import java.util.List;

/**
 * 播放下一首
 */
final class NextListener implements View.OnClickListener {
    final YuanhanPlayerBarView owner;

    NextListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        int curPosition = owner.playerManager.getmCurPosition();
        if (owner.playerManager.checkHasNext(owner.playerManager.getCurrentPlayList(), curPosition, true)) {
            // If binding is needed, onBindSuccess reads this value back and calls skipTrack(true)
            // once connected.
            owner.pendingAction = 2;
            if (!owner.playerManager.isBind()) {
                owner.playerManager.bindService(owner);
            } else {
                owner.skipTrack(true);
            }
        } else {
            List playList = MusicPlayerManager.getInstance(owner.appContext).getCurrentPlayList();
            // A null or empty list shows no_song; a non-empty one means the current track is the
            // last, shown as last_song.
            if (playList != null && playList.size() > 0) {
                Toast.makeText(owner.getContext(), R.string.last_song, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getContext(), R.string.no_song, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
