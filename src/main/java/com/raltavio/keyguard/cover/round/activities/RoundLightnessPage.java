package com.raltavio.keyguard.cover.round.activities;

import android.view.View;
import android.widget.SeekBar;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.settings.AppSettings;

/**
 * Round-cover brightness page. Dragging the bar sets the cover window's brightness at once; the
 * value is saved when the drag ends. Back returns to RoundSettingActivity.
 */
public class RoundLightnessPage extends RoundPage implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;

    public RoundLightnessPage() {
        super(R.layout.round_page_lightness);
    }

    @Override
    public void onClick(View v) {
        go(RoundSettingActivity.class);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        seekBar = (SeekBar) findViewById(R.id.seekbar_round_lightness);
        // Brightness runs from 0 to 1 and the bar from 0 to 100.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.imgview_round_lightness_back).setOnClickListener(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            seekBar.setProgress((int) (AppSettings.load(getContext()).get_coverwindow_brightness() * 100));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Showing the saved value on the bar needs no window update.
        if (fromUser) {
            updateKViewScreenBrightness(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float value = seekBar.getProgress() / 100f;
        AppSettings.load(getContext()).set_coverwindow_brightness(value);
        updateKViewScreenBrightness(value);
    }
}
