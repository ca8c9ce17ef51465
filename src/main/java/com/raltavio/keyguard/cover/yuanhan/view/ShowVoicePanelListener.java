/*
 * Click handler on the volume button that shows the owner's volume panel; HideVoicePanelListener
 * and HideVoiceRunnable hide it.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;

/**
 * 点击音量后弹出面板
 */
final class ShowVoicePanelListener implements View.OnClickListener {
    final YuanhanPlayerBarView owner;

    ShowVoicePanelListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v) {
        owner.voicePanel.setVisibility(View.VISIBLE);
    }
};
