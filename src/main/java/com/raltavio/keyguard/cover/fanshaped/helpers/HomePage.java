/*
 * Home page of the fan-shaped cover. It shows the time as four digit images plus the date and
 * weekday, a weather icon with a temperature range, and a shortcut bar. Missed call, SMS and music
 * callbacks are forwarded to the ShortcutBar, which is built once and moved into each newly
 * created layout. While the page is visible, a receiver stays registered for time ticks and clock
 * changes, and a missed call refresh is posted. Weather results travel as a Bundle through
 * WeatherHandler, which writes the icon and the text.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.DateHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.MusicPlayStateListener;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.WeatherListener;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;

/**
 * @desc 锁定后的首页
 */
public class HomePage extends RotatePage implements MusicPlayStateListener,
		MissCallListener, SmsListener, WeatherListener {

	/**
	 * Built when the page object is constructed; with the no-argument Handler constructor its
	 * messages run on that thread's Looper. Both weather messages and the missed call refresh go
	 * through it.
	 */
	Handler handler = new WeatherHandler(this);
	private String latitude;
	private String longitude;
	private String weatherId;

	/**
	 * Package-visible and shared with MissedCallRunnable. It stays null until the first
	 * onViewCreated, so each callback here checks it before use.
	 */
	ShortcutBar barController;

	/**
	 * Non-null only between a show and the following hide; the hide branch uses it to unregister.
	 */
	private BroadcastReceiver timeReceiver = null;

	private TextView dateText;
	private TextView weekText;
	private DateHelper formatHelper;
	ImageView hourTensImage;
	ImageView hourOnesImage;
	ImageView minuteTensImage;
	ImageView minuteOnesImage;
	int weatherIconRes;
	private ImageView shotView;
	ImageView weatherIcon;
	TextView temperatureText;

	public HomePage() {
		super(R.layout.fanshaped_page_home);
	}

	/**
	 * Needs the views and formatHelper bound by onViewCreated; calling it earlier would reach null
	 * fields.
	 */
	final void refreshTime() {
		// Element i is the hour_i drawable, e.g. numberIds[7] is R.drawable.hour_7.
		int[] numberIds = new int[] { R.drawable.hour_0, R.drawable.hour_1,
				R.drawable.hour_2, R.drawable.hour_3, R.drawable.hour_4,
				R.drawable.hour_5, R.drawable.hour_6, R.drawable.hour_7,
				R.drawable.hour_8, R.drawable.hour_9 };

		// FourImageListener receives this page, whose four digit ImageViews are package-visible.
		TimeFormatter.getNumberTime(numberIds, new FourImageListener(this));

		dateText.setText(formatHelper.getMothAndDay());
		String week = TimeFormatter.getWeek(getContext());
		weekText.setText(week);

	}

	public ImageView getShotView() {
		return shotView;
	}

	@Override
	public void onLocationFind(double latitude, double longitude) {

	}

	@Override
	public void onMissCallReviced(int missCall) {

		// The count is logged, then passed to the bar only if the bar already exists.
		Logger.e("---onMissCallReviced()---count:" + missCall);
		if (barController != null) {

			barController.onMissCallReviced(missCall);
		}

	}

	@Override
	public void onMusicPlayStateChanged(String packageName, String songName,
			String artistName, String albumName, boolean isPlaying) {

		// Play state that arrives before onViewCreated has built the bar is dropped.
		if (barController == null) {
			return;
		}

		if (isPlaying) {

			barController.getMusicIcon().setBackgroundResource(
					R.drawable.fanshape_main_icon_music_playing);

		} else {
			barController.getMusicIcon().setBackgroundResource(
					R.drawable.fanshape_main_icon_music);
		}

	}

	@Override
	public void onSmsReviced(int sms) {

		Logger.e("---onSmsReviced()---count:" + sms);

		if (barController != null) {
			barController.onSmsReviced(sms);
		}

	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();

		formatHelper = new DateHelper();

		weatherIcon = (ImageView) findViewById(R.id.home_weather);

		temperatureText = (TextView) findViewById(R.id.home_temperature);

		dateText = (TextView) findViewById(R.id.home_date);

		weekText = (TextView) findViewById(R.id.home_week);

		hourTensImage = (ImageView) findViewById(R.id.home_time_hour_ten);

		hourOnesImage = (ImageView) findViewById(R.id.home_time_hour_min);

		minuteTensImage = (ImageView) findViewById(R.id.home_time_min_ten);

		minuteOnesImage = (ImageView) findViewById(R.id.home_time_min);

		refreshTime();

		ViewGroup bottomLayout = (ViewGroup) findViewById(R.id.relay_home_bar_container);

		// The bar outlives view re-creation: one instance per page object, reused on every
		// onViewCreated.
		if (barController == null) {
			barController = new ShortcutBar(getContext(), this);
		}

		// A view can have only one parent and addView throws if it already has one, so the bar is
		// detached from its previous layout first.
		ViewGroup oldParent = (ViewGroup) barController.getBarView().getParent();
		if (oldParent != null) {
			oldParent.removeView(barController.getBarView());
		}
		bottomLayout.addView(barController.getBarView());

		shotView = (ImageView) findViewById(R.id.iv_shot_effect);

		shotView.setOnTouchListener(new TouchConsumer(this));

	}

	@Override
	public void onVisibilityChanged(boolean isVisibility) {

		Logger.e("----onVisibilityChanged---is_visibility:" + isVisibility);

		if (isVisibility) {

			// 清除缓存
			CacheUtils.clearCache();

			// The time is redrawn on every show because no tick receiver runs while the page is
			// hidden.
			refreshTime();

			// 注册广播监听
			IntentFilter filter = new IntentFilter();

			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			timeReceiver = new PostingReceiver(this);
			// Registered on each show and paired with the unregister in the hide branch, so ticks
			// reach PostingReceiver only while the page is visible.
			getContext().registerReceiver(timeReceiver, filter);
			// Posted rather than run inline, so the missed call count is read after this callback
			// returns.
			handler.post(new MissedCallRunnable(this));

		} else {
			// Guards a hide that comes before any show; unregistering a receiver that was never
			// registered throws IllegalArgumentException.
			if (timeReceiver != null) {
				getContext().unregisterReceiver(timeReceiver);
			}
			timeReceiver = null;
		}
	}

	@Override
	public void onWeatherUpdateComplated(int statusCode, String cityName,
			String districtName, String weatherId, double temperature,
			double highTemperature, double lowTemperature,
			double currentTemperature, String updateTime) {

		// latitude and longitude hold the high and low temperatures as text, e.g. 28.0 becomes
		// "28.0"; WeatherHandler turns them back into whole degrees.
		this.latitude = String.valueOf(highTemperature);
		this.longitude = String.valueOf(lowTemperature);
		this.weatherId = weatherId;
		// A null weatherId sends no message, leaving the icon and temperature text as they were.
		if (this.latitude == null || this.longitude == null
				|| this.weatherId == null) {

		} else {
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			// The keys Wti, Wta and Wid must match the ones WeatherHandler reads.
			bundle.putString("Wti", latitude);
			bundle.putString("Wta", longitude);
			bundle.putString("Wid", weatherId);
			msg.setData(bundle);
			// A zero delay still goes through the message queue, so the views are changed on the
			// handler's Looper thread, whatever thread reports the weather.
			handler.sendMessageDelayed(msg, 0l);

		}
		Log.e("weather", "------weather-----=" + weatherId + "--" + latitude
				+ "---" + longitude);

	}

	@Override
	public boolean onWeatherUpdating() {
		return false;
	}
}
