/*
 * Cycles the play mode 0, 1, 2 and back to 0 via (type + 1) % 3, updating the button icon before
 * storing the new mode in the manager.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;

/**
 * 设置播放模式
 */
final class PlayTypeListener implements View.OnClickListener {
    final YuanhanPlayerBarView owner;

    PlayTypeListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        int nextType = (owner.playerManager.getPlayType() + 1) % 3;
        
        owner.changePlayTypeText(nextType);
        owner.playerManager.setPlayType(nextType);
    }
};
