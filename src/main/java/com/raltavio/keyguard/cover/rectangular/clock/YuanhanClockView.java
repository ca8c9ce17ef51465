/*
 * Digital clock face that draws hours, minutes and temperature with digit images, plus date,
 * weekday, city and a weather icon. The constructor inflates the layout and calls bindViews, which
 * hides the weather block and runs updateTime. updateTime both draws the time and looks up the
 * weather views. The view then registers itself for time changes and starts the clock, and
 * updateProgress and window attachment redraw the time. initWeatherWidgets depends on those
 * lookups and fills in or hides the weather block.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;

import java.util.Date;

public final class YuanhanClockView extends BaseClock implements
		TimeChangeListener {
	/** 时间定位数字 */
	private int[] clockDigits = { R.drawable.yuanhan_clock_00,
			R.drawable.yuanhan_clock_01, R.drawable.yuanhan_clock_02,
			R.drawable.yuanhan_clock_03, R.drawable.yuanhan_clock_04,
			R.drawable.yuanhan_clock_05, R.drawable.yuanhan_clock_06,
			R.drawable.yuanhan_clock_07, R.drawable.yuanhan_clock_08,
			R.drawable.yuanhan_clock_09 };
	/** 温度定位数字 */
	private int[] weatherDigits = { R.drawable.yuanhan_clock_00,
			R.drawable.yuanhan_clock_01, R.drawable.yuanhan_clock_02,
			R.drawable.yuanhan_clock_03, R.drawable.yuanhan_clock_04,
			R.drawable.yuanhan_clock_05, R.drawable.yuanhan_clock_06,
			R.drawable.yuanhan_clock_07, R.drawable.yuanhan_clock_08,
			R.drawable.yuanhan_clock_09 };

	/**
	 * Last entity given to initWeatherWidgets; null keeps the weather block hidden.
	 */
	private HomeWeatherEntity weatherEntity = null;
	private TextView locationView;
	private TextView weatherView;
	private ImageView unitView;

	/**
	 * Package-private so WeatherResultCallback can set them; assigned in updateTime, so they stay
	 * null until it first runs.
	 */
	ImageView weatherSign;
	ImageView tensDigit;
	ImageView unitsDigit;

	public YuanhanClockView(Context context) {
		super(context);

		contentView = CoverWindowView.inflatView(context,
				R.layout.yuanhan_cover_clock);
		bindViews();
		setOnTimeChangeInterface(this);
		startTime();
	}

	/**
	 * Reads characters of the decimal string to split a temperature into a sign flag and two digit
	 * images. 23 gives 1, digits[2], digits[3]; 7 gives 1, digits[0], digits[7]; -7 gives -1,
	 * digits[0], digits[7]; -15 gives -1, digits[1], digits[5]. Only two digits are read, so 123
	 * gives tens 1 and units 2. A null listener receives nothing.
	 */
	public static void getWeatherNumber(int temperature, int[] digits,
			WeatherResultListener callbacks) {
		int n1 = 1;
		int n2 = 0;// 十位数
		int n3 = 0;// 个位数

		String tempStr = String.valueOf(temperature);

		if (temperature >= 0) {
			if (temperature < 10) {
				n3 = Integer.valueOf(tempStr.substring(0, 1));
			} else {
				n2 = Integer.valueOf(tempStr.substring(0, 1));
				n3 = Integer.valueOf(tempStr.substring(1, 2));
			}

		} else if (temperature > -10) {
			n1 = -1;
			n3 = Integer.valueOf(tempStr.substring(1, 2));
		} else {
			n1 = -1;
			n2 = Integer.valueOf(tempStr.substring(1, 2));
			n3 = Integer.valueOf(tempStr.substring(2, 3));
		}

		if (callbacks != null) {
			callbacks.onGetWeatherResult(n1, digits[n2], digits[n3]);
		}
	}

	
	@Override
	protected void bindViews() {
		super.bindViews();
		// INVISIBLE keeps the weather block's space, while GONE removes the address line; both
		// stay so until initWeatherWidgets gets an entity.
		contentView.findViewById(R.id.yuanhan_weather).setVisibility(View.INVISIBLE);
		contentView.findViewById(R.id.yuanhan_clock_address).setVisibility(View.GONE);
		// updateTime must run here because it assigns locationView, weatherView, unitView and the
		// digit views that initWeatherWidgets later writes to.
		updateTime();

		init();
	}

	@Override
	public void excuteScaleView(float curScaleProgress) {
		super.excuteScaleView(curScaleProgress);
	}

	@Override
	protected void updateTime() {
		Date currDate = new Date(System.currentTimeMillis());

		ImageView hourOfMinute = (ImageView) contentView
				.findViewById(R.id.cover_clock_yuanhan_time_hour);
		ImageView hourOfTen = (ImageView) contentView
				.findViewById(R.id.cover_clock_yuanhan_time_hour_ten);
		ImageView minuteOfTen = (ImageView) contentView
				.findViewById(R.id.cover_clock_yuanhan_time_minute_ten);
		ImageView minuteOfMinute = (ImageView) contentView
				.findViewById(R.id.cover_clock_yuanhan_time_minute);
		// 地址
		locationView = (TextView) contentView
				.findViewById(R.id.tv_location_yuanhan);
		// 温度数字
		weatherView = (TextView) contentView.findViewById(R.id.tv_weather);

		unitView = (ImageView) contentView.findViewById(R.id.iv_weahter_unit);
		weatherSign = (ImageView) contentView
				.findViewById(R.id.iv_weather_current_positive);
		tensDigit = (ImageView) contentView
				.findViewById(R.id.iv_weather_current_ten);
		unitsDigit = (ImageView) contentView
				.findViewById(R.id.iv_weather_current_bits);

		// TimeFormatter picks images from clockDigits and hands their ids to ClockTimeCallback,
		// which sets the hour and minute views.
		TimeFormatter.getNumberTime(clockDigits, new ClockTimeCallback(this,
				hourOfMinute, hourOfTen, minuteOfTen, minuteOfMinute));

		String dateStr = TimeFormatter.getYuanhanTypeDate(currDate);
		if (dayText != null) {
			dayText.setText(dateStr);
		}

		String weekStr = TimeFormatter.getWeek(context);
		
		// 转义星期
		if(weekStr != null && !"".equals(weekStr)) {
			// Compares against the seven home_date_week strings and swaps in this face's matching
			// variant; a name that matches none is kept unchanged.
			if (weekStr.equals(context.getResources().getString(R.string.home_date_week_1)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_1);
			else if (weekStr.equals(context.getResources().getString(R.string.home_date_week_2)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_2);
			else if (weekStr.equals(context.getResources().getString(R.string.home_date_week_3)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_3);
			else if (weekStr.equals(context.getResources().getString(R.string.home_date_week_4)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_4);
			else if (weekStr.equals(context.getResources().getString(R.string.home_date_week_5)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_5);
			else if (weekStr.equals(context.getResources().getString(R.string.home_date_week_6)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_6);
			else if (weekStr.equals(context.getResources().getString(R.string.home_date_week_7)))
				weekStr = context.getResources().getString(R.string.yuanhan_date_week_7);
		}
		

		
		if (weekText != null) {
			weekText.setText(weekStr);
		}
	}

	@Override
	public void updateProgress(int pros) {
		updateTime();
	}

	@Override
	public void onAttatchToWindow() {
		super.onAttatchToWindow();
		updateTime();
	}

	@Override
	public void initWeatherWidgets(HomeWeatherEntity entity) {
		weatherEntity = entity;
		if (weatherEntity != null) {
			contentView.findViewById(R.id.yuanhan_weather).setVisibility(
					View.VISIBLE);
			contentView.findViewById(R.id.yuanhan_clock_address).setVisibility(
					View.VISIBLE);
			Logger.e("温度：" + weatherEntity.getT());

			// The city's last character is dropped before display, so the city must be non-empty
			// for substring to succeed.
			String cityStr = weatherEntity.getCity();
			Logger.e("定位城市："
					+ cityStr.substring(0, cityStr.length() - 1));

			locationView.setText(cityStr.substring(0, cityStr.length() - 1));
			weatherView.setText((int) weatherEntity.getT() + "°");

			// The temperature is cast to int for both the text label and the digit images.
			getWeatherNumber((int) weatherEntity.getT(), weatherDigits,
					new WeatherResultCallback(this));

			// A unit setting of 1 shows the Fahrenheit image; any other value shows Celsius.
			if (StyleSettings.getUpdateWeatherUnit() == 1) {
				// 显示°F
				unitView.setImageResource(R.drawable.fahrenheit);
			} else {
				// 显示°C
				unitView.setImageResource(R.drawable.celsius);
			}
			// When getSideWeatherById returns -1 the unknown-weather image is used; otherwise
			// getYuanhanWeatherById supplies the icon.
			weatherIcon
					.setImageResource(getSideWeatherById(weatherEntity.getW()) == -1 ? R.drawable.weather_unknow_yuanhan
							: getYuanhanWeatherById(weatherEntity.getW()));

			contentView.findViewById(R.id.iv_weahter_unit).setVisibility(
					View.VISIBLE);
		} else {
			// A null entity returns the weather block and address line to the hidden state set in
			// bindViews.
			contentView.findViewById(R.id.yuanhan_weather).setVisibility(
					View.INVISIBLE);
			contentView.findViewById(R.id.yuanhan_clock_address).setVisibility(
					View.GONE);
		}
	}

}
