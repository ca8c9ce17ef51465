/*
 * Home lock-screen panel: inflates the home layout, hosts a settings-selected clock in the top
 * layout, and drives two LockButtons, the home menu slider and the camera button. Unlock events
 * from either button go through onUnlock, which tells the cover it is unlocked, then opens the
 * unread-notification, missed-call, SMS or camera panel or animates the camera button, and finally
 * resets the layout. Battery, weather and settings callbacks update the alert title and clock,
 * while lockView restores the locked layout and may start a memory cleanup.
 * setRectangularCoverView must be called before layout, battery or unlock handling, since those
 * read the lock state.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.storage.AppConfig;
import com.raltavio.common.utils.FileUtil;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.common.view.LockButton;
import com.raltavio.common.view.LockEventListener;
import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.keyguard.cover.BatteryListener;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.SettingListener;
import com.raltavio.keyguard.cover.WeatherListener;
import com.raltavio.keyguard.cover.helpers.ViewAnimations;
import com.raltavio.keyguard.cover.rectangular.RectangularCoverView;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.tencent.stat.StatService;

/**
 *	功能描述：锁屏界面
 */
public final class HomeCoverView extends CoverPanelView implements LockEventListener, BatteryListener, WeatherListener, SettingListener {

    ////////////
    /// Home ///
    ////////////

    private LockButton homeMenuButton = null;
    /**
     * Package-visible so UnlockAnimatorListener can pin its arrows once the slide animation ends.
     */
    LockButton takePhotoButton = null;
	/**
	 * Source of the lock state and the unlock callback; set only through setRectangularCoverView.
	 */
	private RectangularCoverView coverLockState = null;
	private BaseClock clockView = null;
    private KPager kPager = null;
    private RelativeLayout topLayout;
    /**
     * Shows holiday or battery text; its tag keeps the holiday text so powerChange can restore it
     * after a battery alert.
     */
    protected TextView alertTitle = null;

    /**
     * Also used as the log tag by UnlockAnimatorListener.
     */
    String logTag5 = getClass().getSimpleName();
    /**
     * Layout kinds for layoutByType: typeOne is applied by lockView and typeZero by onUnlock.
     */
    private final int typeZero = 0;
    private final int typeOne = 1;
    private boolean pending = false;
    /**
     * Counts pushed to homeMenuButton; onUnlock reads them back from the button to choose which
     * panel to open.
     */
    private int notReadMessageCount = 0;
    private int notAnswerPhoneCount = 0;
    /**
     * Raised by onUnlock and lowered by UnlockAnimatorListener when the slide animation ends, so
     * the arrows are pinned only after an unlock.
     */
    boolean unlocked = false;

    /**
     * Created during construction and so bound to the constructing thread's looper;
     * CleanMemoryCallback posts its toast through it.
     */
    Handler handler = new Handler();
    
    ///////////////////
    /// Constructor ///
    ///////////////////

