/*
 * Clock face that shows the hour and minute as four digit images, plus date, week and current
 * weather, on a layout inflated in its constructor. It is its own time listener, so each tick
 * message reaches updateProgress, which redraws everything through updateTime. On attach it moves
 * its parent to the left. initWeatherWidgets keeps the latest weather entity so that the next
 * attach can show or hide the weather area again. getSystemBackground and getWallpaperpath save
 * the system wallpaper to a file under the background path.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.common.utils.BitmapUtil;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.OnResultListener;
import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;

import java.util.Date;

/**
 * 小米样式
 */
public final class HongMiClock extends BaseClock implements TimeChangeListener {

	/** 保存某个时刻的天气信息 */
	private HomeWeatherEntity weatherEntity = null;

	/**
	 * By the time super returns, init has filled the icon tables. contentView must be inflated
	 * before bindViews, and the listener set before startTime, or the first ticks are dropped.
	 * Ticking starts here, before attach; attaching calls startTime again, which stops this first
	 * thread.
	 */
	public HongMiClock(Context context) {
		super(context);
		Logger.i("HongMiClock() -- 生成一个新的小米时间....");
		contentView = CoverWindowView.inflatView(context,
				R.layout.cover_clock_hongmi);
		bindViews();

		this.setOnTimeChangeInterface(this);

		// 启动时间
		this.startTime();
	}

	/** 获取系统壁纸作为view的背景 */
	public static void getSystemBackground(Context context,
			OnResultListener onResultListener) {
		Logger.i("getSystemBackground()");
		WallpaperManager wallpaperManager = (WallpaperManager) context
				.getSystemService(Context.WALLPAPER_SERVICE);
		Drawable wallpaperDrawable = wallpaperManager.getDrawable();
		Bitmap wallpaperBitmap = BitmapUtil
				.drawableToBitmap(wallpaperDrawable);

		// When the wallpaper drawable cannot be turned into a bitmap, nothing is saved and
		// onResultListener is not called from here.
		if (wallpaperBitmap != null) {
			BitmapUtil.saveBitmap(getWallpaperpath(context), wallpaperBitmap,
					100, onResultListener);
		}
	}

	/** 获取背景图片保存的路径 */
	public static String getWallpaperpath(Context context) {
		return PathUtils.getBackgroundPath(context) + "/wallpaper.jpg";
	}

	@Override
	protected final void bindViews() {
		// super.bindViews must run first so that dayText and weekText exist before updateTime
		// writes them. The init call refills tables the constructor already filled.
		super.bindViews();
		// 更新时间
		updateTime();

		this.init();
	}

	@Override
	protected final void updateTime() {
		// now feeds only the date. The digits come from getNumberTime, which is not passed this
		// instant.
		Date now = new Date(System.currentTimeMillis());

		ImageView hour = (ImageView) contentView
				.findViewById(R.id.cover_clock_hongmi_time_hour);
		ImageView hourTen = (ImageView) contentView
				.findViewById(R.id.cover_clock_hongmi_time_hour_ten);
		ImageView minuteTen = (ImageView) contentView
				.findViewById(R.id.cover_clock_hongmi_time_minute_ten);
		ImageView minute = (ImageView) contentView
				.findViewById(R.id.cover_clock_hongmi_time_minute);

		// Ten digit drawables ordered by name suffix 0 to 9. getNumberTime reports resource ids
		// back through NumberTimeCallback, which sets them on the four views looked up above.
		int[] numbers = { R.drawable.xiaomi_0, R.drawable.xiaomi_1,
				R.drawable.xiaomi_2, R.drawable.xiaomi_3, R.drawable.xiaomi_4,
				R.drawable.xiaomi_5, R.drawable.xiaomi_6, R.drawable.xiaomi_7,
				R.drawable.xiaomi_8, R.drawable.xiaomi_9 };

		TimeFormatter.getNumberTime(numbers, new NumberTimeCallback(this, hour, hourTen, minuteTen, minute));

		/** 更新日期 */
		String currentTime = TimeFormatter.getInterNationalDate(context, now);
		if (dayText != null) {
			dayText.setText(currentTime);
		}

		/** 更新星期 */
		String currentWeek = TimeFormatter.getWeek(context);
		if (weekText != null) {
			weekText.setText(currentWeek);
		}
	}

	@Override
	public final void excuteScaleView(float progress) {
		super.excuteScaleView(progress);
	}

	@Override
	public final void initWeatherWidgets(HomeWeatherEntity bean) {
		this.weatherEntity = bean;
		if (this.weatherEntity != null) {
			/**
			 * 有实况天气时显示天气区域
			 */
			contentView.findViewById(R.id.cover_clock_weather_container)
					.setVisibility(View.VISIBLE);
			String currentWeatherStr = context.getResources().getString(
					R.string.home_weather_current);
			// A unit setting of 1 appends ℉; any other value appends ℃.
			if (StyleSettings.getUpdateWeatherUnit() == 1) {
				currentWeatherStr = currentWeatherStr + "℉";
			} else {
				currentWeatherStr = currentWeatherStr + "℃";
			}

			Logger.i("initWeatherWidgets() -- currentWeatherStr:"
					+ String.format(currentWeatherStr,
							(int) this.weatherEntity.getT()));
			Logger.i("initWeatherWidgets() -- w icon:"
					+ this.weatherEntity.getW());

			// The resource text is used as a format string with one int argument. The (int) cast
			// truncates toward zero, so a reading of 23.6 prints as 23. This branch requires the
			// layout to contain both the temperature text and the weather icon.
			todayTempText
					.setText(String.format(currentWeatherStr,
							(int) this.weatherEntity.getT()));

			// A miss in the round table (-1) falls back to the round unknown icon; on a hit the
			// lookup runs twice.
			weatherIcon
					.setImageResource(getRoundWeatherIconById(this.weatherEntity
							.getW()) == -1 ? R.drawable.weather_unknow1
							: getRoundWeatherIconById(this.weatherEntity
									.getW()));
		} else {
			/**
			 * 若不存在实况天气，则隐藏区域
			 */
			contentView.findViewById(R.id.cover_clock_weather_container)
					.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAttatchToWindow() {
		// super centres the parent and starts ticking. The code below then sets the same parent to
		// left gravity, and setMargins replaces all four margins, so the base's top margin becomes
		// 0 and the left margin is the left-margin dimension.
		super.onAttatchToWindow();
		// 更新时间
		updateTime();

		/**
		 * 调整父容器在左边
		 */
		if (contentView.getParent() instanceof RelativeLayout) {
			RelativeLayout rl = (RelativeLayout) contentView.getParent();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
			rl.setGravity(Gravity.LEFT);
			layoutParams.setMargins(
					(int) Math
							.round(contentView.getContext()
									.getResources()
									.getDimension(
											R.dimen.cover_xiaomi_home_left_margin)),
					0, 0, 0);
		}
		/**
		 * 判断即时天气对象是否为空
		 */
		if (weatherEntity != null) {
			contentView.findViewById(R.id.cover_clock_weather_container)
					.setVisibility(View.VISIBLE);
		} else {
			/**
			 * 若不存在实况天气，则隐藏区域
			 */
			contentView.findViewById(R.id.cover_clock_weather_container)
					.setVisibility(View.GONE);
		}
	}

	@Override
	public final void updateProgress(int progress) {
		// The second value is ignored; every tick redraws the digits, date and week.
		this.updateTime();
	}
}
