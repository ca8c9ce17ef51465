/*
 * Hides the owner's volume panel; VolumeSeekListener posts it one second after the user lets go of
 * the volume bar.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;

/**
 * 延迟一秒之后发出
 */
final class HideVoiceRunnable implements Runnable {
    
    final VolumeSeekListener listener;

    HideVoiceRunnable(VolumeSeekListener owner) {
        this.listener = owner;
    }

    @Override
    public final void run() {
        listener.owner.voicePanel.setVisibility(View.GONE);
    }
};