    public HomeCoverView(Context context) {
        super(context);
        
        ////////////////
        /// 加载布局 ///
        ////////////////

        View home = LinearLayout.inflate(getContext(), R.layout.home,//
            null);
        // FILL_PARENT in both directions makes the inflated home layout fill the panel.
        home.setLayoutParams(getParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        setContent(home);
        
        // topLayout must be found before initView2 runs, since the clock is added to it.
        topLayout=(RelativeLayout)findViewById(R.id.toplayout);                               
        homeMenuButton = (LockButton) findViewById(R.id.home_menu);
        takePhotoButton = (LockButton) findViewById(R.id.btn_takephoto);

        initView2();
        
        ////////////
        /// Home ///
        ////////////

        homeMenuButton.setOnLockEventListener(this);
        takePhotoButton.setOnLockEventListener(this);
        takePhotoButton.set_icon_src(R.drawable.test_button_phone);
        takePhotoButton.setImageIconResource(0);
        // 设置未接来电和未读短信数量
        homeMenuButton.setNotReadNotifyMessage(notReadMessageCount, notAnswerPhoneCount);
        homeMenuButton.setImageIconResource(R.drawable.home_lock_selector);
        homeMenuButton.setLockButtonOnTouch(R.drawable.home_lock, R.drawable.home_unlock);
        alertTitle = (TextView) findViewById(R.id.txt_home_alert_title);

        setLockButtonAnimation(homeMenuButton);
        setLockButtonAnimation(takePhotoButton);
    }

	/**
	 * Rebuilds the clock: reads the clock type from HomeSettings, removes and stops any current
	 * clock, then creates the new one and adds it to topLayout. Called from the constructor, on
	 * the clock_change setting and from updateClock.
	 */
	private void initView2() {
    	int clockType = HomeSettings.getHomeClockType();
    	if(clockView != null && clockView.getView() != null)
    	{
    		topLayout.removeView(clockView.getView());
    		clockView.stopTime();
    		clockView = null;
    	}
    	
    	clockView = BaseClock.getClockByType(getContext(),clockType);
        // For cover type 7 the clock is scaled to 0.75 of its size before being added.
        if (7 == CoverHelper.getCoverType()) {
        	clockView.excuteScaleView(0.75f);
		}
        topLayout.addView(clockView.getView());
	}

	////////////
	/// Home ///
	////////////

	/**
     * 布局
     * 
     * @param type
     */
    private void layoutByType(int type, boolean recovery) {
        // Shared by lockView and onUnlock; the alert title and home button are visible while
        // locked, otherwise invisible but still taking their space, so coverLockState must already
        // be set.
        setViewVisiableByLock(alertTitle);
        setViewVisiableByLock(homeMenuButton);

        Log.i(logTag5, "setLayout() -- type:" + toString());
        RelativeLayout.LayoutParams layoutParams = null;
        switch (type) {
            // 主锁屏页的效果
            case typeZero: {
                layoutParams = (RelativeLayout.LayoutParams) takePhotoButton.getLayoutParams();

                // recovery is true only when onUnlock started no slide animation.
                if (recovery) {
                    // 计算手机图标移动到最开始的位置
                    int[] locations = new int[2];
                    takePhotoButton.getLocationOnScreen(locations);
                    // Offset of the button's centre, in screen coordinates, from half this view's
                    // width, added to the right margin; e.g. screen x 300, button width 100 and
                    // view width 720 give 300 + 50 - 360 = -10, shrinking the margin by 10.
                    int left = locations[0] + takePhotoButton.getWidth() / 2 - getWidth() / 2;
                    layoutParams.rightMargin = layoutParams.rightMargin + left;
                    takePhotoButton.setLayoutParams(layoutParams);
                }
            }
                break;
                // 开锁后效果
            case typeOne: {
                layoutParams = (RelativeLayout.LayoutParams) takePhotoButton.getLayoutParams();
                // After locking, the margin shift is undone, the arrows are reset and the button
                // slides back with no Y rotation.
                layoutParams.rightMargin = 0;
                takePhotoButton.setLayoutParams(layoutParams);
                setLockButtonAnimation(takePhotoButton);

                int rotationY = 0;
                ViewAnimations.excuteTranslationXRotateYBackAnimation(// 滑动回来
                    takePhotoButton,// 按钮
                    rotationY);// Y轴旋转角度
            }
                break;
            default:
                break;
        }
    }

    /**
     * null is ignored, so the clock keeps its current weather widgets.
     */
    private void refreshWeather(HomeWeatherEntity weatherEntity) {
		if(weatherEntity != null)
			clockView.initWeatherWidgets(weatherEntity);
	}

    private int getButtonTakePhotoMoveSpace() {
        // Half the horizontal distance between the two buttons' centres, truncated; e.g. home menu
        // at left 400 width 100 (centre 450) and camera at left 100 width 100 (centre 150) give
        // (450 - 150) / 2 = 150.
        int movespace = (homeMenuButton.getLeft() + homeMenuButton.getWidth() / 2 - (takePhotoButton.getLeft() + takePhotoButton
            .getWidth() / 2)) / 2;
        Log.i(logTag5, "getButtonTakePhotoMoveSpace() -- 移动的距离是:" + movespace);
        return movespace;
    }

    @SuppressWarnings("unused")
	private ContactInfo getTestEntity() {
    	ContactInfo senderEntity = new ContactInfo();
    	senderEntity.setAddress("深圳市");
    	senderEntity.setCompanyName("北京市百度科技有限公司");
    	senderEntity.setPhonenumber("0755-123456789");
    	senderEntity.setName("王小明");
    	senderEntity.setFriend(true);
    	String iconUrl = AppConfig.iconBaseUrl+"/wangxiaoming.jpg";
    	senderEntity.setIconUrl(iconUrl);
    	return senderEntity;
	}
    
    /**
     * Arrows on both sides but not pinned; onUnlock and UnlockAnimatorListener pin them later with
     * set_always_show_arrow(true).
     */
    private static void setLockButtonAnimation(LockButton lockButton) {
        // 设置左右箭头
        lockButton.set_left_arrow_show(true);
        lockButton.set_right_arrow_show(true);

        lockButton.set_always_show_arrow(false);
    }
    
    private void setViewVisiableByLock(View view){
    	view.setVisibility(coverLockState.isLock()? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * 绑定
     */
    public final void lockView() {
        // Puts the panel in the locked layout, then starts a memory cleanup if DisplaySettings
        // enables it.
        Log.i(logTag5, "lockView()");
        // 锁屏页状态
        layoutByType(typeOne, false);
        boolean isclean = DisplaySettings.isClearMemory(false);
        if (isclean) {
            // isclean is always true inside this branch, so the callback will post the
            // freed-memory toast when cleanup finishes.
            CallHelper.cleanMemory(new CleanMemoryCallback(this, isclean));
        }
    }

    /**
     * 手指离开屏幕事件
     */
    public final void onActionUp() {
        // 按钮复原
        takePhotoButton.touch_up();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a holiday the title and tag become empty, which powerChange treats as nothing to
        // restore.
        String alertTitle = "";
        String holiday = FileUtil.getHolidayContentFromProperty(getContext());
        if(holiday != null){
        	holiday = String.format(getContext().getResources().getString(R.string.home_date_holiday_str), holiday);
        	alertTitle = holiday;
        }
        this.alertTitle.setText(alertTitle);
        // The tag keeps the holiday text for powerChange to restore once a battery alert no longer
        // applies.
        this.alertTitle.setTag(alertTitle);
    }

    /**
     * 电量变化
     */
    @Override
    public final void onBatteryChanged(int state, int battery) {
        // State -1 maps to status 0 (not charging) and any other state to 1 (charging); battery is
        // passed as the level.
        powerChange(battery, state == -1 ? 0 : 1);
    }

    /**
     * 电量过低
     */
    @Override
    public final void onBatteryLow() {
    	
    }

    @Override
    public final void onCreate(Context context) {
        Log.i(logTag5, "onCreate()");
        refreshWeather(null);
    }

    @Override
    public final void onDestory() {
        Log.i(logTag5, "onDestory()");
        // Stops the clock's timer when the panel is destroyed.
        if (clockView != null){
        	clockView.stopTime();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLocationFind(double muLalitude, double mlongitude) {
    }

    @Override
    public final void onPause() {
        Log.i(logTag5, "onPause()");
    }

    @Override
    public final void onRestart() {
        Log.i(logTag5, "onRestart()");
    }

	@Override
	public final void onSettingChanged(String key) {
		// Only the clock_change key rebuilds the clock; other keys are ignored.
		if("clock_change".equals(key)){
			initView2();
		}
	}

    /**
     * 开锁
     */
    @SuppressWarnings("incomplete-switch")
	@Override
    public final void onUnlock(LockButton from) {
        Log.i(logTag5, "onUnlock");
        // Cleared by UnlockAnimatorListener when the slide animation ends.
        unlocked = true;
        // 通知系统解锁
        coverLockState.unLockButtonCallback();
        boolean isAnimated = false;
        switch (from.getId()) {
            // 滑动锁屏
            case R.id.home_menu:{
            		if (null != coverLockState) {
            			int result;
            			// Choice order: missed calls and unread messages together open
            			// UnreadNotificationView, only missed calls RecentPhoneView2, only
            			// messages SmsListView, and none leaves result 0.
            			if (homeMenuButton.getNotAnswerPhoneCount() > 0 && homeMenuButton.getNotReadMessageCount() > 0) {
            				result = 2;
            				Log.i(logTag5, "unLock2OpenNotReadMessageView() -- 打开未读信息的通知界面");
            				UnreadNotificationView.startUnreadNotificationView(this);
            			} else if (homeMenuButton.getNotAnswerPhoneCount() > 0) {
            				result = 3;
            				Log.i(logTag5, "unLock2OpenNotReadMessageView() -- 打开未接电话界面");
            				RecentPhoneView2.startRecentPhoneView(this);
            			} else if (homeMenuButton.getNotReadMessageCount() > 0) {
            				result = 4;
            				Log.i(logTag5, "unLock2OpenSimepleMessageView() -- 打开未读短信界面");
            				SmsListView.startSMSListView(this);
            			} else {
            				result = 0;
            			}
            			Log.i(logTag5, "unLockTo() -- type:" + result);
            			// 没有打开其他页面时，按钮动画移动
            			if (result == 0) {
            				this.takePhotoButton.set_always_show_arrow(false);
            				ViewAnimations.excuteTranslationXRotateYAnimation(// 按钮右移动回去
            						this.takePhotoButton,// 按钮
            						getButtonTakePhotoMoveSpace(),// 移动距离
            						new UnlockAnimatorListener(HomeCoverView.this)// 动画监听
            				);
            				isAnimated =  true ;
            			}
            		}
            }
                // 清除消息状态
                setNotReadMessage(0 , 0);
                break;
            case R.id.btn_takephoto:
                Log.i(logTag5, "onUnlock() -- 打开相机.");
                CameraView.startCameraView(this);
                // Pins the camera button's arrows after opening the camera.
                takePhotoButton.set_always_show_arrow(true);
                StatService.trackCustomEvent(getContext(), "kview_unlock_camer");
            	break;
        }
        // 设置左右箭头
        takePhotoButton.set_left_arrow_show(true);
        takePhotoButton.set_right_arrow_show(true);

        // 重置布局
        layoutByType(typeZero, !isAnimated);
    }

	@Override
	public final void onWeatherUpdateComplated(int state, String tips, 
			String dtCity, String w, double t, double ti, double ta, double ss,
			String f) {
		Log.i(logTag5, "onWeatherUpdateComplated() -- 当前气温:"+t+", 最低气温:"+ti+",最高气温:"+ta+", icon:"+w+",city："+dtCity);

		// Icon code, f, current, low and high temperatures and city are copied into the entity
		// handed to the clock.
		HomeWeatherEntity weatherEntity = new HomeWeatherEntity();
		weatherEntity.setW(w);
		weatherEntity.setF(f);
		weatherEntity.setT(t);
		weatherEntity.setTa(ta);
		weatherEntity.setTi(ti);
		weatherEntity.setCity(dtCity);
		refreshWeather(weatherEntity);
	}

	@Override
	public final boolean onWeatherUpdating() {
		return false;
	}

    /**
     * 设置充电状态通知
     * 
     * @param level
     * @param status
     */
    public final void powerChange(int level, int status) {
        // The tag holds the holiday text from onAttachedToWindow; when it is blank, the title is
        // hidden.
        String oldAlertTitle = String.valueOf(alertTitle.getTag());
        if(oldAlertTitle == null || "".equals(oldAlertTitle.trim())){
            alertTitle.setVisibility(View.GONE);
        }
        alertTitle.setTextColor(getResources().getColor(R.color.white));
        // Battery text is written only while locked; otherwise the title keeps its text, which is
        // still passed through BaseClock.resetString below.
        if(coverLockState.isLock()) {
        switch (status) {
            case 0: {// 未充电
                // At 20% or below the low-battery text shows in red, or in white for cover type 4;
                // above 20% the holiday text is restored if there is one.
                if (level <= 20) {
                    alertTitle.setText(R.string.home_power_low);
                    
					if(CoverHelper.getCoverType() == 4)
                    {
						alertTitle.setTextColor(getResources().getColor(R.color.white));
                    }
					else
					{
						alertTitle.setTextColor(getResources().getColor(R.color.red));
					}
                    
                    alertTitle.setVisibility(View.VISIBLE);
                } else {
                	alertTitle.setTextColor(getResources().getColor(R.color.white));
                	if(oldAlertTitle != null && !"".equals(oldAlertTitle.trim()))
                	{
                		alertTitle.setText(oldAlertTitle);
                		alertTitle.setVisibility(View.VISIBLE);
                	}
                }
                break;
            }
            case 1: {// 充电中
                String chargedState = getResources().getString(R.string.home_power_charging);
                // Example: level 15 gives the charging label followed by 15%, in red unless the
                // cover type is 4.
                String alertTitleContent = chargedState + level + "%";
                
        		if (level <= 20) {
					if(CoverHelper.getCoverType() != 4)
						alertTitle.setTextColor(getResources().getColor(R.color.red));
					else
						alertTitle.setTextColor(getResources().getColor(R.color.white));
				}else{
					alertTitle.setTextColor(getResources().getColor(R.color.white));
				}
                
        		alertTitle.setText(alertTitleContent);
        		alertTitle.setVisibility(View.VISIBLE);
                break;
            }
        }
        }
        
        if(alertTitle.getText() != null){
        	// Every path ends by passing the title's current text through BaseClock.resetString.
        	alertTitle.setText(BaseClock.resetString(alertTitle.getText().toString()));
        }
    }

    /**
     * 设置KPager
     * 
     * @param
     */
    public final void setKpager(KPager kpager) {
        // The pager is also handed to the camera button once that button exists.
        this.kPager = kpager;
        Log.i(logTag5, "setKpager() -- btn_takephoto:" + takePhotoButton + ", kPager:" + kPager);
        if (null != takePhotoButton) {
            takePhotoButton.setKpager(kPager);
        }
    }

    /**
     * 设置通知消息，-1 表示保持原值
     * 
     * @param notreadmessage
     *            未读短信数量
     * @param notreadnotify
     *            未接电话数量
     */
    public final void setNotReadMessage(int notreadmessage, int notreadnotify) {
    	// -1 keeps the stored value; e.g. setNotReadMessage(-1, 3) keeps the message count and
    	// sets missed calls to 3.
    	if(notreadmessage != -1)
    		notReadMessageCount = notreadmessage;
    	if(notreadnotify != -1)
    		notAnswerPhoneCount = notreadnotify;
        // The button takes the message count first, then missed calls.
        if (null != homeMenuButton)
            homeMenuButton.setNotReadNotifyMessage(notReadMessageCount, notAnswerPhoneCount);
    }

    /**
	 * @param rectangularCoverView the rectangularCoverView to set
	 */
	public final void setRectangularCoverView(RectangularCoverView rectangularCoverView) {
		this.coverLockState = rectangularCoverView;
	}

	public final void updateClock() {
		// Public way to rebuild the clock, the same as the clock_change setting.
		initView2();
	}
    
}
