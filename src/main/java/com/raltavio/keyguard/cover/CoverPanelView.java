/*
 * Base view for one page of the cover: it sizes and pads itself from resources, keeps a header,
 * arguments, a result bundle and an optional dialog, and forwards navigation, tips, brightness and
 * background requests to the CoverWindowView singleton looked up at construction. Subclasses get
 * events by implementing listener interfaces, registered on each attach and dropped on each
 * detach; a SettingListener is registered at construction and dropped in onDestory. A pending
 * activity request makes detach call openActivity if the cover closes within three seconds, unless
 * a touch-down cancels it.
 */
package com.raltavio.keyguard.cover;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.MessageSender;
import com.raltavio.keyguard.cover.helpers.CoverImageUtils;
import com.raltavio.keyguard.cover.rectangular.view.Header;

import java.util.HashMap;
import java.util.Hashtable;

public abstract class CoverPanelView extends FrameLayout {

	/**
	 * Kept by the attach and detach callbacks so isAttachedToWindow can answer below SDK 19, where
	 * the platform method does not exist.
	 */
	private boolean attached = false;
	/**
	 * Set only at construction from CoverWindowView.getInstance(); while it is null, every method
	 * that forwards to the window returns without effect.
	 */
	private CoverWindowView coverWindow = null;// 全局的根view
	private Animation defaultInAnimation;// 默认的进入Animation
	private Animation defaultOutAnimation; // 默认的退出Animation
	private boolean animationEnabled = true;// 是否设置Animation
	public Header header = null;// 标题
	private boolean removeAbleByLockView = true;// 当锁屏卡片窗口显示时，此界面是否可以close。true =
												// 可以
	private Hashtable args = null;// 显示此view时接受的参数
	private LayoutParams layoutParams = null;// 此view的布局
	/**
	 * Set once by finish and never cleared, so only the first finish reaches the window.
	 */
	private boolean finished = false;// 此view是否已关闭
	private String logTag = getClass().getSimpleName();// log标记
	private Bundle result = null;
	/**
	 * Once true, setContent subtracts no status-bar height and requestNoTitle returns early.
	 */
	private boolean noTitle = false;
	protected Dialog dialog = null; // 弹出dialog全局变量
	protected boolean dialogShowing = false;// 弹窗是否显示
	public boolean arrowSetBackground = true;
	/**
	 * When true, a pending activity opens on detach however much time has passed.
	 */
	private boolean openCoverNotByTime = false;

	private Class openActivityClass = null;// 开启activity的Class
	private long markTime = 0;
	/**
	 * 1 means no activity is pending and 2 means one is, stamped by markTime; no other value is
	 * assigned.
	 */
	private int state = 1;

	public void goHomeCallBack(boolean flag) {

	}

	/**
	 * Every constructor sizes and pads the view, then looks up the window and registers any
	 * setting listener; only the Hashtable form stores its argument table for getArgs.
	 */
	public CoverPanelView(Context context) {
		super(context);
		initView2();
		registerSettingListener();
	}

