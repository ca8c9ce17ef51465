/*
 * Turns dates and durations into display text: numeric patterns through a new SimpleDateFormat per
 * call, Chinese and resource-localized month, day and weekday names, lunar month and day via
 * LunarCalendar, and relative age labels. The field getters return an empty string for a null
 * Date, while most composite formatters substitute the current time. Composites pass getMonth's
 * unpadded month and getDay's two-digit day onward, so getInternationalMonth and
 * getInternationalDay match exactly those forms. getNumberTime turns an HH:mm string into indexes
 * into a caller's image table and reports them to a TimeResultListener.
 */
package com.raltavio.common.utils;

import android.content.Context;
import android.util.Log;

import cc.pelbedor.kview.oem.nillkin.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {

	/**
	 * Moves back whole 24-hour days from now; zero or negative days give now. With day 2 the
	 * result is now minus 172,800,000 ms.
	 */
	public static Date getBeforeDate(int day) {
		long now = System.currentTimeMillis();
		if (day <= 0)
			day = 0;
		return new Date(now - day * 24 * 60 * 60 * 1000L);
	}

	/**
	 * A null date means now. Month is unpadded and day two digits, so month "3" and day "05" give
	 * the year followed by 年3月05日.
	 */
	public static String getChinaDate(Date d1) {
		if (d1 == null) {
			d1 = new Date(System.currentTimeMillis());
		}
		String year = getYear(d1);
		String month = getMonth(d1);
		String day = getDay(d1);
		StringBuilder buffer = new StringBuilder();
		buffer.append(year).append("年").append(month).append("月").append(day)
				.append("日");
		return buffer.toString();
	}

	/**
	 * ****获取当前日期对应的农历*****
	 * 
	 */
	public static String getChineseDate(Date date) {
		if (date == null) {
			date = new Date(System.currentTimeMillis());
		}
		LunarCalendar lc = new LunarCalendar();
		String year = getYear(date);
		String month = getMonth(date);
		String day = getDay(date);
		StringBuilder sb = new StringBuilder();
		// The Gregorian field strings are parsed back to integers for LunarCalendar; only its
		// month and day text are joined, with no year. A null date means now.
		sb.append(
				lc.getChineseMonth(Integer.valueOf(year),
						Integer.valueOf(month), Integer.valueOf(day))).append(
				lc.getChineseDay(Integer.valueOf(year), Integer.valueOf(month),
						Integer.valueOf(day)));
		return sb.toString();
	}

	/**
	 * Labels the distance between now and createDate; Math.abs makes future dates read like past
	 * ones, and null gives an empty string. Each branch truncates by integer division into
	 * minutes, hours, days, 30-day months or 360-day years: 90 minutes is 5,400,000 / 3,600,000 =
	 * 1, giving 1小时以前, and anything under a minute reads 1分钟以前.
	 */
	public static String getCreateByTime(Date createDate) {
		String createBy = "";
		if (createDate != null) {
			long diff = Math.abs(System.currentTimeMillis()
					- createDate.getTime());
			System.out.println(diff);

			if (diff < 60 * 1000) {
				createBy = "1分钟以前";
			} else if (diff >= 60 * 1000 && diff < 60 * 60 * 1000) {
				createBy = new BigDecimal(diff / (60 * 1000))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "分钟以前";
			} else if (diff >= 60 * 60 * 1000 && diff < 24 * 60 * 60 * 1000) {
				createBy = new BigDecimal(diff / (60 * 60 * 1000))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "小时以前";
			} else if (diff >= 24 * 60 * 60 * 1000
					&& diff < 30 * 24 * 60 * 60 * 1000L) {
				createBy = new BigDecimal(diff / (24 * 60 * 60 * 1000))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "天以前";
			} else if (diff >= 30 * 24 * 60 * 60 * 1000L
					&& diff < 360 * 24 * 60 * 60 * 1000L) {
				// With 30-day months, 45 days is 3,888,000,000 / 2,592,000,000 = 1, so 1月以前.
				createBy = new BigDecimal(diff / (30 * 24 * 60 * 60 * 1000L))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "月以前";
			} else if (diff >= 360 * 24 * 60 * 60 * 1000L) {
				createBy = new BigDecimal(diff / (360 * 24 * 60 * 60 * 1000L))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "年以前";
			}
		}
		return createBy;
	}

	/**
	 * Same buckets as getCreateByTime with short units, except that days stop at one week: 3 days
	 * reads 3天前, while 10 days falls to the month-and-day form.
	 */
	public static String getCreateByTime2(Date createDate) {
		String createBy = "";
		if (createDate != null) {
			long diff = Math.abs(System.currentTimeMillis()
					- createDate.getTime());
			System.out.println(diff);

			if (diff < 60 * 1000) {
				createBy = "1min前";
			} else if (diff >= 60 * 1000 && diff < 60 * 60 * 1000) {
				createBy = new BigDecimal(diff / (60 * 1000))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "min前";
			} else if (diff >= 60 * 60 * 1000 && diff < 24 * 60 * 60 * 1000) {
				createBy = new BigDecimal(diff / (60 * 60 * 1000))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "h前";
			} else if (diff >= 24 * 60 * 60 * 1000
					&& diff < 7 * 24 * 60 * 60 * 1000) {
				createBy = new BigDecimal(diff / (24 * 60 * 60 * 1000))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "天前";
			} else if (diff >= 7 * 24 * 60 * 60 * 1000
					&& diff < 360 * 24 * 60 * 60 * 1000L) {
				// From one week up to a year of 360 days, as in getCreateByTime, the creation date
				// is shown as month and day instead of a count.
				createBy = getSimpleChinaDate(createDate);
			} else if (diff >= 360 * 24 * 60 * 60 * 1000L) {
				createBy = new BigDecimal(diff / (360 * 24 * 60 * 60 * 1000L))
						.setScale(0, BigDecimal.ROUND_HALF_UP).intValue()
						+ "年前";
			}
		}
		return createBy;
	}

	public static String getDate() {
		return getDate(new Date());
	}

	public static String getDate(Date date) {
		// yyyy-MM-dd in the default zone; isSameDay and isToday compare these strings. A fresh
		// formatter per call means no SimpleDateFormat instance is shared between threads.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String getDatetimeMillisecond() {
		return getDatetimeMillisecond(new Date());
	}

	public static String getDatetimeMillisecond(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
	}

	/**
	 * Always two digits, e.g. "05", which is the form getInternationalDay expects.
	 */
	public static String getDay(Date date) {
		if (date != null) {
			return new SimpleDateFormat("dd").format(date);
		}
		return "";
	}

	public static String getHourAndMinu(Date date) {
		if (date != null) {
			return new SimpleDateFormat("HH:mm").format(date);
		}
		return "";
	}

	public static String getHourAndMinuAndSecond(Date date) {
		if (date != null) {
			return new SimpleDateFormat("HH:mm:ss").format(date);
		}
		return "";
	}

	/**
	 * A null date means now, so getMonth and getDay yield a month 1–12 and a day 01–31 that always
	 * match a resource; the two localized parts are joined with no separator.
	 */
	public static String getInterNationalDate(Context context, Date d1) {
		if (d1 == null) {
			d1 = new Date(System.currentTimeMillis());
		}
		String month = getMonth(d1);
		String day = getDay(d1);
		StringBuilder buffer = new StringBuilder();
		buffer.append(getInternationalMonth(context, month)).append(
				getInternationalDay(context, day));
		return buffer.toString();
	}

	/**
	 * Matches only two-digit days from "01" to "31"; "5" or any other string gives null. context
	 * is used only when a day matches.
	 */
	public static String getInternationalDay(Context context, String day) {
		String result = null;
		if ("01".equals(day)) {
			result = context.getString(R.string.home_clock_day_1);
		} else if ("02".equals(day)) {
			result = context.getString(R.string.home_clock_day_2);
		} else if ("03".equals(day)) {
			result = context.getString(R.string.home_clock_day_3);
		} else if ("04".equals(day)) {
			result = context.getString(R.string.home_clock_day_4);
		} else if ("05".equals(day)) {
			result = context.getString(R.string.home_clock_day_5);
		} else if ("06".equals(day)) {
			result = context.getString(R.string.home_clock_day_6);
		} else if ("07".equals(day)) {
			result = context.getString(R.string.home_clock_day_7);
		} else if ("08".equals(day)) {
			result = context.getString(R.string.home_clock_day_8);
		} else if ("09".equals(day)) {
			result = context.getString(R.string.home_clock_day_9);
		} else if ("10".equals(day)) {
			result = context.getString(R.string.home_clock_day_10);
		} else if ("11".equals(day)) {
			result = context.getString(R.string.home_clock_day_11);
		} else if ("12".equals(day)) {
			result = context.getString(R.string.home_clock_day_12);
		} else if ("13".equals(day)) {
			result = context.getString(R.string.home_clock_day_13);
		} else if ("14".equals(day)) {
			result = context.getString(R.string.home_clock_day_14);
		} else if ("15".equals(day)) {
			result = context.getString(R.string.home_clock_day_15);
		} else if ("16".equals(day)) {
			result = context.getString(R.string.home_clock_day_16);
		} else if ("17".equals(day)) {
			result = context.getString(R.string.home_clock_day_17);
		} else if ("18".equals(day)) {
			result = context.getString(R.string.home_clock_day_18);
		} else if ("19".equals(day)) {
			result = context.getString(R.string.home_clock_day_19);
		} else if ("20".equals(day)) {
			result = context.getString(R.string.home_clock_day_20);
		} else if ("21".equals(day)) {
			result = context.getString(R.string.home_clock_day_21);
		} else if ("22".equals(day)) {
			result = context.getString(R.string.home_clock_day_22);
		} else if ("23".equals(day)) {
			result = context.getString(R.string.home_clock_day_23);
		} else if ("24".equals(day)) {
			result = context.getString(R.string.home_clock_day_24);
		} else if ("25".equals(day)) {
			result = context.getString(R.string.home_clock_day_25);
		} else if ("26".equals(day)) {
			result = context.getString(R.string.home_clock_day_26);
		} else if ("27".equals(day)) {
			result = context.getString(R.string.home_clock_day_27);
		} else if ("28".equals(day)) {
			result = context.getString(R.string.home_clock_day_28);
		} else if ("29".equals(day)) {
			result = context.getString(R.string.home_clock_day_29);
		} else if ("30".equals(day)) {
			result = context.getString(R.string.home_clock_day_30);
		} else if ("31".equals(day)) {
			result = context.getString(R.string.home_clock_day_31);
		}
		return result;
	}

	/**
	 * Matches only unpadded months "1" to "12" as produced by getMonth; "01" gives null.
	 */
	public static String getInternationalMonth(Context context, String month) {
		String result = null;
		if ("1".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_1);
		} else if ("2".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_2);
		} else if ("3".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_3);
		} else if ("4".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_4);
		} else if ("5".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_5);
		} else if ("6".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_6);
		} else if ("7".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_7);
		} else if ("8".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_8);
		} else if ("9".equals(month)) {
			result = context.getResources()
					.getString(R.string.home_clock_month_9);
		} else if ("10".equals(month)) {
			result = context.getResources().getString(
					R.string.home_clock_month_10);
		} else if ("11".equals(month)) {
			result = context.getResources().getString(
					R.string.home_clock_month_11);
		} else if ("12".equals(month)) {
			result = context.getResources().getString(
					R.string.home_clock_month_12);
		}
		return result;
	}

	/**
	 * Unpadded: March gives "3", December "12".
	 */
	public static String getMonth(Date date) {
		if (date != null) {
			return new SimpleDateFormat("M").format(date);
		}
		return "";
	}

	// Maps each digit of an "HH:mm" string to the matching entry of imageIds.
	public static void getNumberTime(String time, int[] imageIds,
			TimeResultListener listener) {
		// The colon is removed and the first four characters are read as single digits, each an
		// index into imageIds, so the array needs an entry for every digit that can occur. "09:45"
		// becomes 0945 and reports imageIds[0], imageIds[9], imageIds[4], imageIds[5]. Fewer than
		// four digits or a non-digit throws; a null listener still parses but reports nothing.
		if (time != null) {
			time = time.replace(":", "");
			int first = Integer.valueOf(time.substring(0, 1));
			int second = Integer.valueOf(time.substring(1, 2));
			int third = Integer.valueOf(time.substring(2, 3));
			int four = Integer.valueOf(time.substring(3, 4));
			if (listener != null) {
				listener.onGetTimeResult(imageIds[first], imageIds[second],
						imageIds[third], imageIds[four]);
			}
		}
	}

	/**
	 * Uses the current time formatted as HH:mm.
	 */
	public static void getNumberTime(int[] imageIds, TimeResultListener listener) {
		String time = getHourAndMinu(new Date(System.currentTimeMillis()));
		getNumberTime(time, imageIds, listener);
	}

	public static String getSecond(Date date) {
		if (date != null) {
			return new SimpleDateFormat("ss").format(date);
		}
		return "";
	}

	/**
	 * A null date means now; the result is month and day only, e.g. 3月05日.
	 */
	public static String getSimpleChinaDate(Date d1) {
		if (d1 == null) {
			d1 = new Date(System.currentTimeMillis());
		}
		String year = getYear(d1);
		String month = getMonth(d1);
		String day = getDay(d1);
		StringBuilder buffer = new StringBuilder();
		buffer.append(month).append("月").append(day).append("日");
		return buffer.toString();
	}

	/**
	 * Writes the literal markers %m and %d after month and day, e.g. 3%m05%d.
	 */
	public static String getSimpleInternationalDate(Date d1) {
		if (d1 == null) {
			d1 = new Date(System.currentTimeMillis());
		}
		String year = getYear(d1);
		String month = getMonth(d1);
		String day = getDay(d1);
		StringBuilder buffer = new StringBuilder();
		buffer.append(month).append("%m").append(day).append("%d");
		return buffer.toString();
	}

	public static String getSimpleMonthDayDate() {
		// Locale.US keeps the digits ASCII; both fields are padded, e.g. "0305".
		SimpleDateFormat sdf = new SimpleDateFormat("MMdd", Locale.US);
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Formats a millisecond duration as HH:mm:ss. 3,725,000 ms gives 5 s, 2 min and 1 h, so
	 * "01:02:05"; hours are not wrapped at 24.
	 */
	public static String getTimerTime(long time) {
		int sec = (int) ((time / 1000) % 60);
		int min = (int) ((time / (60 * 1000)) % 60);
		int h = (int) (time / (60 * 60 * 1000));

		String second = sec < 10 ? "0" + sec : sec + "";
		String minuter = min < 10 ? "0" + min : min + "";
		String hour = h < 10 ? "0" + h : h + "";

		String showtime = hour + ":" + minuter + ":" + second;

		// The split always has three parts; a zero hour part is dropped, so 125,000 ms gives
		// "02:05" instead of "00:02:05".
		String[] split = showtime.split(":");
		if (split != null && split.length > 0) {
			if (split[0].equals("00")) {
				showtime = split[1] + ":" + split[2];
			}
		}
		return showtime;
	}

	/**
	 * Takes the weekday number of now from getWeek(Date) and turns it into its localized name.
	 */
	public static String getWeek(Context context) {
		return getWeek(getWeek(new Date(System.currentTimeMillis())), context);
	}

	/**
	 * Calendar numbers Sunday as 1, so "2" (Monday) maps to home_date_week_1 and "1" (Sunday) to
	 * home_date_week_7; a null context or any other string gives null.
	 */
	public static String getWeek(String week, Context context) {
		String result = null;
		if (context != null) {
			if ("2".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_1);
			} else if ("3".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_2);
			} else if ("4".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_3);
			} else if ("5".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_4);
			} else if ("6".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_5);
			} else if ("7".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_6);
			} else if ("1".equals(week)) {
				result = context.getResources().getString(
						R.string.home_date_week_7);
			}
		}
		return result;
	}

	/**
	 * Weekday 1–7 with Sunday as 1, read in the fixed GMT+8 zone rather than the default zone the
	 * SimpleDateFormat methods use; a null date means now.
	 */
	public static String getWeek(Date d) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		if (d != null) {
			calendar.setTime(d);
		}
		return String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
	}

	public static String getYear(Date date) {
		if (date != null) {
			return new SimpleDateFormat("yyyy").format(date);
		}
		return "";
	}

	/**
	 * A null date means now; gives month.day, e.g. "3.05".
	 */
	public static String getYuanhanTypeDate(Date d1) {
		if (d1 == null) {
			d1 = new Date(System.currentTimeMillis());
		}
		String year = getYear(d1);
		String month = getMonth(d1);
		String day = getDay(d1);
		StringBuilder buffer = new StringBuilder();
		buffer.append(month).append(".").append(day);
		return buffer.toString();
	}

	/**
	 * Compares yyyy-MM-dd strings so the time of day is ignored; logs both strings, and a null on
	 * either side gives false.
	 */
	public static boolean isSameDay(Date d1, Date d2) {
		if (d1 == null || d2 == null) {
			return false;
		}
		String da1 = getDate(d1);
		String da2 = getDate(d2);
		Log.i("TAG", "isSameDay() -- da1:" + da1 + "; da2:" + da2);
		return da1.equals(da2);
	}

	/**
	 * Compares date's yyyy-MM-dd with today's; null gives false.
	 */
	public static boolean isToday(Date date) {
		if (date == null) {
			return false;
		}
		String current = getDate();
		String param = getDate(date);
		return current.equals(param);
	}

}
