/*
 * Play/pause handler for the bar. With no current track it does nothing. Otherwise it plays, or it
 * saves progress, stops and unbinds, binding the service first when needed.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.util.Log;
import android.view.View;

/**
 * 播放或暂停 【播放】
 */
final class PlayPauseListener implements View.OnClickListener {
    final YuanhanPlayerBarView owner;

    PlayPauseListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Log.e("info","******isBind = "+owner.playerManager.isBind()+"*******playerManager.getIsPlaying() = "+owner.playerManager.getIsPlaying());
        // 0 tells onBindSuccess to call play() if binding has to happen first.
        owner.pendingAction = 0;
        if (owner.playerManager.getmCurMusic() != null) {
            // Disabled against repeat taps; onBindSuccess, unBindSuccess, onPrepared or the play
            // branch below turn it back on.
            owner.playButton.setEnabled(false);

            if (!owner.playerManager.isBind()) {
                owner.playerManager.bindService(owner);
            } else {
                if (owner.playerManager.getIsPlaying()) {
                    // 存储播放的进度
                    owner.playerManager.storeProgress();

                    owner.playerManager.stop();
                    // 释放连接
                    owner.playerManager.unBindService();
                    owner.clearAlbumAnim();
                    owner.albumPlaying = false;
                } else {
                    owner.playButton.setEnabled(true);
                    owner.playerManager.play();
                }
            }
        } 
    }
}
