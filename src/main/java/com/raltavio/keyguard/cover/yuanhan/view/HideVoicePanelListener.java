/*
 * Click handler on the volume panel's background image that hides the panel owned by
 * YuanhanPlayerBarView.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;

/**
 * 隐藏声音的面板
 */
final class HideVoicePanelListener implements View.OnClickListener {

    final YuanhanPlayerBarView owner;

    HideVoicePanelListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.voicePanel.setVisibility(View.GONE);
    }
};
