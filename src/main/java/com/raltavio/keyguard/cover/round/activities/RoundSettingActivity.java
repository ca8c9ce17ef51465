/*
 * Settings menu of the round cover. onViewCreated binds five rows, and onClick routes the style,
 * brightness and breath-light rows to their pages and the back button to FunctionPage. The "more"
 * row shows a tip for one second through RoundSettingTipHider and calls regisOpenActivity.
 * openActivity then starts FanshapedMainActivity in a new task.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.settings.fansheped.FanshapedMainActivity;

public class RoundSettingActivity extends RoundPage implements View.OnClickListener{

	private LinearLayout styleLayout;
	private LinearLayout lightLayout;
	private LinearLayout breathLayout;
	private ImageView backView;
	/**
	 * Package-private so RoundSettingTipHider can hide it.
	 */
	TextView tipView;
	
	/**
	 * Per-instance handler, used only to hide the tip after a delay.
	 */
	private Handler handler = new Handler();
	
	public RoundSettingActivity() {
		super(R.layout.round_page_setting);
	}

	@Override
	public boolean isOpenActivityActive() {
		return super.isOpenActivityActive();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_round_setting_style://风格设置
			go(RoundClockStylePage.class);
			break;
		case R.id.linear_round_setting_light://亮度调节
			go(RoundLightnessPage.class);
			break;
		case R.id.linear_round_setting_breath://呼吸灯
			go(RoundBreathLightActivity.class);
			break;
		case R.id.linear_round_setting_more://更多设置
			regisOpenActivity();
			
			String tip = this.getContext().getString(R.string.round_open_cover_setting_more);
			tipView.setText(tip);
			tipView.setVisibility(View.VISIBLE);
			
			// After 1000 ms, RoundSettingTipHider sets the tip to GONE; repeated taps each post
			// their own hider.
			handler.postDelayed(new RoundSettingTipHider(this), 1000);
			break;
		case R.id.imgview_round_setting_back://返回
			go(FunctionPage.class);
			break;

		default:
			break;
		}
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		styleLayout = (LinearLayout) findViewById(R.id.linear_round_setting_style);
		lightLayout = (LinearLayout) findViewById(R.id.linear_round_setting_light);
		breathLayout = (LinearLayout) findViewById(R.id.linear_round_setting_breath);
		// Kept as a local because onClick tells rows apart by view id, not by field.
		LinearLayout moreLayout = (LinearLayout) findViewById(R.id.linear_round_setting_more);
		backView = (ImageView) findViewById(R.id.imgview_round_setting_back);
		
		// Must be bound before any click, since the "more" branch writes to it.
		tipView = (TextView) findViewById(R.id.round_setting_tip_view);
		
		styleLayout.setOnClickListener(this);
		lightLayout.setOnClickListener(this);
		breathLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
	}

	@Override
	public void openActivity() {
		super.openActivity();
		Intent intent = new Intent();
		intent.setClass(getContext(), FanshapedMainActivity.class);
		// The flag lets startActivity work even when getContext() is not an Activity context,
		// which Android otherwise rejects.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}
}
