/*
 * Base for the cover's clock faces. getClockByType builds a subclass from a type number; the
 * subclass inflates contentView and binds its views, and getView hands that view out with an
 * attach listener. Attaching starts a TickThread that stores the current second in progress and
 * posts message 1 to tickHandler, which passes it to timeChangeListener on the handler's thread;
 * detaching stops the thread. updateTime fills whichever time and date views the layout has, and
 * four tables built by init map weather id strings to drawable ids for different icon sets. The
 * constructor runs init before any subclass code runs, so contentView is still null at that point.
 */
package com.raltavio.keyguard.cover.rectangular.clock;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.TimeFormatter;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.cover.round.widget.AnalogClock1;

import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 显示时间的元素的基类
 * 
 */
public abstract class BaseClock {

	public static final int[] hourSlots = new int[] { 4, 5 };

	public static final int[] minuteSlots = new int[] { 5, 6 };

	public static final int[] dateSlots = new int[] { 8, 1 };

	public static final int[] weekSlots = new int[] { 10, 1 };

	public static final int[] weatherSlots = new int[] { 3, 1, 2 };

	public static final int[] lunarSlots = new int[] { 9, 4, 5 };

	/**
	 * These are the same numbers that getClockByType maps to the AnalogClockStyle classes.
	 */
	public static final int[] fullSlots = new int[] { 4, 5, 6, 7, 9, 11 };

	/**
	 * Clock types offered for the "bosjon" OEM. The settings page stores entry i for pager
	 * position i; these are the two clocks the cover itself offers.
	 */
	public static final int[] OEM_EXTRA_CLOCK_TYPES = new int[] { 1, 2 };

	/**
	 * Null until the subclass constructor inflates it after super() returns. setDialRunning checks
	 * for null, but bindViews, getView and the attach handlers assume it is set.
	 */
	protected View contentView; // 显示view

	/** 小时、分钟、日期、星期 */
	protected TextView hourText = null, dayText = null, weekText = null,
	/** 农历 日期. */
	chineseDateText = null
	/** 当前气温. */
	, todayTempText = null, todayHighText = null, todayLowText = null, weatherText = null;
	/** 实况天气图标显示的控件. */
	protected ImageView weatherIcon = null;

	final int scaleMode = 1;

	/**
	 * Simple name of the concrete subclass, so setViewLayoutParams2's error log shows which face
	 * failed.
	 */
	private String logTag;
	protected Context context;

	/** 默认图片资源的集合 */
	private Hashtable idToNormalIcon;

	/** 自定义默认图片资源的集合 (style 1) */
	private Hashtable idToRoundIcon;

	/** 自定义默认图片资源的集合 (style 2) */
	private Hashtable idToSideIcon;

	/** 品牌样式默认图片资源的集合 */
	private Hashtable idToBrandIcon;

	/** 负责不停刷新progress数据. */
	Handler tickHandler = new ClockHandler(this);
	/**
	 * Thread started by the last startTime; stopTime flags it to end and drops the reference, so
	 * only one ticker is referenced at a time.
	 */
	private TickThread tickThread = null;
	/**
	 * Written by TickThread on its own thread and read by ClockHandler on the handler's thread;
	 * holds the second value TimeFormatter.getSecond returned on the last tick.
	 */
	protected int progress;
	/**
	 * Receives each tick's second once set through setOnTimeChangeInterface; ticks that arrive
	 * while it is null are dropped.
	 */
	TimeChangeListener timeChangeListener = null;

	/**
	 * The four tables are created before init() fills them. init runs here, before the subclass
	 * constructor body, so it must not touch views.
	 */
	public BaseClock(Context context) {
		super();
		logTag = getClass().getSimpleName();

		idToNormalIcon = new Hashtable();
		idToRoundIcon = new Hashtable();
		idToSideIcon = new Hashtable();
		idToBrandIcon = new Hashtable();

		this.context = context;
		init();
	}