	public CoverPanelView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		initView2();
		registerSettingListener();
	}

	public CoverPanelView(Context context, HashMap param) {
		super(context);
		initView2();
		registerSettingListener();
	}

	/**
	 * @param context
	 * @param initdata
	 *            显示此view时接受的参数
	 */
	public CoverPanelView(Context context, Hashtable initdata) {
		super(context);
		args = initdata;
		initView2();
		registerSettingListener();
	}

	/**
	 * Height comes from coverwindow_heihgt at full width, and a status-bar-high top padding
	 * reserves the title area until setNoTitle or requestNoTitle sets it to zero.
	 */
	private void initView2() {
		final float size = (float) getResources().getDimension(R.dimen.coverwindow_heihgt);
		setLayoutParams(getParams(-1, (int) size));
		setDefaultInAnimation(true);
		CoverImageUtils.setCoverBackground(getContext(), this);
		requestFocus();

		final float height = getResources().getDimension(R.dimen.home_rectangular_statusbar_height);
		setPadding(0, (int) height, 0, 0);

	}

	/**
	 * The window is stored even for views that are not SettingListeners, since every forwarding
	 * method depends on it.
	 */
	private void registerSettingListener() {
		coverWindow = CoverWindowView.getInstance();
		if (this instanceof SettingListener) {
			if (coverWindow == null)
				return;

			coverWindow.registSettingChangedListener((SettingListener) this);
		}
	}

	private void setDefaultInAnimation(boolean one) {
	}

	private void setDefaultOutAnimation(boolean isAnim) {
		Log.e(logTag, "setDefaultOutAnimation() -- isSetAnimation:" + animationEnabled);
	}

	public final void closeMKDialog() {
		// dialogShowing is cleared even with no dialog, and the reference is dropped after
		// dismissing so showKviewDialog builds a new one.
		dialogShowing = false;
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}

	/**
	 * 结束此view
	 */
	public final void finish() {
		Log.i(logTag, "finish() -- 结束view .... coverWindow:" + coverWindow + ", isFinish:" + finished + ", mResult:"
				+ result);
		// The flag is set before finishView runs, so a repeated call, even from inside finishView,
		// returns early; the bundle passed on is null unless setResult was called.
		if (coverWindow == null) {
			return;
		}
		if (finished) {
			return;
		} else {
			finished = true;
		}

		setDefaultOutAnimation(false);
		defaultInAnimation = null;
		coverWindow.finishView(this, result);
	}

	public Hashtable getArgs() {
		return args;
	}

	/**
	 * 获取默认的In Animation
	 */
	public Animation getDefaultInAnimation() {
		return defaultInAnimation;
	}

	protected LayoutParams getParams() {
		return getParams(-1, (int) getContext().getResources().getDimension(R.dimen.coverview_heihgt));
	}

	/**
	 * 获取布局样式大小
	 */
	public final LayoutParams getParams(int width, int height) {
		// Only the height argument is used; the width is always -1, which is MATCH_PARENT, and the
		// params are also kept in layoutParams.
		layoutParams = new LayoutParams(-1, height);
		return layoutParams;
	}

	/**
	 * 获取默认的 Out Animation
	 */
	public Animation getmDefaultOutAnimation() {
		return defaultOutAnimation;
	}

	public void goHomeView(Class viewClass) {
		if (coverWindow != null) {
			coverWindow.startHomeView(this, viewClass);
		}
	}

	protected void initHeader() {
		// Needs content holding a view with id header; otherwise header stays null and the title
		// and button setters do nothing.
		header = (Header) findViewById(R.id.header);
		if (header != null) {
			header.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 创建自己的Dialog
	 */
	protected Dialog initKviewDialog() {
		return null;
	}

	public boolean isArrowSetBackground() {
		return arrowSetBackground;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#isAttachedToWindow()
	 */
	@Override
	public boolean isAttachedToWindow() {
		if (Build.VERSION.SDK_INT < 19) {
			return attached;
		} else {
			return super.isAttachedToWindow();
		}
	}

	public boolean isNotShowTitle() {
		return noTitle;
	}

	public boolean isRemoveAbleByLockView() {
		return removeAbleByLockView;
	}

	/**
	 * 记录封面关闭后需要开启的activity
	 * 
	 * @param openActivityClass
	 *            需要打开的activity的class
	 */
	public final void nofityOpenActivityOnOpenPhoneCover(Class openActivityClass) {
		// Arms a request for the next detach: state 2 stamped with the current time. A null class
		// disarms it instead, back to state 1 and time 0.
		markTime = System.currentTimeMillis();
		this.openActivityClass = openActivityClass;
		state = 2;
		if (this.openActivityClass == null) {// 如果为空，不执行任何操作
			state = 1;
			markTime = 0;
		}
	}

	/**
	 * 通知更新封面背景的drawable
	 */
	public final void notifyUpdateCoverBackground(Drawable drawable) {
		if (coverWindow == null || drawable == null) {
			return;
		}

		// The drawable goes to the window's handler as message code 4.
		MessageSender.sendMessage(4, drawable, coverWindow.handler);
	}

	public final void notifyUpdateHomeClock() {
		if (coverWindow == null) {
			return;
		}

		MessageSender.sendEmptyMessage(6, coverWindow.handler);
	}

	/**
	 * kview调节亮度
	 * 
	 * @param brightness
	 */
	public final void notifyUpdateKviewBrightness(float brightness) {
		if (coverWindow == null)
			return;
		coverWindow.SetscreenBrightness(brightness);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		registListener();
	}

	/**
	 * 创建的时候回调方法，可重写该实现自己的界面
	 */
	public abstract void onCreate(Context context);

	/**
	 * 此视图销毁时的回调方法，可以重写实现
	 */
    public void onDestory() {
        if (this instanceof SettingListener) {
            if (coverWindow == null) {
                return;
            }
            coverWindow.unRegistSettingChangedListener((SettingListener) this);
            
        }
    }

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
		unRegistListener();
		
		Log.i(logTag, "openActivityOnOpenCover() -- mState:" + state + ",  System.currentTimeMillis() - markTime:" + (System.currentTimeMillis()- markTime));
		// Example: a request at 1000 ms and a detach at 3500 ms gives 2500, under 3000, so
		// openActivity runs; a detach at 4500 ms does not unless openCoverNotByTime is set. State
		// is reset first, so one request opens at most once.
		if (state != 1 && (System.currentTimeMillis() - markTime < 3 * 1000 ||openCoverNotByTime)) {// 如果花费的时间小于3s，拉起activity
			state = 1;
			markTime = 0;
			openActivity();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A touch-down in this view or, through the intercept hook, normally in its children
		// cancels the pending request.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			state = 1;
			markTime = 0;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public abstract void onPause();

	/**
	 * view重新resume时回调此方法
	 */
	public abstract void onRestart();

	/**
	 * 从其他view返回时，執行此方法
	 * 
	 * @param bundle
	 *            返回的参数
	 */
	protected void onResult(Bundle bundle) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 拉起activity
	 */
	protected void openActivity() {
	}

	/**
	 * 注册监听
	 */
    public final void registListener() {
        // Each listener interface the subclass implements is registered separately;
        // unRegistListener mirrors this list, so both must change together.
        if (coverWindow == null) {
            Logger.w("--------coverWindow:" + coverWindow);
            return;
        }
        Log.i(logTag, "registListener() -- 注册监听");
        if (this instanceof MissCallListener) {
            coverWindow.registOnMissCallRevicedListener((MissCallListener) this);
        }
        if (this instanceof PhoneStateListener2) {
            coverWindow.registOnPhoneStateChangedListener((PhoneStateListener2) this);
        }
        if (this instanceof SmsListener) {
            coverWindow.registOnSmsRevicedListener((SmsListener) this);
        }
        if (this instanceof SignalListener) {
            coverWindow.registOnSignalChangedListener((SignalListener) this);
        }
        if (this instanceof NetworkListener) {
            coverWindow.registOnNetworkChangedListener((NetworkListener) this);
        }
        if (this instanceof BatteryListener) {
            coverWindow.registOnBatteryChangedListener((BatteryListener) this);
        }
        if (this instanceof WeatherListener) {
            coverWindow.registOnWeatherListener((WeatherListener) this);
        }
    }

	public final void requestNoTitle() {
		if (coverWindow == null || noTitle) {
			return;
		}
		// Unlike setNoTitle this also hides the window's title, and the early return means the
		// window is told only once.
		noTitle = true;
		coverWindow.setTitleStatus(View.GONE);
		setPadding(0, 0, 0, 0);
	}

	public void restart() {
		onRestart();
	}

	public void setAnimationEnable(boolean isSetAnimation) {
		animationEnabled = isSetAnimation;
		// Disabling clears both default animations and any animation set on the view; enabling
		// only sets the flag and restores nothing.
		if (!animationEnabled) {
			defaultInAnimation = null;
			defaultOutAnimation = null;
			setAnimation(null);
		}
	}

	/**
	 * 设置界面内容
	 * 
	 * @param id
	 */
	public void setContent(int id) {
		setContent(CoverWindowView.inflatView(getContext(), id));
	}

	public void setContent(View view) {
		removeAllViews();

		// A view without layout params gets full width and coverview_heihgt minus the status-bar
		// height, or the full height with noTitle; for example 300 and 24 give 276, so noTitle
		// counts only if set before this call.
		if ((view != null) && (view.getLayoutParams() == null)) {
			float size = getContext().getResources().getDimension(R.dimen.coverview_heihgt);
			float height = getResources().getDimension(R.dimen.home_rectangular_statusbar_height);
			if (noTitle) {
				height = 0;
			}

			view.setLayoutParams(new LayoutParams(-1, (int) (size - height)));
		}

		addView(view);

	}

	public void setLeftButton(android.view.View.OnClickListener onclicklistener) {
		if (header != null) {
			header.setBackBtn(-1, onclicklistener);
		}
	}

	/**
	 * 设置无标题
	 */
	public final void setNoTitle() {
		noTitle = true;
		setPadding(0, 0, 0, 0);
	}

	public void setOpenCoverNotByTime(boolean openCoverNotByTime) {
		this.openCoverNotByTime = openCoverNotByTime;
	}

	/**
	 * 设置此view是否可以关闭
	 * 
	 * @param removeable
	 */
	public void setRemoveAbleByLockView(boolean removeable) {
		removeAbleByLockView = removeable;
	}

	/**
	 * 设置结束此view时返回的参数
	 * 
	 * @param result
	 */
	public void setResult(Bundle result) {
		this.result = result;
	}

	public void setRightButton(android.view.View.OnClickListener onclicklistener) {
		if (header != null) {
			header.setRightBtn(-1, onclicklistener);
		}
	}

	public void setTitle(int res) {
		if (header != null) {
			String title = getResources().getString(res);
			header.setTitle(title);

		}
	}

	/**
	 * 根据字符串设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		if (header != null) {
			header.setTitle(title);

		}
	}

	public void setTopPadding(int topPadding) {
		// Any negative value except -1 becomes the status-bar height; -1 and values from 0 up are
		// applied as given. Example: -5 gives the status-bar height.
		if ((topPadding != -1) && topPadding < 0) {
			topPadding = (int) getResources().getDimension(R.dimen.home_rectangular_statusbar_height);
		}
		setPadding(0, topPadding, 0, 0);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		Log.i(logTag, "setVisibility() -- " + (visibility == View.VISIBLE ? "显示" : "不显示"));
	}

	/**
	 * 开启自己的dialog
	 */
	public final void showKviewDialog() {
		dialog = initKviewDialog();
		// dialogShowing turns true even when initKviewDialog returns null, which the base version
		// always does; subclasses supply the dialog by overriding it.
		dialogShowing = true;
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * 提示框
	 * 
	 * @param info
	 */
	public void showTips(String info) {
		if (coverWindow == null) {
			return;
		}
		coverWindow.showTips(info);

	}

	/**
	 * 开启下一个view
	 * 
	 * @param viewClass
	 */
	public void startView(Class viewClass) {
		startView(viewClass, null);
	}

	/**
	 * 开启下一页view，带参数
	 * 
	 * @param viewClass
	 * @param params
	 */
	public void startView(Class viewClass, Hashtable params) {
		Log.i(logTag, "startView() -- coverWindow:" + coverWindow);
		if (coverWindow != null) {
			setDefaultOutAnimation(true);
			setDefaultInAnimation(false);
			// Passes this view, the next view's class and its parameters, which are null from the
			// one-argument form.
			coverWindow.startView(this, viewClass, params);
		} else {
			Log.e(logTag, "startView() -- coverWindow is null....");
		}
	}

	public final void unRegistListener() {
		if (coverWindow == null) {
			return;
		}

		Log.i(logTag, "registListener() -- 反注册监听");
		if (this instanceof MissCallListener) {
			coverWindow.unRegistOnMissCallRevicedListener((MissCallListener) this);
		}
		if (this instanceof PhoneStateListener2) {
			coverWindow.unRegistOnPhoneStateChangedListener((PhoneStateListener2) this);
		}
		if (this instanceof SmsListener) {
			coverWindow.unRegistOnSmsRevicedListener((SmsListener) this);
		}
		if (this instanceof SignalListener) {
			coverWindow.unRegistOnSignalChangedListener((SignalListener) this);
		}
		if (this instanceof NetworkListener) {
			coverWindow.unRegistOnNetworkChangedListener((NetworkListener) this);
		}
		if (this instanceof BatteryListener) {
			coverWindow.unRegistOnBatteryChangedListener((BatteryListener) this);
		}
		if (this instanceof WeatherListener) {
			coverWindow.unRegistOnWeatherListener((WeatherListener) this);
		}
	}

}
