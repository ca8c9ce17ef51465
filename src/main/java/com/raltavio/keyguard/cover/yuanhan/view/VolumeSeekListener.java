/*
 * Ties the volume seek bar to the music stream volume and hides the volume panel one second after
 * the user stops dragging.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    
    final YuanhanPlayerBarView owner;

    VolumeSeekListener(YuanhanPlayerBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        // Seek bar progress is used directly as the volume index, with flags 0 so no system volume
        // UI is shown; fromUser is ignored, so programmatic changes also set the volume.
        owner.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        owner.handler.postDelayed(new HideVoiceRunnable(this), 1000);
    }
};