	/**
	 * 根据类型创建时钟
	 * 
	 * @param num
	 *            时钟类型 1~12
	 * @return 未知类型返回 null
	 */
	public static BaseClock getClockByType(Context context, int num) {
		// Numbers 1 to 12 each build one concrete face, for example 3 builds HongMiClock. Any
		// other number, including 0, negatives and 13, falls through to default and returns null,
		// so callers must check the result.
		BaseClock c = null;

		switch (num) {
		case 1:
			c = new WatchSportsView(context);
			break;
		case 2:
			c = new NumberClockView(context);
			break;
		case 3:
			c = new HongMiClock(context);
			break;
		case 4:
			c = new AnalogClockStyle1(context);
			break;
		case 5:
			c = new AnalogClockStyle2(context);
			break;
		case 6:
			c = new AnalogClockStyle3(context);
			break;
		case 7:
			c = new AnalogClockStyle4(context);
			break;
		case 8:
			c = new HonorClockView(context);
			break;
		case 9:
			c = new AnalogClockStyle5(context);
			break;
		case 10:
			c = new SamsungClockView(context);
			break;
		case 11:
			c = new AnalogClockStyle6(context);
			break;
		case 12:
			c = new YuanhanClockView(context);
			break;
		default:
			break;
		}

		return c;
	}

	/**
	 * 
	 * 装配控件
	 * 
	 */
	protected void bindViews() {
		// findViewById yields null when the subclass layout lacks an id. updateTime guards each
		// text view for that reason, while subclass weather code uses todayTempText and
		// weatherIcon directly.
		hourText = (TextView) contentView.findViewById(R.id.txt_time_hour);
		dayText = (TextView) contentView.findViewById(R.id.txt_time_day);
		weekText = (TextView) contentView.findViewById(R.id.txt_time_week);

		chineseDateText = (TextView) contentView
				.findViewById(R.id.txt_time_chinese_date);
		todayTempText = (TextView) contentView
				.findViewById(R.id.txt_today_temperature);
		todayHighText = (TextView) contentView
				.findViewById(R.id.txt_today_temperature_high);
		todayLowText = (TextView) contentView
				.findViewById(R.id.txt_today_temperature_low);
		// 实时天气图标
		weatherIcon = (ImageView) contentView
				.findViewById(R.id.home_weather_icon);
	}

