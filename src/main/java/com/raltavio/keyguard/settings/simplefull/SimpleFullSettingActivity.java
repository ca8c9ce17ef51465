/*
 * Builds a scrolling settings screen from three grouped blocks of rows. The first block holds the
 * service switch, the overlay permission row on API 23 and up, cover help, the notification icon
 * and sleep time. The second holds feedback, update check and uninstall, and the third holds about
 * plus the WechatClickListener row on some devices. Each row's click goes to a small listener
 * class that holds this activity and uses its package-private fields serviceController,
 * settingViewFactory, navigating and pendingDismiss. The service controller reports back through
 * onComplated, which syncs the service switch again.
 */
package com.raltavio.keyguard.settings.simplefull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.settings.activities.controllers.AboutUpdatePage;
import com.raltavio.keyguard.settings.activities.controllers.HomeKeyInterceptor;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;
import com.raltavio.keyguard.settings.activities.controllers.PointHelpPage;
import com.raltavio.keyguard.settings.activities.controllers.UninstallPage;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public class SimpleFullSettingActivity extends Activity implements
		ServiceCompletionListener {
	/**
	 * Reused for all three groups: after each group is added to contentLayout, this is set to a
	 * fresh container.
	 */
	private LinearLayout rectContainer;

	/**
	 * Shared with the listeners, which query and toggle the service through it; created in
	 * onCreate before any row is built.
	 */
	KviewServiceController serviceController = null;
	
	private HomeKeyInterceptor homeKeyInterceptor = null; 
	/**
	 * The service switch row, kept so onComplated can check or uncheck it later.
	 */
	private LinearLayout kviewItem;
	private PointHelpPage pointHelpManager = null;
	private UninstallPage uninstallController = null;
	private AboutUpdatePage updateChecker = null;

	private LinearLayout contentLayout;
	private ScrollView scrollView;
	private LayoutInflater layoutInflater;
	/**
	 * Shared with the listeners so they can set the check state of the row they were clicked on.
	 */
	SettingViewFactory settingViewFactory;
	/**
	 * Guard read by the about, feedback, overlay and WechatClickListener rows. It becomes true on
	 * one of their clicks or in onPause and stays true until the next onResume.
	 */
	boolean navigating = false;
	/**
	 * Set by ServiceToggleListener and used once in onResume to dismiss the controller's dialog.
	 */
	boolean pendingDismiss;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
	 */
	public static void openActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SimpleFullSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onComplated(boolean service_started) {
		Logger.i("onComplated() -- service_started:" + service_started);
		// Uses the controller's current state, not the service_started argument, for the switch.
		settingViewFactory.setCheckViewChecked(kviewItem,
				serviceController.isServiceStarted());
		// Null until onCreate reaches the uninstall row, which is after initKviewService. So a
		// report that arrives earlier is not forwarded.
		if (uninstallController != null) {
			uninstallController.onComplated(service_started);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fanshaped_main);

		// Registered first so a home press during setup already finishes the activity; onDestroy
		// unregisters it.
		homeKeyInterceptor = new HomeKeyInterceptor(this);
		homeKeyInterceptor.registInterceptHomeKey();
		homeKeyInterceptor.setHomeKeyListener(new HomeKeyFinishListener(this));
		
		serviceController = new KviewServiceController(this);
		serviceController.setOnComplatedListener(this);
		pointHelpManager = new PointHelpPage(this);
		updateChecker = new AboutUpdatePage(this);

		scrollView = new ScrollView(this);
		FrameLayout.LayoutParams scrollViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout = new LinearLayout(this);
		LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentLayoutParams);
		contentLayout.setBackgroundColor(getResources().getColor(
				R.color.setting_main_bg));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.setLayoutParams(scrollViewLayoutParams);
		scrollView.addView(contentLayout);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		settingViewFactory = new SettingViewFactory(this, layoutInflater);

		rectContainer = settingViewFactory.initRectContainer(this);
		// Read before initKviewService and used as the switch's starting state; onComplated
		// corrects it when the controller reports.
		final boolean open = serviceController.isServiceStarted();
		serviceController.initKviewService();
		Logger.i("initView() -- 是否开启酷点:"
				+ SystemSettings.isOpenKPointHelp(false));
		kviewItem = settingViewFactory.initCheckBoxLinear(
				getString(R.string.setting_set_launch_kview),
				R.drawable.setting_main_open_kview, open,
				new ServiceToggleListener(this));
		rectContainer.addView(kviewItem);
        // The overlay-permission row is added only on API 23 and up, where drawing over other apps
        // needs a runtime grant.
        if(Build.VERSION.SDK_INT >= 23){
            LinearLayout allowItem = settingViewFactory.initChildBtn(getString(R.string.setting_set_candrawoverlays),
                    R.drawable.setting_main_candrawoverlays,
                    new OverlayPermissionListener(this));
            rectContainer.addView(allowItem);
        }

		// A failed cover test stops the service and unchecks its switch.
		pointHelpManager.setServiceCheckBtn(kviewItem);
		pointHelpManager.setContainer(settingViewFactory);
		pointHelpManager.setOpenKviewServiceModel(serviceController);
		rectContainer.addView(pointHelpManager.getPointHelpView());

		// Default true, so an unset preference shows the switch checked; NotificationIconListener
		// uses the same default.
		boolean show_notify = DisplaySettings.isShowNotificationIcon(true);
		LinearLayout showNotifyItem = settingViewFactory.initCheckBoxLinear(
				getString(R.string.setting_otherset_show_notify),
				R.drawable.setting_otherset_show_notify, show_notify,
				new NotificationIconListener(this));
		rectContainer.addView(showNotifyItem);

		LinearLayout sleepTimeItem = settingViewFactory.initChildBtn(
				getString(R.string.setting_set_sleep_time),
				R.drawable.setting_main_sleep_time, new SleepTimeClickListener(this));
		rectContainer.addView(sleepTimeItem);

		// Attaches the first group; the reassignment below starts the second in a new container.
		contentLayout.addView(rectContainer);

		rectContainer = settingViewFactory.initRectContainer(this);

		LinearLayout feekBackItem = settingViewFactory.initChildBtn(
				getString(R.string.str_feekback),
				R.drawable.help_feekback, new FeedbackClickListener(this));
		rectContainer.addView(feekBackItem);

		if (updateChecker == null) {
			updateChecker = new AboutUpdatePage(this);
		}
		updateChecker.setContainer(settingViewFactory);
		View updateView = updateChecker.getCheckUpdateView();
		rectContainer.addView(updateView);

		if (uninstallController == null) {
			uninstallController = new UninstallPage(this, settingViewFactory);
		}
		View uninstallView = uninstallController.getUninstallView();
		rectContainer.addView(uninstallView);

		contentLayout.addView(rectContainer);

		rectContainer = settingViewFactory.initRectContainer(this);

		LinearLayout aboutItem = settingViewFactory.initChildBtn(
				getString(R.string.setting_about_kview),
				R.drawable.setting_about_kview, new AboutClickListener(this));
		rectContainer.addView(aboutItem);

		// Always built, but attached only when DeviceUtils.isRaltaVio is true.
		LinearLayout wechatItem = settingViewFactory.initChildBtn(
				getString(R.string.setting_about_wechat),
				R.drawable.setting_about_wechat, new WechatClickListener(this));
		// The row is built on every device but added only where this check passes.
		if (DeviceUtils.isRaltaVio(this)) {
			rectContainer.addView(wechatItem);
		}

		contentLayout.addView(rectContainer);

		// The scroll view that holds all groups goes into a container from the fanshaped_main
		// layout, after every row is in place.
		ViewGroup parent = (ViewGroup) findViewById(R.id.fanshpaed_setting_main_container);
		parent.addView(scrollView);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller and unregisters the home-key interception set up in onCreate.
		serviceController.destory();
		homeKeyInterceptor.unRegistInterceptHomeKey(); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Another screen is in front, so the guarded listeners must not start more navigation.
		navigating = true;
		if (uninstallController != null) {
			uninstallController.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the guarded rows; pendingDismiss below is then handled at most once per
		// toggle.
		navigating = false;
		if (pendingDismiss) {
			pendingDismiss = false;
			serviceController.dismissKDialog();
		}
		if (uninstallController != null) {
			uninstallController.onResume();
		}
	}
}
