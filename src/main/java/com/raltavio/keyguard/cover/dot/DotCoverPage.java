/*
 * Drives the dot-matrix cover page. Battery, missed-call, SMS, phone-state and weather callbacks
 * write into the static CoverState and weatherCode, then post refreshTask or a PhoneStateTask to
 * the static handler, or refresh directly. refreshPanel turns that state into a list of shape
 * groups and plays the one at shapeIndex on the main icon, and taps on the icon advance
 * shapeIndex. updatePhonePanel picks the phone or talking panel from callState and callAction, and
 * switchPanel shows one of the three panels while hiding the others. onViewCreated must run first:
 * it binds the panel views, creates refreshTask and languageShapes, then calls onLoaded to choose
 * the first panel.
 */
package com.raltavio.keyguard.cover.dot;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.BatteryListener;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.WeatherListener;
import com.raltavio.keyguard.cover.dot.pattern.DotPatternOne;
import com.raltavio.keyguard.cover.dot.pattern.DotPatternTwo;
import com.raltavio.keyguard.cover.dot.pattern.WideDotPatternA;
import com.raltavio.keyguard.cover.dot.pattern.WideDotPatternB;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternA;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternB;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternC;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternD;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternE;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternF;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternG;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternH;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternI;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternJ;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternK;
import com.raltavio.keyguard.cover.dot.pattern.TallDotPatternL;
import com.raltavio.keyguard.cover.dot.pattern.DotPatternThree;
import com.raltavio.keyguard.cover.dot.pattern.DotPatternFour;
import com.raltavio.keyguard.cover.dot.pattern.DotPatternFive;
import com.raltavio.keyguard.cover.dot.pattern.LargeGlyph1;
import com.raltavio.keyguard.cover.dot.pattern.LargeGlyph2;
import com.raltavio.keyguard.cover.dot.pattern.LargeGlyph3;
import com.raltavio.keyguard.cover.dot.pattern.MonoDotPattern28x31;
import com.raltavio.keyguard.cover.dot.pattern.PatternTwentyEightByThirtyOne;
import com.raltavio.keyguard.cover.dot.pattern.PatternTwentyEightByThirtyOneColorA;
import com.raltavio.keyguard.cover.dot.pattern.PatternTwentyEightByThirtyOneColorB;
import com.raltavio.keyguard.cover.dot.pattern.PatternTwentyEightByThirtyOneColorC;
import com.raltavio.keyguard.cover.dot.pattern.PatternTwentySevenBySeven;
import com.raltavio.keyguard.cover.dot.pattern.MultiColorDotPattern28x31A;
import com.raltavio.keyguard.cover.dot.pattern.MultiColorDotPattern28x31B;
import com.raltavio.keyguard.cover.dot.pattern.MultiColorDotPattern28x31C;
import com.raltavio.keyguard.cover.dot.pattern.MultiColorDotPattern28x31D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DotCoverPage extends BaseDotPage
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
        BatteryListener, MissCallListener, PhoneStateListener2, SmsListener, WeatherListener
		 {
	/**
	 * During a call the main icon plays this group in place of every other group.
	 */
	private static final DotShape[] callShapes = new DotShape[] { new PatternTwentyEightByThirtyOneColorA(),
			new PatternTwentyEightByThirtyOne() };

	private static final DotShape[] chargingShapes = new DotShape[] { new TallDotPatternD(),
			new MultiColorDotPattern28x31A(), new MultiColorDotPattern28x31B(),
			new MultiColorDotPattern28x31C(), new MultiColorDotPattern28x31D() };
	private static final DotShape[] lowBatteryShapes = new DotShape[] { new DotPatternOne() };

	/**
	 * The incoming-call button shows the green handset with chevrons moving up (fling up answers),
	 * then the red handset with chevrons moving down (fling down hangs up).
	 */
	private static final DotShape[] phoneButtonShapes = new DotShape[] {
			new DotPatternFour(), new DotPatternFive(), new DotPatternThree(),
			new LargeGlyph1(), new LargeGlyph2(), new LargeGlyph3() };

	/**
	 * In a call only hanging up is offered.
	 */
	private static final DotShape[] talkingButtonShapes = new DotShape[] {
			new LargeGlyph1(), new LargeGlyph2(), new LargeGlyph3() };

	private static final DotShape[] missedAndUnreadShapes = new DotShape[] { new PatternTwentyEightByThirtyOneColorB() };
	private static final DotShape[] missedCallShapes = new DotShape[] { new PatternTwentyEightByThirtyOneColorC() };
	private static final DotShape[] unreadShapes = new DotShape[] { new DotPatternTwo() };

	private static final DotShape[] phoneIdleShapes = new DotShape[] { new PatternTwentySevenBySeven() };

	/**
	 * Set in onViewCreated from the default locale: chineseShapes when the language is zh in any
	 * case, else englishShapes. updatePhonePanel adds it to the talking indicator when callState
	 * is 1.
	 */
	private static DotShape[] languageShapes;

	private static final DotShape[] englishShapes = new DotShape[] { new WideDotPatternB() };
	private static final DotShape[] chineseShapes = new DotShape[] { new WideDotPatternA() };

	/**
	 * Static, so every DotCoverPage instance reads and writes the same call, battery and message
	 * state.
	 */
	private static final CoverState coverState = new CoverState();
	/**
	 * iconNames maps weather codes to a category name and is filled on first use. iconShapeCache
	 * keeps one shape array per category, so each array is built once.
	 */
	HashMap iconNames, iconShapeCache;
	private GestureDetector gestureDetector;
	private PhonePanel phonePanel;
	MainPanel mainPanel;
	private TalkingPanel talkingPanel;
	/**
	 * Handler() binds to the Looper of the thread that initializes this class, so posted
	 * refreshTask and PhoneStateTask runs happen on that thread.
	 */
	private static Handler handler = new Handler();

	public DotCoverPage() {
		super(R.layout.cover_dot_page);
		ScreenDotSetup.count_dot_val();
	}

	/**
	 * Shows the given panel and hides the other two; DotPanel ignores repeat calls, so only real
	 * changes broadcast. A panel that is none of the three changes nothing.
	 */
	final void switchPanel(DotPanel panel) {
		if (mainPanel.equals(panel)) {
			mainPanel.show();
			phonePanel.hide();
			talkingPanel.hide();
		} else if (phonePanel.equals(panel)) {
			mainPanel.hide();
			phonePanel.show();
			talkingPanel.hide();
		} else if (talkingPanel.equals(panel)) {
			mainPanel.hide();
			phonePanel.hide();
			talkingPanel.show();
		}
	}

	/**
	 * Returns true when a call panel was shown, so callers show the main panel only on false.
	 * callState 2 with callAction 2 shows the phone panel with number and caller; callState 2 with
	 * any other action shows the talking panel with phoneIdleShapes. callState 1 shows the talking
	 * panel with languageShapes and plays the answer button; any other state returns false without
	 * switching.
	 */
	final boolean updatePhonePanel() {
		Logger.i("setPhonePanelState() -- coverState.phone_state：" + coverState.callState);

		switch (coverState.callState) {
		case 2:
			if (coverState.callAction == 2) {
				Logger.i("setPhonePanelState() -- 来电中。。。");
				switchPanel(this.phonePanel);
				phonePanel.numberView.setText(coverState.phoneNumber);
				// The caller label prefers the contact name, then its location, then a fixed text
				// chosen by whether the default language is zh.
				Bundle contact = ContactHelper.getContact(
						KApp.appContext, coverState.phoneNumber);
				String contactName = contact.getString("name");
				String contactLocation = contact.getString("location");
				if (!TextUtils.isEmpty(contactName)) {
					this.phonePanel.nameView.setText(contactName);
				} else if (!TextUtils.isEmpty(contactLocation)) {
					this.phonePanel.nameView.setText(contactLocation);
				} else {
					if (Locale.getDefault().getLanguage().equals("zh"))
						phonePanel.nameView.setText("未知");
					else
						phonePanel.nameView.setText("alien coming");
				}
				// Both views start playing only after their content has been set.
				phonePanel.nameView.play();
				phonePanel.callButton.play();
			} else {
				Logger.i("setPhonePanelState() -- 不是来电中，显示通话界面...");
				switchPanel(this.talkingPanel);
				this.talkingPanel.talkingIndicator.addShape(phoneIdleShapes);
				this.talkingPanel.talkingIndicator.play();
			}
			return true;
		case 1:
			Logger.i("setPhonePanelState() -- 正在通话中，显示通话界面");
			switchPanel(this.talkingPanel);
			this.talkingPanel.talkingIndicator.addShape(languageShapes);
			this.talkingPanel.answerButton.play();
			return true;
		}

		return false;
	}

	/**
	 * Rebuilds the main icon from coverState and weatherCode. Outside a call it collects one shape
	 * group per active condition, in a fixed order: charging, low battery, missed and unread,
	 * weather. It then plays the group at shapeIndex. Example: charging at 60% with 2 missed
	 * calls, no unread SMS and weather code 01 gives [chargingShapes, missedCallShapes, sun]; a
	 * shapeIndex of 3 wraps to 0 and shows the charging frames.
	 */
	final void refreshPanel() {
		// Drops this page's pending refresh before rebuilding; queued PhoneStateTask runs stay.
		handler.removeCallbacks(this.refreshTask);

		// Before onViewCreated binds the views, or when the layout lacks the icon, nothing is
		// drawn.
		if (this.mainPanel.mainIcon == null)
			return;

		if (coverState.inCall) {
			this.mainPanel.mainIcon.addShape(callShapes);
			this.mainPanel.mainIcon.play();
		} else {
			ArrayList shapes = new ArrayList();
			if (coverState.is_power_connected()) {
				// Full on the charger: the full battery, the last frame of the charging animation.
				if (coverState.batteryLevel == 100)
					shapes.add(new DotShape[] { chargingShapes[chargingShapes.length - 1] });
				else {
					shapes.add(chargingShapes);
				}
			}
			// Checked independently of charging, so at 10% on the charger both the charging and
			// the low-battery groups are in the list.
			if (coverState.is_battery_low()) {
				shapes.add(lowBatteryShapes);
			}
			// When both counts are above zero, the one combined group is used instead of two
			// separate ones.
			if ((coverState.missedCalls > 0) && (coverState.unreadSms > 0)) {
				shapes.add(missedAndUnreadShapes);
			} else {
				if (coverState.missedCalls > 0) {
					shapes.add(missedCallShapes);
				}
				if (coverState.unreadSms > 0) {
					shapes.add(unreadShapes);
				}
			}

			Log.d(TAG, "显示天气图标");
			String current_weather_code = this.weatherCode;
			Log.d(TAG,
					new StringBuilder().append("getWeatherShape:(")
							.append(current_weather_code).append(")")
							.toString());
			if (this.iconShapeCache == null) {
				this.iconShapeCache = new HashMap();
			}

			// Filled only while empty, so the table is built once per instance. A code not listed,
			// such as 25, gives no category and therefore no weather group.
			if ((this.iconNames == null) || (this.iconNames.size() <= 0)) {
				if (this.iconNames == null) {
					this.iconNames = new HashMap();
				}
				if (this.iconNames.size() == 0) {
					this.iconNames.put("01", "sun");
					this.iconNames.put("01n", "sun");
					this.iconNames.put("02d", "sun");
					this.iconNames.put("02n", "sun");

					this.iconNames.put("02", "cloundy");
					this.iconNames.put("03", "cloundy");
					this.iconNames.put("04", "cloundy");
					this.iconNames.put("04n", "cloundy");

					this.iconNames.put("05", "rain");
					this.iconNames.put("06", "rain");
					this.iconNames.put("07", "rain");

					this.iconNames.put("08", "rain");
					this.iconNames.put("14", "rain");
					this.iconNames.put("15", "rain");
					this.iconNames.put("16", "rain");
					this.iconNames.put("21", "rain");
					this.iconNames.put("24", "rain");

					this.iconNames.put("09", "snow");
					this.iconNames.put("10", "snow");
					this.iconNames.put("11", "snow");
					this.iconNames.put("12", "snow");
					this.iconNames.put("13", "snow");
					this.iconNames.put("22", "snow");

					this.iconNames.put("17", "dust");
					this.iconNames.put("18", "dust");
					this.iconNames.put("19", "dust");
					this.iconNames.put("20", "dust");
					this.iconNames.put("23", "dust");
				}
			}
			// An empty or null code skips the lookup; an unknown code gets null from the map.
			String icon_name = TextUtils.isEmpty(current_weather_code) ? null
					: (String) this.iconNames.get(current_weather_code);

			if (!TextUtils.isEmpty(current_weather_code)) {
				Logger.i("icon_name:" + icon_name);
			}
			DotShape[] weatherShapes = TextUtils.isEmpty(icon_name) ? null
					: (DotShape[]) this.iconShapeCache.get(icon_name);

			// Builds the array for a category on first use and caches it. rain and snow get four
			// frames, cloundy and dust two, and sun one.
			if ((weatherShapes == null) && (!TextUtils.isEmpty(icon_name))) {
				if ("cloundy".equals(icon_name)) {
					weatherShapes = new DotShape[] { new TallDotPatternA(),
							new TallDotPatternB() };
					this.iconShapeCache.put(icon_name, weatherShapes);
				} else {
					if ("sun".equals(icon_name)) {
						weatherShapes = new DotShape[] { new MonoDotPattern28x31() };
						this.iconShapeCache.put(icon_name, weatherShapes);
					} else {
						if ("rain".equals(icon_name)) {
							weatherShapes = new DotShape[] {
									new TallDotPatternE(),
									new TallDotPatternF(),
									new TallDotPatternG(),
									new TallDotPatternH() };
							this.iconShapeCache.put(icon_name, weatherShapes);
						} else {
							if ("snow".equals(icon_name)) {
								weatherShapes = new DotShape[] {
										new TallDotPatternI(),
										new TallDotPatternJ(),
										new TallDotPatternK(),
										new TallDotPatternL() };
								this.iconShapeCache
										.put(icon_name, weatherShapes);
							} else {
								if ("dust".equals(icon_name)) {
									weatherShapes = new DotShape[] {
											new TallDotPatternC(),
											new TallDotPatternB() };
									this.iconShapeCache.put(icon_name,
											weatherShapes);
								}
							}
						}
					}
				}
			}

			if (!TextUtils.isEmpty(current_weather_code)) {
				Log.i(TAG,
						new StringBuilder()
								.append("weather shapes:")
								.append(weatherShapes != null ? new StringBuilder()
										.append(weatherShapes.length).toString()
										: "null").toString());
			}

			if (weatherShapes != null) {
				shapes.add(weatherShapes);
			}

			Logger.i("notifies.size：" + shapes.size());
			// shapeIndex is reset only here, once it runs past the list. With index 1 on
			// [charging, missed], missed is shown; if charging stops, the list becomes [missed],
			// index 1 wraps to 0, and missed stays.
			if (shapes.size() > 0) {
				Logger.i("showShapeIndex:" + this.shapeIndex);
				if (this.shapeIndex >= shapes.size()) {
					this.shapeIndex = 0;
				}

				this.mainPanel.mainIcon
						.addShape((DotShape[]) shapes.get(this.shapeIndex));
			} else {
				// With no active condition the icon gets an empty shape array.
				this.mainPanel.mainIcon.addShape(new DotShape[0]);
			}
			this.mainPanel.mainIcon.play();
		}
	}

	@Override
	public void onBatteryChanged(int plug, int level) {
		boolean plugged = (plug & 0x7) == plug;
		boolean is_full = level == 100;
		boolean is_low = level <= 15;
		if ((coverState.is_power_connected() == plugged)
				&& (coverState.is_battery_full() == is_full)
				&& (coverState.is_battery_low() == is_low)) {
			coverState.plugType = plug;
			coverState.batteryLevel = level;
		} else {
			coverState.plugType = plug;
			coverState.batteryLevel = level;
			handler.post(this.refreshTask);
		}
	}

	@Override
	public void onBatteryLow() {
	}

	@Override
	public void onClick(View v) {
		if (v.equals(this.mainPanel.mainIcon)) {
			// During a call the icon shows only callShapes, so taps are ignored.
			if (coverState.inCall)
				return;
			long current_time = System.currentTimeMillis();

			if (current_time - this.lastTapTime > 300L) {
				this.lastTapTime = current_time;
				this.tapCount = 1;
				this.shapeIndex++;
				refreshPanel();
			} else {
				this.tapCount += 1;
				if (this.tapCount == 2) {
					this.tapCount = 0;
					this.lastTapTime = 0L;
				}
			}
		} else if (v.equals(this.mainPanel.clock)) {
			// Clock taps only update the shared counters.
			long current_time = System.currentTimeMillis();

			if (current_time - this.lastTapTime > 300L) {
				this.lastTapTime = current_time;
				this.tapCount = 1;
			} else {
				this.tapCount += 1;
				if (this.tapCount == 2) {
					this.tapCount = 0;
					this.lastTapTime = 0L;
				}
			}
		}
	}

	/**
	 * Reloads the unread and missed counts from CallHelper. A call panel takes precedence over the
	 * main panel.
	 */
	public void onLoaded() {
		this.loaded = true;
		// Starts from the first group. The CallHelper counts replace whatever the SMS and
		// missed-call callbacks stored.
		this.shapeIndex = 0;

		coverState.unreadSms = CallHelper
				.get_unread_count(KApp.appContext);
		coverState.missedCalls = CallHelper
				.get_missed_call_count(KApp.appContext);

		if (!updatePhonePanel()) {
			switchPanel(this.mainPanel);
			refreshPanel();
		}
	}

	@Override
	public void onLocationFind(double latitude, double longitude) {
	}

	@Override
	public boolean onLongClick(View v) {
		// Consumes a long click only on the main icon during a call; otherwise it returns false
		// and the event is not consumed.
		return (this.mainPanel != null) && (v.equals(this.mainPanel.mainIcon))
				&& (coverState.inCall);
	}

	@Override
	public void onMissCallReviced(int count) {
		// Stores the count and posts refreshTask rather than refreshing directly, so the rebuild
		// runs on the handler's thread.
		coverState.missedCalls = count;
		handler.post(this.refreshTask);
	}

	@Override
	public void onPhoneStateChanged(int simId, String number, int action,
			int state, Bitmap icon, String name, String location) {
		Logger.i("action:" + action + ",  state:" + state + ", number:" + number);
		Logger.i("coverState.action:" + coverState.callAction + ",  coverState.state:" + coverState.callState
				+ ", coverState.number:" + coverState.phoneNumber);

		// The three fields are replaced together. A PhoneStateTask is posted even when nothing
		// changed, so the panel choice is re-run for every event.
		if ((coverState.callAction != action)
				|| (coverState.callState != state)
				|| (!coverState.phoneNumber.equals(number))) {
			coverState.callAction = action;
			coverState.callState = state;
			coverState.phoneNumber = number;
		}
		handler.post(new PhoneStateTask(this));
	}

	@Override
	public void onRemoteNumberInfo(String number, String name, String icon,
			String country, String province) {
	}

	@Override
	public void onSmsReviced(int count) {
		coverState.unreadSms = count;
		handler.post(this.refreshTask);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only touches on the two call buttons reach the gesture detector, because && skips it for
		// other views. The touch is consumed only when the detector reports it handled.
		return ((v.equals(this.phonePanel.callButton)) || (v
				.equals(this.talkingPanel.answerButton)))
				&& (this.gestureDetector.onTouchEvent(event));
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();

		this.mainPanel = new MainPanel();
		this.phonePanel = new PhonePanel();
		this.talkingPanel = new TalkingPanel();

		// CallGestureListener receives the gestures detected on those two buttons.
		this.gestureDetector = new GestureDetector(KApp.appContext,
				new CallGestureListener(KApp.appContext));

		if (this.mainPanel == null) {
			this.mainPanel = new MainPanel();
		}
		this.mainPanel.panel = ((ViewGroup) findViewById(R.id.dot_panel_main));
		this.mainPanel.clock = ((DotClock) findViewById(R.id.panel_times));
		this.mainPanel.mainIcon = ((DotImage) findViewById(R.id.dot_main_bigIcon));
		if (this.mainPanel.mainIcon != null) {
			this.mainPanel.mainIcon.setOnClickListener(this);
			this.mainPanel.mainIcon.setOnLongClickListener(this);
		}
		if (this.mainPanel.clock != null) {
			this.mainPanel.clock.setOnClickListener(this);
		}
		if (this.phonePanel == null) {
			this.phonePanel = new PhonePanel();
		}
		this.phonePanel.panel = ((ViewGroup) findViewById(R.id.dot_panel_phone));
		if (this.phonePanel.panel != null) {
			this.phonePanel.numberView = ((DotPhoneNumberView) findViewById(R.id.lb_phone_number));
			this.phonePanel.callButton = ((DotImage) findViewById(R.id.btn_phone));
			this.phonePanel.nameView = ((DotPhoneNameView) findViewById(R.id.label_phone_name));

			if (this.phonePanel.callButton != null) {
				// The shape sequence is added once here; updatePhonePanel only plays it.
				this.phonePanel.callButton.addShape(phoneButtonShapes);
				this.phonePanel.callButton.setOnTouchListener(this);
			}
		}
		if (this.talkingPanel == null) {
			this.talkingPanel = new TalkingPanel();
		}
		this.talkingPanel.panel = ((ViewGroup) findViewById(R.id.dot_panel_phone_talking));
		this.talkingPanel.talkingIndicator = ((DotImage) findViewById(R.id.label_phone_talking));
		this.talkingPanel.answerButton = ((DotImage) findViewById(R.id.btn_phone_talking));
		if (this.talkingPanel.answerButton != null) {
			this.talkingPanel.answerButton.addShape(200, talkingButtonShapes);
			this.talkingPanel.answerButton.setOnTouchListener(this);
		}
		// refreshTask and languageShapes must be set before onLoaded. onLoaded reaches
		// refreshPanel, which removes refreshTask, and updatePhonePanel, which adds
		// languageShapes.
		this.refreshTask = new WeatherRefreshTask(this);
		languageShapes = Locale.getDefault().getLanguage()
				.equalsIgnoreCase("zh") ? chineseShapes : englishShapes;

		onLoaded();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// Becoming visible clears loaded; onLoaded sets it again.
		if (visible)
			this.loaded = false;
	}

	@Override
	public void onWeatherUpdateComplated(int code, String city,
			String district, String weather_code, double current_temp,
			double current_humidity, double current_pressure, double speed,
			String unit) {
		// Refreshes directly instead of posting refreshTask, so the rebuild runs on the thread
		// that delivers the weather update.
		this.weatherCode = weather_code;
		refreshPanel();
	}

	@Override
	public boolean onWeatherUpdating() {
		return false;
	}

	private String weatherCode;

	static String TAG = DotCoverPage.class.getSimpleName();

	private int tapCount = 0;
	private long lastTapTime = 0L;
	/**
	 * Index into the list of groups built by refreshPanel. Icon taps advance it, and it is reset
	 * to 0 by onLoaded and when it passes the end.
	 */
	private int shapeIndex = 0;
	/**
	 * Created in onViewCreated and null until then.
	 */
	private Runnable refreshTask;
	private boolean loaded = false;
}