	/**
	 * Gives v new LinearLayout params of size w by h, with a left margin of 0 and the given right,
	 * top and bottom margins. These replace whatever params v had before.
	 */
	protected final void setViewLayoutParams2(View v, int w, int h, int right,
			int top, int bottom) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);

		lp.leftMargin = 0;
		lp.rightMargin = right;
		lp.topMargin = top;
		lp.bottomMargin = bottom;

		try {
			v.setLayoutParams(lp);
		} catch (Exception e) {
			Log.e(logTag, "setViewLayoutParams() -- 出错了。。。。。");
			e.printStackTrace();
		}

	}

	/**
	 * Reads the clock once and formats hour-minute and date from that instant. The week and lunar
	 * strings are not given that instant; TimeFormatter produces them from its own inputs.
	 */
	protected void updateTime() {
		Date now = new Date(System.currentTimeMillis());
		String hour = TimeFormatter.getHourAndMinu(now);

		if (hourText != null) {
			hourText.setText(hour);
		}

		String currentTime = TimeFormatter.getInterNationalDate(context, now);

		if (dayText != null) {
			dayText.setText(currentTime);
		}

		String currentWeek = TimeFormatter.getWeek(context);

		if (weekText != null) {
			weekText.setText(currentWeek);
		}

		// The lunar line is the resource prefix followed by getChineseDate(null). It is built on
		// every call, even when it is hidden right after.
		String chineseCurrentTIme = context
				.getResources()
				.getString(R.string.home_date_chinese_str_start)
				+ TimeFormatter.getChineseDate(null);

		// Only the language part of the default locale decides. zh, zh_CN and zh_TW all show the
		// lunar line, while en or ja set it to GONE so it takes no layout space.
		String deviceLanguage = Locale.getDefault().getLanguage();
		boolean isChinese = false;
		if (deviceLanguage != null
				&& deviceLanguage.toLowerCase().startsWith("zh")) {
			isChinese = true;
		}

		if (chineseDateText != null) {
			if (isChinese) {
				chineseDateText.setVisibility(View.VISIBLE);
				chineseDateText.setText(chineseCurrentTIme);
			} else {
				chineseDateText.setVisibility(View.GONE);
			}
		}
	}

	/** 将字符串中换行符去除 */
	public static String resetString(String oldString) {
		// Null or empty input is returned as is. Otherwise CR and LF are removed only when the
		// stored home clock type is 3, the type getClockByType maps to HongMiClock; for example
		// "12\r\n05" becomes "1205". Every other type gets the input back unchanged.
		if (TextUtils.isEmpty(oldString)) {
			return oldString;
		} else {
			int clocktype = HomeSettings.getHomeClockType();
			switch (clocktype) {
			case 3: // 小米样式
				String newString = oldString.replace("\r\n", "").replace("\r",
						"").replace("\n", "");
				return newString;
			default:
				return oldString;
			}
		}
	}

	/**
	 * 开始tick
	 */
	public void startTime() {
		// stopTime first flags any running ticker and stops the dial. updateTime then paints the
		// current time at once instead of waiting up to a second for the first tick; the new
		// thread and the dial start last.
		this.stopTime();
		this.updateTime();

		this.tickThread = new TickThread(this);
		tickThread.start();
		setDialRunning(true);
	}

	/**
	 * The analog faces draw the time with the AnalogClock1 dial of their layout, which keeps its
	 * own tick; it runs while the clock does.
	 */
	private void setDialRunning(boolean running) {
		// Looks up round_clock in the current layout on each call. A null contentView, a missing
		// id or a view of another type makes both start and stop no-ops.
		View dial = contentView == null ? null : contentView.findViewById(R.id.round_clock);
		if (dial instanceof AnalogClock1) {
			if (running) {
				((AnalogClock1) dial).start();
			} else {
				((AnalogClock1) dial).stop();
			}
		}
	}

	/**
	 * 停止tick
	 */
	public void stopTime() {
		// This only clears the volatile flag. The thread sees it after its current one-second
		// sleep, so one more tick message can still reach the handler after stopTime returns.
		if (this.tickThread != null) {
			this.tickThread.running = false;
			this.tickThread = null;
		}
		setDialRunning(false);
	}

	/**
	 * 缩放 view
	 */
	public void excuteScaleView(float progress) {
	}

	/**
	 * 初始化天气控件
	 */
	public abstract void initWeatherWidgets(HomeWeatherEntity alert);

	/**
	 * 根据天气对应的ID，获取加载资源的int型ID
	 * 
	 * @param id
	 *            天气对应的ID
	 * @return 加载资源的id
	 */
	public int getWeatherIconById(String id) {
		// Logs the id, whether it is present and the table size, then returns the drawable id. An
		// id not in the table, such as "1" instead of "01", returns -1; a null id throws
		// NullPointerException, since Hashtable rejects null keys, and the same holds for the
		// other three lookups.
		Logger.i("getWeatherIconById() -- id:" + id + ", idsExist:"
				+ idToNormalIcon.containsKey(id) + ", size:"
				+ idToNormalIcon.size());
		return idToNormalIcon.containsKey(id) ? (Integer) idToNormalIcon
				.get(id) : -1;
	}

	/**
	 * Same lookup in the round table. HongMiClock turns the -1 miss into the round unknown icon
	 * itself.
	 */
	public int getRoundWeatherIconById(String id) {
		return idToRoundIcon.containsKey(id) ? (Integer) idToRoundIcon.get(id)
				: -1;
	}

	public int getSideWeatherById(String id) {
		return idToSideIcon.containsKey(id) ? (Integer) idToSideIcon.get(id)
				: -1;
	}

	/**
	 * 品牌样式天气图标
	 */
	public int getYuanhanWeatherById(String id) {
		return idToBrandIcon.containsKey(id) ? (Integer) idToBrandIcon
				.get(id) : -1;
	}

	/**
	 * 初始化天气ID与图标资源的对应关系
	 */
	public void init() {
		// Each table is cleared before it is filled, so repeated calls leave the same entries; the
		// constructor and HongMiClock.bindViews both call this. Keys are the strings 01 to 24 plus
		// -1, and they must match weather ids exactly.
		idToNormalIcon.clear();
		// sun
		idToNormalIcon.put("01", R.drawable.weather_sun);
		// 多云
		idToNormalIcon.put("02", R.drawable.weather_cloudy);
		// 阴
		idToNormalIcon.put("03", R.drawable.weather_overcast);
		// 风
		idToNormalIcon.put("04", R.drawable.weather_wind);
		// 小雨
		idToNormalIcon.put("05", R.drawable.weather_littlerain);
		// 中雨
		idToNormalIcon.put("06", R.drawable.weather_middlerain);
		// 大雨
		idToNormalIcon.put("07", R.drawable.weather_heavyrain);
		// 暴雨
		idToNormalIcon.put("08", R.drawable.weather_torrentialrain);
		// 小雪
		idToNormalIcon.put("09", R.drawable.weather_littlesnow);
		// 中雪
		idToNormalIcon.put("10", R.drawable.weather_moderatesnow);
		idToNormalIcon.put("11", R.drawable.weather_lightsnow);
		// 暴雪
		idToNormalIcon.put("12", R.drawable.weather_heavysnow);
		// 雨夹雪
		idToNormalIcon.put("13", R.drawable.weather_sleet);
		// 雷阵雨
		idToNormalIcon.put("14", R.drawable.weather_thundershower);
		// 冰雹
		idToNormalIcon.put("15", R.drawable.weather_hail);
		// 雷阵雨夹雹
		idToNormalIcon.put("16", R.drawable.weather_thundershower_hail);
		// 雾
		idToNormalIcon.put("17", R.drawable.weather_fog);
		// 浮尘
		idToNormalIcon.put("18", R.drawable.weather_sandblowing);
		// 扬沙
		idToNormalIcon.put("19", R.drawable.weather_sandstorm);
		// 霜冻
		idToNormalIcon.put("20", R.drawable.weather_frost);
		// 阵雨
		idToNormalIcon.put("21", R.drawable.weather_shower);
		// 阵雪
		idToNormalIcon.put("22", R.drawable.weather_snowshower);
		// 霾
		idToNormalIcon.put("23", R.drawable.weather_haze);
		// 冻雨
		idToNormalIcon.put("24", R.drawable.weather_freezingrain);
		// 未知
		idToNormalIcon.put("-1", R.drawable.weather_unknow);

		idToRoundIcon.clear();
		// sun
		idToRoundIcon.put("01", R.drawable.weather_sun1);
		// 多云
		idToRoundIcon.put("02", R.drawable.weather_cloudy1);
		// 阴
		idToRoundIcon.put("03", R.drawable.weather_overcast1);
		// 风
		idToRoundIcon.put("04", R.drawable.weather_wind1);
		// 小雨
		idToRoundIcon.put("05", R.drawable.weather_littlerain1);
		// 中雨
		idToRoundIcon.put("06", R.drawable.weather_middlerain1);
		// 大雨
		idToRoundIcon.put("07", R.drawable.weather_heavyrain1);
		// 暴雨
		idToRoundIcon.put("08", R.drawable.weather_torrentialrain1);
		// 小雪
		idToRoundIcon.put("09", R.drawable.weather_littlesnow1);
		// 中雪
		idToRoundIcon.put("10", R.drawable.weather_moderatesnow1);
		idToRoundIcon.put("11", R.drawable.weather_lightsnow1);
		// 暴雪
		idToRoundIcon.put("12", R.drawable.weather_heavysnow1);
		// 雨夹雪
		idToRoundIcon.put("13", R.drawable.weather_sleet1);
		// 雷阵雨
		idToRoundIcon.put("14", R.drawable.weather_thundershower1);
		// 冰雹
		idToRoundIcon.put("15", R.drawable.weather_hail1);
		// 雷阵雨夹雹
		idToRoundIcon.put("16", R.drawable.weather_thundershower_hail1);
		// 雾
		idToRoundIcon.put("17", R.drawable.weather_fog1);
		// 浮尘
		idToRoundIcon.put("18", R.drawable.weather_sandblowing1);
		// 扬沙
		idToRoundIcon.put("19", R.drawable.weather_sandstorm1);
		// 霜冻
		idToRoundIcon.put("20", R.drawable.weather_frost1);
		// 阵雨
		idToRoundIcon.put("21", R.drawable.weather_shower1);
		// 阵雪
		idToRoundIcon.put("22", R.drawable.weather_snowshower1);
		// 霾
		idToRoundIcon.put("23", R.drawable.weather_haze1);
		// 冻雨
		idToRoundIcon.put("24", R.drawable.weather_freezingrain1);
		// 未知
		idToRoundIcon.put("-1", R.drawable.weather_unknow1);

		idToSideIcon.clear();
		// sun
		idToSideIcon.put("01", R.drawable.weather_sun2);
		// 多云
		idToSideIcon.put("02", R.drawable.weather_cloudy2);
		// 阴
		idToSideIcon.put("03", R.drawable.weather_overcast2);
		// 风
		idToSideIcon.put("04", R.drawable.weather_wind2);
		// 小雨
		idToSideIcon.put("05", R.drawable.weather_littlerain2);
		// 中雨
		idToSideIcon.put("06", R.drawable.weather_middlerain2);
		// 大雨
		idToSideIcon.put("07", R.drawable.weather_heavyrain2);
		// 暴雨
		idToSideIcon.put("08", R.drawable.weather_torrentialrain2);
		// 小雪
		idToSideIcon.put("09", R.drawable.weather_littlesnow2);
		// 中雪
		idToSideIcon.put("10", R.drawable.weather_moderatesnow2);
		idToSideIcon.put("11", R.drawable.weather_lightsnow2);
		// 暴雪
		idToSideIcon.put("12", R.drawable.weather_heavysnow2);
		// 雨夹雪
		idToSideIcon.put("13", R.drawable.weather_sleet2);
		// 雷阵雨
		idToSideIcon.put("14", R.drawable.weather_thundershower2);
		// 冰雹
		idToSideIcon.put("15", R.drawable.weather_hail2);
		// 雷阵雨夹雹
		idToSideIcon.put("16", R.drawable.weather_thundershower_hail2);
		// 雾
		idToSideIcon.put("17", R.drawable.weather_fog2);
		// 浮尘
		idToSideIcon.put("18", R.drawable.weather_sandblowing2);
		// 扬沙
		idToSideIcon.put("19", R.drawable.weather_sandstorm2);
		// 霜冻
		idToSideIcon.put("20", R.drawable.weather_frost2);
		// 阵雨
		idToSideIcon.put("21", R.drawable.weather_shower2);
		// 阵雪
		idToSideIcon.put("22", R.drawable.weather_snowshower2);
		// 霾
		idToSideIcon.put("23", R.drawable.weather_haze2);
		// 冻雨
		idToSideIcon.put("24", R.drawable.weather_freezingrain2);
		// 未知
		idToSideIcon.put("-1", R.drawable.weather_unknow2);
		// Only the side and brand tables also map a single space to their unknown icon; the normal
		// and round lookups return -1 for it.
		idToSideIcon.put(" ", R.drawable.weather_unknow2);

		idToBrandIcon.clear();
		// sun
		idToBrandIcon.put("01", R.drawable.weather_sun_yuanhan);
		// 多云
		idToBrandIcon.put("02", R.drawable.weather_cloudy_yuanhan);
		// 阴
		idToBrandIcon.put("03", R.drawable.weather_overcast_yuanhan);
		// 风
		idToBrandIcon.put("04", R.drawable.weather_wind_yuanhan);
		// 小雨
		idToBrandIcon.put("05", R.drawable.weather_littlerain_yuanhan);
		// 中雨
		idToBrandIcon.put("06", R.drawable.weather_middlerain_yuanhan);
		// 大雨
		idToBrandIcon.put("07", R.drawable.weather_heavyrain_yuanhan);
		// 暴雨
		idToBrandIcon.put("08", R.drawable.weather_torrentialrain_yuanhan);
		// 小雪
		idToBrandIcon.put("09", R.drawable.weather_littlesnow_yuanhan);
		// 中雪
		idToBrandIcon.put("10", R.drawable.weather_moderatesnow_yuanhan);
		idToBrandIcon.put("11", R.drawable.weather_lightsnow_yuanhan);
		// 暴雪
		idToBrandIcon.put("12", R.drawable.weather_heavysnow_yuanhan);
		// 雨夹雪
		idToBrandIcon.put("13", R.drawable.weather_sleet_yuanhan);
		// 雷阵雨
		idToBrandIcon.put("14", R.drawable.weather_thundershower_yuanhan);
		// 冰雹
		idToBrandIcon.put("15", R.drawable.weather_hail_yuanhan);
		// 雷阵雨夹雹
		idToBrandIcon.put("16", R.drawable.weather_thundershower_hail_yuanhan);
		// 雾
		idToBrandIcon.put("17", R.drawable.weather_fog_yuanhan);
		// 浮尘
		idToBrandIcon.put("18", R.drawable.weather_sandblowing_yuanhan);
		// 扬沙
		idToBrandIcon.put("19", R.drawable.weather_sandstorm_yuanhan);
		// 霜冻
		idToBrandIcon.put("20", R.drawable.weather_frost_yuanhan);
		// 阵雨
		idToBrandIcon.put("21", R.drawable.weather_shower_yuanhan);
		// 阵雪
		idToBrandIcon.put("22", R.drawable.weather_snowshower_yuanhan);
		// 霾
		idToBrandIcon.put("23", R.drawable.weather_haze_yuanhan);
		// 冻雨
		idToBrandIcon.put("24", R.drawable.weather_freezingrain_yuanhan);
		// 未知
		idToBrandIcon.put("-1", R.drawable.weather_unknow_yuanhan);
		idToBrandIcon.put(" ", R.drawable.weather_unknow_yuanhan);
	}

	/**
	 * 获取内容 view，并监听其附加/分离窗口
	 */
	public View getView() {
		// Registers an AttachStateListener before returning the view, so attaching it to a window
		// starts ticking and detaching stops it. Each call adds one more listener.
		contentView.addOnAttachStateChangeListener(new AttachStateListener(
				this));
		return contentView;
	}

	/**
	 * 附加到窗口时调整父容器并开始tick
	 */
	public void onAttatchToWindow() {
		// Only a RelativeLayout parent is adjusted: it is centred horizontally and given a top
		// margin of twice R.dimen.size_10, so 2 × 12.5 px rounds to 25. The cast of rl's own
		// params requires rl itself to sit in a RelativeLayout; otherwise a ClassCastException is
		// thrown.
		if (contentView.getParent() instanceof RelativeLayout) {
			RelativeLayout rl = (RelativeLayout) contentView.getParent();
			rl.setGravity(Gravity.CENTER_HORIZONTAL);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
			layoutParams.setMargins(
					0,
					Math.round(2
							* contentView.getResources().getDimension(
									R.dimen.size_10)), 0, 0);
			rl.setLayoutParams(layoutParams);
		}
		// Ticking starts after the layout change. HongMiClock calls this through super first and
		// then reworks the same parent.
		startTime();
	}

	/**
	 * 析构
	 */
	public void onDettetchFromWindow() {
		stopTime();
	}

	/**
	 * Replaces any earlier listener, so only one receives ticks.
	 */
	public void setOnTimeChangeInterface(TimeChangeListener timeChangeListener) {
		this.timeChangeListener = timeChangeListener;
	}

}
