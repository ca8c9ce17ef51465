/*
 * Hosts a full-screen cover window as a FrameLayout that stacks panel views and relays system
 * events to registered listeners. A panel is requested through startView, which packs its class
 * and parameters into a Hashtable and queues them on the handler. onStartView reads such a message
 * and either builds the panel by reflection or moves an existing one into the active slot, which
 * is three from the end of the child list, with two children always kept above it. finishView
 * likewise queues a removal; onFinishView then passes the result bundle on and restarts the panel
 * that becomes exposed. Each event callback caches its latest value and posts a dispatch runnable,
 * and each regist method replays the cached value to a newly added listener.
 */
package com.raltavio.keyguard.cover;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.FloatViewActivity;
import com.raltavio.common.model.CallInfo;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.MessageSender;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.preferences.FloatWindowSettings;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.cover.helpers.LockScreenCallback;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.cover.rectangular.activities.AnswerPhonePrefs;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.services.KeyGuardService;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.activities.callbacks.SleepTimeSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements the same listener interfaces it keeps lists for, acting as the single sink for these
 * events and the relay to panels; LockScreenCallback is the one interface without a list.
 */
public class CoverWindowView extends FrameLayout implements BatteryListener,
		LockScreenCallback, MissCallListener, NetworkListener, PhoneStateListener2,
		SignalListener, SmsListener, WeatherListener,SettingListener
{
	/**
	 * Overwritten by every constructor call, so getInstance returns the most recently created
	 * view, or null before any exists.
	 */
	private static CoverWindowView instance;
	private static String staticTag = CoverWindowView.class.getSimpleName();
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Set by onAttachedToWindow and onDetachedFromWindow and returned by the overridden
	 * isAttachedToWindow in place of View's own state.
	 */
	private boolean windowAttached = false;
	private FloatViewActivity activity = null;
	private KeyGuardService keyGuardService = null;
	private boolean enabledFlag = true;

	/**
	 * Set to 1 by ShowPop and to 0 by HidePop.
	 */
	private int popState = 0;

	public final WindowManager windowManager;
	private final int codeOne = 1;
	private final int codeZero = 0;
	/**
	 * One-shot choice read by addView(View, int): codeOne sends a restart notification instead of
	 * a create notification, and the value falls back to codeZero after each such add, so
	 * onStartView must set codeOne immediately before re-adding a moved panel.
	 */
	private int pendingAction = codeZero;
	/**
	 * While false, addView(View) hides the panel just below the newly added one.
	 */
	private boolean startingAnimation = false;
	/**
	 * The active panel sits at getChildCount() - stackOffset; for example [A, X, Y] plus B
	 * inserted at 3 - 2 = 1 gives [A, B, X, Y], and 4 - 3 = 1 is B.
	 */
	int stackOffset = 3;
	private final int codeOneAlt = 1;
	private final int codeTwo = 2;
	/**
	 * addView(View) inserts new panels this many positions before the end of the list, so the last
	 * two children stay on top of every panel.
	 */
	private int topChildOffset = 2;
	String instanceTag;
	private final int codeOneMore = 1;
	private final int codeTwoMore = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	private final int codeFive = 5;
	private final int codeSix = 6;
	private final int codeEight = 8;

	public Handler handler;
	Vector missCallListeners;
	int missedCallCount;
	Vector phoneStateListeners;
	/**
	 * currentCall holds the latest call whose state is not 3; pendingCall holds a state 3 call and
	 * is dropped when a state 4 update arrives.
	 */
	CallInfo currentCall;
	CallInfo pendingCall;
	/**
	 * -1 until the first onPhoneStateChanged.
	 */
	private int lastPhoneState;
	private String remoteNumber;
	private String remoteName;
	private String remoteLocation;
	private String remoteType;
	private String remoteTag;
	Vector smsListeners;
	int smsCount;
	Vector signalListeners;
	/**
	 * Maps SIM slot 0 or 1 to {dbm, grade}; both entries are reset to {-100, -100} when the
	 * network type becomes -1 while network listeners exist.
	 */
	Hashtable signalStrengths;
	Vector networkListeners;
	private int networkType;
	int wifiLevel;
	Vector batteryListeners;
	private int batteryLevel;
	private int batteryExtra;
	/**
	 * Raised by onBatteryLow and cleared as soon as one new registrant has received it, so a
	 * stored low warning reaches at most one late listener.
	 */
	boolean batteryLow;
	Vector weatherListeners;
	/**
	 * Last weather result; while non-null, registOnWeatherListener posts a replay to each new
	 * listener.
	 */
	HomeWeatherEntity weatherEntity;
	private Vector settingListeners;

	/**
	 * Every list and cache starts empty or at a default, so listeners registered before any event
	 * still get a replay value: battery level 2 with extra 80, network type -1, Wi-Fi level 0. The
	 * handler is created first because the event callbacks post to it.
	 */
	public CoverWindowView(Context context)
	{
		super(context);
		this.handler = new CoverHandler(this);
		this.instanceTag = getClass().getSimpleName();

		this.missCallListeners = new Vector();
		this.missedCallCount = 0;
		this.phoneStateListeners = new Vector();
		this.currentCall = null;
		this.pendingCall = null;
		this.lastPhoneState = -1;
		this.smsListeners = new Vector();
		this.smsCount = 0;
		this.signalListeners = new Vector();
		this.signalStrengths = new Hashtable();
		this.networkListeners = new Vector();
		this.networkType = -1;
		this.wifiLevel = 0;
		this.batteryListeners = new Vector();
		this.batteryLevel = 2;
		this.batteryExtra = 80;
		this.batteryLow = false;
		this.weatherListeners = new Vector();
		this.weatherEntity = null;
		this.settingListeners=new Vector();
		instance = this;
		this.windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		this.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Matches by fully qualified class name rather than instanceof, so a subclass of clazz does
	 * not count; returns the first matching index, or -1 when there are no children, clazz is null
	 * or nothing matches.
	 */
	private int findChildIndex(Class clazz)
	{
		int c = this.getChildCount();
		if (c > 0 && clazz != null)
		{
			for (int i = 0; i < c; i++)
			{
				View child = this.getChildAt(i);
				Log.i(instanceTag, "getChildFromContainer() -- child name:"
						+ child.getClass().getName() + ", clazz name:"
						+ clazz.getName());
				if (child.getClass().getName().equals(clazz.getName()))
				{
					Log.i(instanceTag, "getChildFromContainer() -- 在容器中找到子控件了... index:"
							+ i);
					return i;
				}
			}
		}
		return -1;
	}

	private static CallInfo buildCallInfo(int simCard, String number,
			int action, int state, Bitmap avatar, String remark, String sender)
	{
		CallInfo callInfo = CallInfo.newBundle();
		callInfo.action = action;
		callInfo.number = number;
		callInfo.simCard = simCard;
		callInfo.state = state;
		callInfo.name = remark;
		callInfo.avatar = avatar;
		callInfo.location = sender;
		return callInfo;
	}

	/**
	 * Brings the active panel at getChildCount() - 3 back by posting a TitleStatusRestart for it
	 * and making it VISIBLE (0); with fewer than three children getChildAt yields null, which
	 * setChildVisibility ignores.
	 */
	final void notifyChildStateRestart2()
	{
		Log.i(instanceTag, "notifyChildStateRestart()");
		int childCount = this.getChildCount();
		if (childCount > 0)
		{
			View child = getChildAt(childCount - stackOffset);
			handler.post(new TitleStatusRestart(this, childCount, child));
			this.setChildVisibility(0, child);
		}
	}

	void applyScreenBrightness(float val)
	{
		Log.i(instanceTag, "onSetScreenBrightness() -- val:" + val
				+ ",layoutParams:" + layoutParams);
		KViewWindows.updateKViewScreenBrightness(this, val);
	}

	/**
	 * visiable takes View visibility constants; callers here pass 0 (VISIBLE) and 8 (GONE).
	 */
	private void setChildVisibility(int visiable, View child)
	{
		Log.e(instanceTag, "setVisiable() -- 总共有子控件:【" + getChildCount()
				+ "】个,  visiable:" + visiable);

		if (child != null)
		{
			child.setVisibility(visiable);
			Log.e(instanceTag, "setVisiable() -- name:"
					+ child.getClass().getSimpleName() + ", visibility:"
					+ child.getVisibility());
		}

	}

	// Removes a finished child, hands its result on and restarts the one below it
	void onFinishView(Message msg)
	{
		View view = (View) msg.obj;
		Log.i(instanceTag, "onFinishView()");
		if (view != null && this.getChildCount() > 0)
		{
			Log.i(instanceTag, "removeChild()");
			// removeView is overridden to call onDestory on panels, so the finished panel is
			// destroyed before its result is delivered.
			this.removeView(view);
			this.setResult(msg.getData());
			// Must run after the removal so that getChildCount() - 3 now points at the panel that
			// sat below the finished one.
			this.notifyChildStateRestart2();
		}
	}

	// Called after a low-battery dispatch has reached the listeners: the flag is consumed
	static void notifyBatteryLow(CoverWindowView owner)
	{
		owner.batteryLow = false;
	}

	private void setAttachedState(boolean b)
	{
		Logger.i("changeAttatchdToWindow() -- _isAttachedToWindow:"
				+ this.windowAttached + ", b:" + b);
		this.windowAttached = b;
	}

	/**
	 * Re-reads the stored cover brightness each time and resets the lock screen timer; used on
	 * attach, on intercepted touches, on phone state changes and on SMS.
	 */
	private void applyBrightnessAndTouch()
	{
		applyScreenBrightness(AppSettings.load(getContext())
				.get_coverwindow_brightness());
		LockScreenTimer.getInstance(this).onTouch();
	}

	/**
	 * Builds the overlay window params: a TYPE_SYSTEM_ERROR window that shows over the lock
	 * screen, stays full screen, keeps the screen on and is sized to the portrait display from
	 * getWindowSize. Brightness is 1.0 when the sleep time is non-zero and 0.2 when it is 0.
	 */
	public static WindowManager.LayoutParams getDisplayParam2(WindowManager wm,
			Context context)
	{

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		CoverSize coverSize = getWindowSize(wm);
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		layoutParams.flags =
                (WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		layoutParams.format = PixelFormat.OPAQUE;
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		layoutParams.gravity = Gravity.START | Gravity.TOP;

		layoutParams.width = coverSize.width;
		context.getResources().getDimension(R.dimen.coverview_heihgt);
		context.getResources().getDimension(R.dimen.home_rectangular_statusbar_height);
		layoutParams.height = coverSize.height ;
		if (SleepTimeSettings.getSleepTime(context) != 0)
		{
			layoutParams.screenBrightness = 1.0f;
		}
		else
		{
			layoutParams.screenBrightness = 0.2f;
		}
		return layoutParams;
	}

	public static CoverWindowView getInstance()
	{
		return instance;
	}

	/**
	 * Uses the (Context, Hashtable) constructor when param has entries and the (Context)
	 * constructor otherwise, and returns null after printing any reflection failure. For example,
	 * startView(Foo.class) leaves param empty once onStartView strips class and listener, so
	 * Foo(Context) is used; startHomeView leaves tohome behind, so Foo(Context, Hashtable) is
	 * used.
	 */
	public static View getViewByReflect(Class clazz, Hashtable param,
                                        Context context)
	{
		View child = null;
		try
		{
			Constructor constructor;
			Class[] cls = new Class[] { Context.class };
			if (param != null && param.size() > 0)
			{
				child = (View) clazz.getConstructor(Context.class,
						Hashtable.class).newInstance(context, param);
			}
			else
			{
				constructor = clazz.getConstructor(cls);
				Log.i(staticTag, "getViewByReflect() -- the args is null..");
				child = (View) constructor.newInstance(context);
			}
		}
		catch (InstantiationException | IllegalAccessException | SecurityException
				| IllegalArgumentException | InvocationTargetException
				| NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		return child;
	}

	/**
	 * On API 17 and later getRealMetrics includes the system bar areas, while earlier versions
	 * fall back to getMetrics. The larger side always becomes height, so 1920x1080 yields width
	 * 1080 and height 1920, matching the portrait orientation set in getDisplayParam2.
	 */
	public static CoverSize getWindowSize(WindowManager windowManager)
	{
		CoverSize coverSize = new CoverSize();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= 17)
		{
			windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
		}
		else
		{
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		}
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		if (width > height)
		{
			coverSize.width = height;
			coverSize.height = width;
		}
		else
		{
			coverSize.width = width;
			coverSize.height = height;
		}
		return coverSize;
	}

	/**
	 * Inflates with the application context and no parent, so layout_ attributes on the layout's
	 * root are not applied at this point.
	 */
	public static View inflatView(Context context, int id)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(id, null);
	}

	/**
	 * With a toClazz entry, the bundle, minus that entry, goes to the first child whose class name
	 * equals it, cast to CoverPanelView; if no child matches, nothing happens. Without that entry,
	 * including a null bundle, the active panel at getChildCount() - 3 receives it if it is a
	 * CoverPanelView.
	 */
	final void setResult(Bundle data)
	{
		Logger.i(" -- 设置结果.." + data);
		if (this.getChildCount() > 0)
		{
			if (data != null && data.get("toClazz") != null)
			{
				String str = data.getString("toClazz");
				for (int i = 0; i < this.getChildCount(); i++)
				{
					String name = getChildAt(i).getClass().getName();
					if (name.equals(str))
					{
						CoverPanelView coverPanelView = (CoverPanelView) getChildAt(i);
						data.remove("toClazz");
						coverPanelView.onResult(data);
						return;
					}
				}
			}
			else
			{
				View view = this.getChildAt(this.getChildCount()
						- this.stackOffset);
				if (view instanceof CoverPanelView)
				{
					CoverPanelView coverPanelView = (CoverPanelView) view;
					Logger.i(coverPanelView.getClass().getSimpleName());
					coverPanelView.onResult(data);
				}
			}
		}
	}

	/**
	 * Marks the pop hidden, sets the float-window finish flag to true and hides the view through
	 * KViewWindows.
	 */
	public void HidePop(WindowManager mWindowManager)
	{
		this.popState = 0;
		Logger.d("隐藏视窗:");
		FloatWindowSettings.setFinishFloatWindowEnable(true);
		KViewWindows.hideKView(this);
	}

	/**
	 * Does not change the brightness here: it queues message code 5 with the value under "val", so
	 * the change takes effect when the handler processes it.
	 */
	public void SetscreenBrightness(float val)
	{
		Bundle data = new Bundle();
		data.putFloat("val", Float.valueOf(val));
		MessageSender.sendMessage(5, data, this.handler);
	}

	/**
	 * Mirror of HidePop: marks the pop shown, clears the finish flag and shows the view through
	 * KViewWindows.
	 */
	public void ShowPop(WindowManager mWindowManager, Context context)
	{
		this.popState = 1;
		Logger.d("显示视窗:");
		FloatWindowSettings.setFinishFloatWindowEnable(false);
		KViewWindows.showKView(this);
	}

	/**
	 * Inserts before the last two children, so the new panel lands at getChildCount() - 3 once it
	 * is added; the overload below clamps a negative index to 0. Unless an animation is starting,
	 * the panel just below is then set to GONE (8): [A, X, Y] becomes [A, B, X, Y], and 4 - 3 - 1
	 * = 0 hides A.
	 */
	@Override
	public void addView(View child)
	{
		Log.i(instanceTag, "addView(View child) -- getChildCount:"
				+ this.getChildCount());
		this.addView(child, this.getChildCount() - this.topChildOffset);
		Log.i(instanceTag, "addView() -- isStartAnimation:"
				+ this.startingAnimation);
		if (!this.startingAnimation)
		{
			View view = getChildAt(this.getChildCount() - this.stackOffset - 1);
			this.setChildVisibility(8, view);
		}
	}

	/**
	 * Each add routed through here notifies the new child: a create notification by default, or a
	 * restart of the active panel when onStartView has set pendingAction to codeOne for a moved
	 * panel.
	 */
	@Override
	public void addView(View child, int index)
	{
		super.addView(child, index >= 0 ? index : 0);
		switch (this.pendingAction)
		{
			case codeOne:
				notifyChildStateRestart2();
				break;
			case codeZero:
				notifyChildStateCreate(child);
				break;
		}
		this.pendingAction = codeZero;
	}

	/**
	 * Accepts only CoverPanelView children and drops any other view silently; accepted panels get
	 * a create notification directly, without consulting pendingAction.
	 */
	@Override
	public void addView(View child, int width, int height)
	{
		if (child instanceof CoverPanelView)
		{
			super.addView(child, width, height);
			notifyChildStateCreate(child);
		}
	}

	/**
	 * Also limited to CoverPanelView, but this overload sends no lifecycle notification.
	 */
	@Override
	public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params)
	{
		if (child instanceof CoverPanelView)
		{
			super.addView(child, index, params);
			Log.i(instanceTag, "View child, int index, ViewGroup.LayoutParams params");
		}
	}

	@Override
	public void addView(@NonNull View child, ViewGroup.LayoutParams params)
	{
		if (child instanceof CoverPanelView)
		{
			super.addView(child, params);
			Log.i(instanceTag, "addView(View child, ViewGroup.LayoutParams params)");
		}
	}

	/**
	 * Calls onDestory on each child without removing it, and casts every child to CoverPanelView.
	 */
	public void destoryCoverWindow()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			CoverPanelView panelView = (CoverPanelView) getChildAt(i);
			panelView.onDestory();
		}
	}

	public synchronized void finishView(ViewGroup paramViewGroup)
	{
		Log.i(instanceTag, "finishView()");
		this.finishView(paramViewGroup, null);
	}

	/**
	 * Queues message code 1 with the panel as the message object and data as its bundle, the shape
	 * onFinishView reads; the one-argument form passes null data.
	 */
	public synchronized void finishView(ViewGroup paramViewGroup, Bundle data)
	{
		MessageSender.sendMessage(1, paramViewGroup, data, this.handler);
	}

	/**
	 * Returns -1 when no current call is held, including after a state 0 update has cleared it.
	 */
	public int getState()
	{
		if (this.currentCall != null)
		{
			return this.currentCall.state;
		}

		return -1;
	}

	@Override
	public boolean isAttachWindow()
	{
		return this.isAttachedToWindow();
	}


	@Override
	public boolean isAttachedToWindow()
	{
		// Reports the flag kept by the attach and detach callbacks.
		return this.windowAttached;
	}

	public void notifyChildStateCreate(View paramView)
	{
		// Posted rather than called directly, so the panel is notified only after the add that
		// triggered it has completed.
		handler.post(new ViewCreateDispatch(this, paramView));
	}

	public void notifyChildStatePause(CoverPanelView listener)
	{
		Log.i(instanceTag, "notifyChildStatePause() -- listener:" + listener);
		this.handler.post(new PausePanelDispatch(this, listener));
	}

	/**
	 * Marks the view attached, then applies brightness and restarts the lock timer.
	 */
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		Logger.d("onAttachedToWindow()");
		setAttachedState(true);
		applyBrightnessAndTouch();
	}

	@Override
	public void onBatteryChanged(int level, int extra)
	{
		// Caches level and extra for registOnBatteryChangedListener's replay, then posts the
		// fan-out to the handler.
		this.batteryLevel = level;
		this.batteryExtra = extra;
		if (this.batteryListeners != null)
		{
			this.handler.post(new BatteryChangedDispatch(this, level, extra));
		}
	}

	@Override
	public void onBatteryLow()
	{
		// Stays true until notifyBatteryLow or a new registrant consumes it.
		this.batteryLow = true;
		if (this.batteryListeners != null)
		{
			this.handler.post(new BatteryLowDispatch(this));
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		Logger.d("onDetachedFromWindow()");
		setAttachedState(false);
		// Drops the activity reference once the window goes away.
		this.activity = null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Every touch passing through the container refreshes brightness and the lock timer, while
		// interception itself is left to the default.
		applyBrightnessAndTouch();
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Delivered synchronously on the caller's thread, unlike most callbacks here, which post to
	 * the handler.
	 */
	@Override
	public void onLocationFind(double latitude, double longitude)
	{
		if (weatherListeners != null)
		{
			for (int i = 0; i < weatherListeners.size(); i++)
			{
				((WeatherListener) weatherListeners.get(i)).onLocationFind(
						latitude, longitude);
			}
		}
	}

	@Override
	public void onMissCallReviced(int count)
	{
		// Cached for the replay that registOnMissCallRevicedListener posts to new listeners.
		this.missedCallCount = count;
		if (this.missCallListeners != null)
		{
			this.handler.post(new MissCallDispatch(this, count));
		}
	}

	@Override
	public void onNetworkTypeChanged(int type)
	{
		this.networkType = type;

		Log.e(instanceTag, "onNetworkTypeChanged() -- mNetWorkType:"
				+ networkType);
		if (this.networkListeners != null && this.networkListeners.size() > 0)
		{
			// When the type is -1 and listeners exist, the Wi-Fi level and both SIM entries are
			// cleared before the dispatch, so later replays report -100, -100.
			if (this.networkType == -1)
			{
				this.wifiLevel = 0;
				this.signalStrengths.put(0, new int[] { -100, -100 });
				this.signalStrengths.put(1, new int[] { -100, -100 });
			}
			this.handler.post(new NetworkTypeDispatch(this, type));
		}
	}

	/**
	 * State 3 stores the call as pendingCall and leaves currentCall alone; any other state
	 * replaces currentCall, and state 4 also drops pendingCall. After this bookkeeping, state 0
	 * clears currentCall. For example, states 1, 3 and 4 in turn leave the state 4 call as current
	 * with no pending call, and a following 0 leaves neither.
	 */
	@Override
	public void onPhoneStateChanged(int simCard, String number, int action,
			int state, Bitmap avatar, String remark, String sender)
	{
		Logger.i("simCard:" + simCard + ", number:" + number + ", action:"
				+ action + ", state:" + state);

		if (state != 3)
		{
			this.currentCall = buildCallInfo(simCard, number, action, state,
					avatar, remark, sender);

			if (state == 4)
			{

				this.pendingCall = null;
			}
		}
		else
		{
			this.pendingCall = buildCallInfo(simCard, number, action, state,
					avatar, remark, sender);
		}

		this.lastPhoneState = state;
		applyBrightnessAndTouch();
		// The answer-phone preference receives the raw state, state 3 included.
		AnswerPhonePrefs.setAnswerPhoneState(state);
		if (state == 0)
		{
			currentCall = null;
		}
		if (this.phoneStateListeners != null)
		{

			this.handler.post(new PhoneStateDispatch(this, simCard, number,
					action, state, avatar, remark, sender));
		}
	}

	/**
	 * Caller details go to currentCall only when no pendingCall exists and the numbers match; when
	 * a pendingCall exists, they overwrite it, number included, without any comparison. When
	 * currentCall is null, neither call is updated even if a pendingCall is held. The raw values
	 * are always kept in the remote fields and posted to listeners.
	 */
	@Override
	public void onRemoteNumberInfo(String number, String name, String location, String type, String tag)
	{
		this.remoteNumber = number;
		this.remoteName = name;
		this.remoteLocation = location;
		this.remoteType = type;
		this.remoteTag = tag;

		if (this.currentCall != null)
		{
			if (pendingCall == null && currentCall.number != null
					&& currentCall.number.equals(number))
			{
				this.currentCall.remark = name;
				this.currentCall.sender = location;
				this.currentCall.ringtone = tag;
			}
			else if (pendingCall != null)
			{

				this.pendingCall.number = number;
				this.pendingCall.remark = name;
				this.pendingCall.sender = location;
				this.pendingCall.ringtone = tag;
			}
		}

		if (this.phoneStateListeners != null)
		{
			this.handler.post(new RemoteNumberInfoDispatch(this, number, name,
					location, type, tag));
		}
	}

	@Override
	public void onResult(int result)
	{
		// Only result 1 acts: it broadcasts that the float view should finish.
		if (result == 1)
		{
			FloatViewActivity.sendFinishFloatViewBroadCast(getContext());
		}
	}

	protected void onSetTitleStatus(int v)
	{
	}

	@Override
	public void onSettingChanged(String tag)
	{
		Log.i(instanceTag, "onSettingChanged() -- tag:" + tag
				+ ", settingChangedListeners.size:" + settingListeners.size());
		// Delivered synchronously in registration order; because registSettingChangedListener does
		// not check for duplicates, a listener added twice is called twice.
		for (int i = 0; i < settingListeners.size(); i++)
		{
			((SettingListener) settingListeners.get(i)).onSettingChanged(tag);
		}
	}

	@Override
	public void onSignalChanged(int simCard, int dbm, int grade)
	{
		int[] result = new int[] { dbm, grade };
		// Only slots 0 and 1 are cached; any other simCard is still dispatched but not stored.
		if (simCard == 0)
		{
			this.signalStrengths.put(0, result);
		}
		else if (simCard == 1)
		{
			this.signalStrengths.put(1, result);
		}
		if (this.signalListeners != null)
		{
			this.handler.post(new SignalChangedDispatch(this, simCard, dbm,
					grade));
		}
	}

	@Override
	public void onSmsReviced(int count)
	{
		Log.i(instanceTag, "onSmsReviced() -- count:" + count);
		applyBrightnessAndTouch();
		this.smsCount = count;
		if (this.smsListeners != null)
		{
			this.handler.post(new SmsReceivedDispatch(this, count));
		}
	}

	/**
	 * Expects msg.obj to be the Hashtable built by startView; class and listener are stripped so
	 * that only the caller's parameters reach the panel constructor, and a class that is not a
	 * CoverPanelView throws. A class with no instance yet is built and added to the active slot,
	 * and the previous active panel, read at getChildCount() - 3 before the add, is paused. An
	 * existing panel elsewhere is moved to the active slot instead, and a class already in that
	 * slot is left alone.
	 */
	public synchronized void onStartView(Message msg)
	{
		Hashtable param = (Hashtable) msg.obj;
		Class clazz = (Class) param.get("class");
		param.remove("class");
		param.remove("listener");
		boolean isClazzMatch = CoverPanelView.class.isAssignableFrom(clazz);
		if (isClazzMatch)
		{
			int index = findChildIndex(clazz);
			CoverPanelView listener = (CoverPanelView) getChildAt(getChildCount()
					- topChildOffset - 1);
			if (index < 0)
			{
				View child = getViewByReflect(clazz, param, getContext());
				Log.i(instanceTag,
						"addView(ContainerListener listener, View child) -- child:"
								+ child + ", isStartAnimation:"
								+ this.startingAnimation);
				if (child != null)
				{

					this.addView(child);
					notifyChildStatePause(listener);
				}
			}
			else if (index != getChildCount() - stackOffset)
			{
				CoverPanelView coverPanelView = (CoverPanelView) getChildAt(index);
				// tohome is parsed through its string form, so startHomeView's 111 gives true and
				// a missing entry gives false.
				coverPanelView.goHomeCallBack(param.get("tohome") != null ? Integer.valueOf(String.valueOf(param.get("tohome")))>0 : false);
				// removeView calls onDestory, so a moved panel is destroyed before it is re-added.
				this.removeView(coverPanelView);
				// Set just before addView so that this add sends a restart instead of a create.
				this.pendingAction = codeOne;
				this.addView(coverPanelView);
			}
		}
		else
		{
			throw new RuntimeException("请添加继承于KviewContainer的控件");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}

	protected void onUpdateClockType()
	{
	}
	
	/**
	 * Reapplies the cover background to each panel whose isArrowSetBackground returns true.
	 */
	public final void onUpdateCoverBackground()
	{
		int count = this.getChildCount();
		Log.i(instanceTag, "onUpdateCoverBackground() -- count:" + count);
		if (count >= 0)
		{
			for (int i = 0; i < this.getChildCount(); i++)
			{
				View child = this.getChildAt(i);
				if (child != null && (child instanceof CoverPanelView))
				{
					Log.i(instanceTag, "onUpdateCoverBackground() -- name:"
							+ child.getClass().getSimpleName());
					if (((CoverPanelView) child).isArrowSetBackground())
					{
						CoverImageUtils.setCoverBackground(this.getContext(),
								child);
					}
				}
			}
		}
	}

	@Override
	public void onWeatherUpdateComplated(int result, String imei, String city, String w,
			double t, double tc, double aqi, double h, String f)
	{
		if (weatherListeners != null)
		{

			// Builds the cached entity that registOnWeatherListener replays to later listeners,
			// then posts the full result.
			weatherEntity = new HomeWeatherEntity();
			weatherEntity.setTi(Double.valueOf(tc));
			weatherEntity.setT(Double.valueOf(t));
			weatherEntity.setTa(Double.valueOf(aqi));
			weatherEntity.setAqi(Double.valueOf(h));
			weatherEntity.setCity(city);
			weatherEntity.setF(f);
			weatherEntity.setRet(Integer.valueOf(result));
			weatherEntity.setW(w);

			Log.i(instanceTag,
					"onWeatherUpdateComplated,size:" + weatherListeners.size());
			this.handler.post(new WeatherCompleteDispatch(this, result, imei,
					city, w, t, tc, aqi, h, f));
		}
	}

	@Override
	public boolean onWeatherUpdating()
	{
		// Returns true whenever the list exists, after queueing the updating notice.
		if (weatherListeners == null)
		{
			return false;
		}

		this.handler.post(new WeatherUpdatingDispatch(this));
		return true;
	}

	@Override
	public void onWifiSignalChanged(int level)
	{
		this.wifiLevel = level;
		// Wi-Fi updates go to the network listeners; there is no separate Wi-Fi list.
		if (this.networkListeners != null)
		{
			this.handler.post(new WifiSignalDispatch(this, level));
		}
	}

	/**
	 * Replays the cached level and extra synchronously to the new listener, plus any stored low
	 * warning, which this consumes; null and duplicate listeners are ignored.
	 */
	public void registOnBatteryChangedListener(BatteryListener listener)
	{
		Log.i(instanceTag, "registOnBatteryChangedListener()");
		if (listener != null && !this.batteryListeners.contains(listener))
		{
			this.batteryListeners.add(listener);
			listener.onBatteryChanged(this.batteryLevel, this.batteryExtra);
			if (this.batteryLow)
			{
				listener.onBatteryLow();
				this.batteryLow = false;
			}
		}
	}

	public void registOnMissCallRevicedListener(MissCallListener listener)
	{
		if (listener != null && !this.missCallListeners.contains(listener))
		{
			this.missCallListeners.add(listener);
			// Refreshes the count from CallHelper rather than from the last callback before the
			// replay is posted.
			this.missedCallCount = CallHelper.get_missed_call_count(getContext());
			this.handler.post(new MissCallReplay(this, listener));
			Log.i(instanceTag, "registOnNetworkChangedListener() -- 注册未接电话监听....mMissCallRevicedCount:"
					+ this.missedCallCount);
		}
	}

	public void registOnNetworkChangedListener(NetworkListener listener)
	{
		if (listener != null && !this.networkListeners.contains(listener))
		{
			this.networkListeners.add(listener);
			// The network type is replayed synchronously and the Wi-Fi level through the handler,
			// with the Wi-Fi level reset to 0 first when the type is -1.
			listener.onNetworkTypeChanged(this.networkType);
			if (this.networkType == -1)
			{
				this.wifiLevel = 0;
			}
			this.handler.post(new WifiSignalReplay(this, listener));
		}
	}

	public void registOnPhoneStateChangedListener(PhoneStateListener2 listener)
	{
		if (listener != null && (!this.phoneStateListeners.contains(listener)))
		{
			this.phoneStateListeners.add(listener);
			// Replays the last call state through the handler.
			this.handler.post(new LastStateReplay(this, listener));
		}
	}

	public void registOnSignalChangedListener(SignalListener listener)
	{
		if (listener != null && !this.signalListeners.contains(listener))
		{
			this.signalListeners.add(listener);
			// No signal replay is posted while the network type is -1.
			if (this.networkType != -1)
			{
				this.handler.post(new SignalReplay(this, listener));
			}
		}
	}

	public void registOnSmsRevicedListener(SmsListener listener)
	{
		if (listener != null && !this.smsListeners.contains(listener))
		{
			this.smsListeners.add(listener);
			this.handler.post(new SmsReceivedReplay(this, listener));
		}
	}

	public void registOnWeatherListener(WeatherListener listener)
	{
		if (listener != null && !this.weatherListeners.contains(listener))
		{
			Log.i(instanceTag, "registOnNetworkChangedListener() -- 注册天气变化监听....");
			this.weatherListeners.add(listener);
			if (this.weatherEntity != null)
			{
				this.handler.post(new WeatherImportReplay(this));
			}
		}
	}

	public void registSettingChangedListener(SettingListener listener)
	{
		// Unlike the other regist methods, duplicates are not rejected and nothing is replayed.
		if (listener != null)
		{
			this.settingListeners.add(listener);
		}
	}

	@Override
	public void removeView(View view)
	{
		// Every removal of a panel, including onStartView's move and onFinishView, ends with
		// onDestory on that panel.
		super.removeView(view);
		if (view != null && view instanceof CoverPanelView)
		{
			((CoverPanelView) view).onDestory();
		}
	}

	public void setActivity(FloatViewActivity activity)
	{
		this.activity = activity;
	}

	public void setKeyGuardService(KeyGuardService keyGuardService)
	{
		this.keyGuardService = keyGuardService;
	}

	public void setTitleStatus(int status)
	{
		Bundle data = new Bundle();
		data.putInt("visiable", status);
		MessageSender.sendMessage(3, data, this.handler);
	}

	public void setWindowLayoutParams(WindowManager.LayoutParams params)
	{
		this.layoutParams = params;
	}

	public void showTips(String msg)
	{
	}

	/**
	 * Tags the request with tohome 111 so that an existing panel gets goHomeCallBack(true) when it
	 * is brought forward.
	 */
	public void startHomeView(final CoverPanelView listener,
			Class paramClass)
	{
		Hashtable hash = new Hashtable();
		hash.put("tohome", Integer.valueOf(111));
		startView(listener, paramClass, hash);
	}

	public void startView(final CoverPanelView listener, Class paramClass)
	{
		Log.i(instanceTag, "startView()");
		startView(listener, paramClass, null);
	}

	/**
	 * Only packages the request: the class and optional listener go into the Hashtable, which is
	 * created when null, and message code 2 is queued, so panels change only when the handler
	 * processes it. A null class throws before anything is queued.
	 */
	public void startView(final CoverPanelView listener, Class paramClass,
			Hashtable param)
	{
		if (paramClass == null)
		{
			throw new NullPointerException("需要添加的控件不能为空!");
		}
		if (param == null)
		{
			param = new Hashtable();
		}
		if (listener != null)
		{
			param.put("listener", listener);
		}
		if (paramClass != null)
		{
			param.put("class", paramClass);
		}
		MessageSender.sendMessage(2, param, null, this.handler);
	}

	public void startView(Class paramClass)
	{
		this.startView(null, paramClass);
	}

	public void unRegistOnBatteryChangedListener(BatteryListener listener)
	{
		Log.i(instanceTag, "unRegistOnBatteryChangedListener()");
		// Removing a listener that was never registered leaves the list unchanged.
		this.batteryListeners.remove(listener);
	}

	public void unRegistOnMissCallRevicedListener(MissCallListener listener)
	{
		Log.i(instanceTag, "registOnNetworkChangedListener() -- 反注册未接电话监听....");
		this.missCallListeners.remove(listener);
	}

	public void unRegistOnNetworkChangedListener(NetworkListener listener)
	{
		this.networkListeners.remove(listener);
	}

	public void unRegistOnPhoneStateChangedListener(PhoneStateListener2 listener)
	{
		this.phoneStateListeners.remove(listener);
	}

	public void unRegistOnSignalChangedListener(SignalListener listener)
	{
		this.signalListeners.remove(listener);
	}

	public void unRegistOnSmsRevicedListener(SmsListener listener)
	{
		this.smsListeners.remove(listener);
	}

	public void unRegistOnWeatherListener(WeatherListener listener)
	{
		Log.i(instanceTag, "registOnNetworkChangedListener() -- 反注册天气变化监听....");
		this.weatherListeners.remove(listener);
	}

	public void unRegistSettingChangedListener(SettingListener listener)
	{
		if (listener != null)
		{
			this.settingListeners.remove(listener);
		}
	}
}
