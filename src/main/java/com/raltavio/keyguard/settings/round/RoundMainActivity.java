/*
 * Builds a scrollable settings screen for round displays out of up to four card containers. Each
 * row is made by SettingViewFactory and wired to a listener class from this package. The listeners
 * share state through package-private fields: navigating blocks a second screen launch,
 * needDismissDialog asks onResume to close the controller's dialog, and the controller and factory
 * let them toggle the service and check rows.
 */
package com.raltavio.keyguard.settings.round;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.settings.activities.BaseActivity;
import com.raltavio.keyguard.settings.activities.controllers.AboutUpdatePage;
import com.raltavio.keyguard.settings.activities.controllers.HomeKeyInterceptor;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;
import com.raltavio.keyguard.settings.activities.controllers.PointHelpPage;
import com.raltavio.keyguard.settings.activities.controllers.UninstallPage;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

/**
 * 圆形屏幕设置
 */
public class RoundMainActivity extends BaseActivity implements ServiceCompletionListener{
	/**
	 * Starts, stops and reports on the keyguard service. The toggle and notification listeners use
	 * this field, and it must exist before initView runs.
	 */
	KviewServiceController keyguardServiceController = null;
	private ScrollView scrollView;
	
	private LinearLayout contentLayout;
	private LinearLayout serviceCheckView;
	
	/**
	 * Builds every row and container in initView and toggles check rows. The listeners call it, so
	 * it is only set once initView has run.
	 */
	SettingViewFactory viewFactory;
	
	private PointHelpPage pointHelpController = null;
	
	private UninstallPage uninstallController = null;
	
	private AboutUpdatePage updateChecker = null;

	/**
	 * ServiceToggleListener sets this on every tap; the next onResume clears it and dismisses the
	 * controller's dialog once.
	 */
	boolean needDismissDialog;
	
	private HomeKeyInterceptor homeKeyInterceptor = null;
	
	/**
	 * Navigation guard shared with the click listeners. It is true from a launching tap or from
	 * onPause until onResume, so only the first tap opens a screen.
	 */
	boolean navigating = false;
	
