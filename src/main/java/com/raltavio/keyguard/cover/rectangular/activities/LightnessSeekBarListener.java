/*
 * Maps the 0–100 seek bar to a 0.0–1.0 brightness: dragging previews it live, and releasing also
 * saves it to the app settings.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.widget.SeekBar;

final class LightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final LightnessView owner;
	
	LightnessSeekBarListener(LightnessView lightnessView) {
		this.owner = lightnessView;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		owner.notifyUpdateKviewBrightness(progress / 100f);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Example: progress 45 becomes 0.45, which is saved and then applied.
		float value = seekBar.getProgress() / 100f;
		owner.settings.set_coverwindow_brightness(value);
		owner.notifyUpdateKviewBrightness(value);
	}

}
