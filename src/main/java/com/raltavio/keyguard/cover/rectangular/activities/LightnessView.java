/*
 * Brightness setting panel: loads AppSettings, shows a 0–100 seek bar at the stored brightness,
 * and wires close, home and background-blocking listeners. Live preview and saving happen in
 * LightnessSeekBarListener through the package-visible settings field.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.widget.SeekBar;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.settings.AppSettings;

public class LightnessView extends CoverPanelView {

	private SeekBar seekBar;
	private boolean initialized = false;
	private Context context;
	
	AppSettings settings;
	
	public LightnessView(Context context) {
		super(context);
		this.context = context;
		
		setContent(R.layout.setting_lightness);
		
		settings = AppSettings.load(this.context);
		
		seekBar = (SeekBar) findViewById(R.id.lightness_seekbar);
		seekBar.setMax(100);
		// Stored brightness is a 0.0–1.0 fraction; e.g. 0.6 becomes progress 60, with the cast
		// truncating any remainder.
		seekBar.setProgress((int) (settings.get_coverwindow_brightness()*100));
		seekBar.setOnSeekBarChangeListener(new LightnessSeekBarListener(this));
		
		findViewById(R.id.view_lightness_bg).setOnTouchListener(new LightnessTouchListener(this));
		
		initHeader();
	}
	
	/**
	 * Opens this panel from any other cover panel.
	 */
	public static void startLightnessView(CoverPanelView from) {
		from.startView(LightnessView.class);
	}

	@Override
	protected void initHeader() {
		super.initHeader();
		
		setLeftButton(new LightnessCloseListener(this));
		setRightButton(new LightnessHomeListener(this));
		setTitle(R.string.setting_lightness_title);
	}

	@Override
	public void onCreate(Context context) {
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
	}

}