	/**
	 * NEW_TASK lets this start from a context that is not an activity.
	 */
	public static void openActivity(Context cxt){
		Intent intent = new Intent();
		intent.setClass(cxt, RoundMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		cxt.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The HomeKeyFinishListener closes this screen on a home key press; onDestroy unregisters
		// the interceptor.
		homeKeyInterceptor = new HomeKeyInterceptor(this);
		homeKeyInterceptor.registInterceptHomeKey();
		homeKeyInterceptor.setHomeKeyListener(new HomeKeyFinishListener(this));
		//初始化控制类
		keyguardServiceController = new KviewServiceController(this);
		keyguardServiceController.setOnComplatedListener(this);
		pointHelpController = new PointHelpPage(this);
		// The layout must be set before initView, because initView looks up the root container and
		// adds the scroll view to it.
		setContentView(R.layout.fanshaped_main);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tears down the controller and unregisters the home key interceptor, both set up in
		// onCreate.
		keyguardServiceController.destory();
		homeKeyInterceptor.unRegistInterceptHomeKey();
	}

	@Override
	public void onComplated(boolean success) {
		//服务启动完毕后的回调处理,同步开启服务按钮的选中状态
		viewFactory.setCheckViewChecked(serviceCheckView, keyguardServiceController.isServiceStarted());
		// Passes the same result on to the uninstall page. The null check covers a callback that
		// arrives before initView creates that page.
		if(uninstallController != null) uninstallController.onComplated(success); 
	}
	
	protected void onPause() {
		super.onPause();
		// Blocks navigation taps while another screen covers this one.
		navigating = true;
		if(uninstallController != null) uninstallController.onPause();
	};
	
	protected void onResume() {
		super.onResume();
		navigating = false;
		// After a service toggle tap, the controller's dialog is dismissed on return, and the flag
		// is cleared so this happens only once.
		if(needDismissDialog)  {
			needDismissDialog = false;
			keyguardServiceController.dismissKDialog();
		}
		if(uninstallController != null) uninstallController.onResume();
	};
	
	private void initView(){
		//滚动显示
		scrollView = new ScrollView(this);			
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);		
		//内容添加到scrollView的子布局
		contentLayout = new LinearLayout (this);  
		LinearLayout.LayoutParams childparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(childparams);
		contentLayout.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		//scrollView加入主要内容
		scrollView.setLayoutParams(params);
		scrollView.addView(contentLayout);
		
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		viewFactory = new SettingViewFactory(this, inflater);
		LinearLayout container1 = viewFactory.initRectContainer(this);
		
		// The check row takes the service state read before initKviewService runs. onComplated
		// resyncs it when the service reports completion.
		boolean isStart = keyguardServiceController.isServiceStarted();
		keyguardServiceController.initKviewService();

		Logger.i("initView() -- 是否开启酷点:" + SystemSettings.isOpenKPointHelp(false));
		serviceCheckView = viewFactory.initCheckBoxLinear(
				getString(R.string.setting_set_launch_kview), 
				R.drawable.setting_main_open_kview, 
				isStart, 
				new ServiceToggleListener(this));
		container1.addView(serviceCheckView);
		
		// The overlay permission row is added only on API 23 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			LinearLayout alertWindow = viewFactory.initChildBtn(
					getString(R.string.setting_set_candrawoverlays),
					R.drawable.setting_main_candrawoverlays, new AlertWindowClickListener(this));
			container1.addView(alertWindow);

		}
		pointHelpController.setServiceCheckBtn(serviceCheckView);
		pointHelpController.setContainer(viewFactory);
		pointHelpController.setOpenKviewServiceModel(keyguardServiceController);
		container1.addView(pointHelpController.getPointHelpView()); 
		
		// Defaults to shown when nothing is stored, the same default NotificationIconClickListener
		// uses.
		boolean isNotify = DisplaySettings.isShowNotificationIcon(true);
		container1.addView(viewFactory.initCheckBoxLinear(
				getString(R.string.setting_otherset_show_notify), 
				R.drawable.setting_otherset_show_notify, 
				isNotify, 
				new NotificationIconClickListener(this)));

		//设置休眠时间
		LinearLayout lastRowItem = viewFactory.initChildBtn(
				getString(R.string.setting_set_sleep_time), 
				R.drawable.setting_main_sleep_time, new SleepTimeClickListener(this));
		container1.addView(lastRowItem);
		
		//包名含aloes时显示悬浮窗入口
		if(getPackageName().contains("aloes")) {
			LinearLayout oneLevel;
			oneLevel = viewFactory.initChildBtn(
					getString(R.string.setting_set_open_float), R.drawable.setting_main_open_float_view,
					new AppDetailsClickListener(this));
			container1.addView(oneLevel);		
		}
		contentLayout.addView(container1);
		
		// For one OEM name, the whole second card, with its contact and weather rows, is skipped.
		if(!CoverHelper.getOemName().equals("dapad_moto")){
			//第二个容器
			LinearLayout container2 = viewFactory.initRectContainer(this);
			//设置常用联系人
			LinearLayout threeRowItem = viewFactory.initChildBtn(
					getString(R.string.setting_set_common_contactor),
					R.drawable.setting_main_icon_contactor,
					new ShortCallClickListener(this));
			container2.addView(threeRowItem);
			//设置天气更新频率
			LinearLayout twoRowItem = viewFactory.initChildBtn(
					getString(R.string.setting_otherset_weather_update),
					R.drawable.setting_otherset_weather_update,
					new WeatherUpdateClickListener(this));
			// For a second OEM name, the weather row is built but not added, so the card holds
			// only the contact row.
			if (!CoverHelper.getOemName().equals("nillkin")) {
				container2.addView(twoRowItem);
			}
			contentLayout.addView(container2);
		}
		
		//设置和帮助
		LinearLayout container3 = viewFactory.initRectContainer(this);
		
		// The guide row appears only for two brand values, and the brand string itself becomes the
		// guide address suffix.
		String brand = DeviceUtils.getMobileBrand();
		if(brand.equals("xiaomi") || brand.equals("huawei")) {
			ViewGroup settingGuide = viewFactory.initChildBtn(
					getString(R.string.str_setting_method), R.drawable.help_setting_guide,
					new GuideClickListener(this, brand));
			container3.addView(settingGuide);
		}	
		
		ViewGroup helpInfo = viewFactory.initChildBtn(
				getString(R.string.str_feekback), R.drawable.help_feekback, new FeedbackClickListener(this));
		container3.addView(helpInfo);

		// The null checks keep a single update page and a single uninstall page per activity.
		if (updateChecker == null) updateChecker = new AboutUpdatePage(this);

		updateChecker.setContainer(viewFactory);
		container3.addView(updateChecker.getCheckUpdateView());
		
		if (uninstallController == null) uninstallController = new UninstallPage(this, viewFactory);
		
		container3.addView(uninstallController.getUninstallView());
		
		contentLayout.addView(container3);	
		
		//关于
		
		LinearLayout container4 = viewFactory.initRectContainer(this);
		//Kview
		ViewGroup aboutItemKview = viewFactory.initChildBtn(
				getString(R.string.setting_about_kview), R.drawable.setting_about_kview,
				new AboutClickListener(this));
		container4.addView(aboutItemKview);
		//寻找Kview微信
		ViewGroup wechatItem = viewFactory.initChildBtn(
				getString(R.string.setting_about_wechat), R.drawable.setting_about_wechat,
				new WechatClickListener(this));
		// The wechat row is built always but only added when DeviceUtils.isRaltaVio is true.
		if(DeviceUtils.isRaltaVio(this)) container4.addView(wechatItem); 
		contentLayout.addView(container4);
		
		// The scroll view is attached only after all the cards are filled.
		ViewGroup root = (ViewGroup) findViewById(R.id.fanshpaed_setting_main_container);
		root.addView(scrollView);

		// For one OEM name, the clock type setting is stored as 5 each time the screen is built.
		if (CoverHelper.getOemName().equals("dapad")) 
			AppSettings.load(this).set_clock_type(5);
	}

}
