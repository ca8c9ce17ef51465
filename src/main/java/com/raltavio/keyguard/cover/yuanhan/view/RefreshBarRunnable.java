/*
 * Posted by onPreparing to redraw track info on the handler's thread, then forces the play-state
 * button image whatever refreshPlayerInfo chose.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import cc.pelbedor.kview.oem.nillkin.R;

// 刷新播放信息
final class RefreshBarRunnable implements Runnable {
    final YuanhanPlayerBarView owner;

    RefreshBarRunnable(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }
     
    @Override
    public final void run() {
        owner.refreshPlayerInfo();
        owner.playButton.setBackgroundResource(R.drawable.yuanhan_player_bar_play_selector);
    }
};
