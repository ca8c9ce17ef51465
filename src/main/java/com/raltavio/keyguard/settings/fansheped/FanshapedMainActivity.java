/*
 * Builds and runs the fan-shaped settings screen. onCreate sets the layout and wires up a home-key
 * interceptor, the service controller, and the help, update and uninstall pages. It then fills a
 * scroll view whose vertical rootLayout holds four card sections built by SettingViewFactory. Row
 * listeners in this package read and write package-private state here: serviceController,
 * settingsBuilder, dialogPending and clickLocked. onComplated is registered on the controller; it
 * resyncs the main switch and forwards the result to the uninstall page. Launching rows and
 * onPause raise clickLocked and onResume lowers it, so only one launch is allowed per resume.
 */
package com.raltavio.keyguard.settings.fansheped;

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

public class FanshapedMainActivity extends Activity implements ServiceCompletionListener {

    /**
     * Static entry point. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as a service or
     * receiver, start this screen.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FanshapedMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    KviewServiceController serviceController = null; // kivew服务控制器
    private HomeKeyInterceptor homeKeyInterceptor = null; // home键拦截
    private PointHelpPage pointHelper = null; // 新手指引
    private UninstallPage uninstallController = null; // 卸载页面与逻辑
    private AboutUpdatePage updateController = null; // 检查升级页面与逻辑

    private ScrollView scrollView;
    private LinearLayout rootLayout, container, serviceSwitch;
    private LayoutInflater inflater;
    SettingViewFactory settingsBuilder;

    /**
     * ServiceToggleListener sets this on each switch tap. onResume consumes it once, clearing it
     * and calling dismissKDialog.
     */
    boolean dialogPending;

    /** 服务完成回调接口 */
    @Override
    public void onComplated(boolean service_started) {
        Logger.i("onComplated() -- service_started:"+service_started);
        // The switch is set from isServiceStarted, not from the argument. Only the uninstall page
        // receives the argument, and only once onCreate has created that page.
        settingsBuilder.setCheckViewChecked(serviceSwitch, serviceController.isServiceStarted());

        if (uninstallController != null) {
            uninstallController.onComplated(service_started);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i("SettingMainFragment flags:2621440");

        // Set first because the lookup of fanshpaed_setting_main_container at the end of onCreate
        // depends on this layout being in place.
        setContentView(R.layout.fanshaped_main);

        // 注册HOME监听器
        homeKeyInterceptor = new HomeKeyInterceptor(this);
        // Registered here and unregistered in onDestroy. A home press reaches HomeKeyExitListener,
        // which finishes the activity.
        homeKeyInterceptor.registInterceptHomeKey();
        homeKeyInterceptor.setHomeKeyListener(new HomeKeyExitListener(this));

        // 初始化KviewService服务
        serviceController = new KviewServiceController(this);
        serviceController.setOnComplatedListener(this);

        pointHelper = new PointHelpPage(this);

        scrollView = new ScrollView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // In this class rootLayout is the single full-size vertical child of the scroll view and
        // carries the settings background. container is the variable reused for each card section.
        rootLayout = new LinearLayout(this);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(mParams);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.setLayoutParams(params);
        scrollView.addView(rootLayout);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settingsBuilder = new SettingViewFactory(this, inflater);

        // First section: service switch, overlay permission, help, notification icon and sleep
        // time.
        container = settingsBuilder.initRectContainer(FanshapedMainActivity.this);
        // 开启服务
        boolean service_started = serviceController.isServiceStarted();
        // service_started was read just before this call, so the switch opens showing the state on
        // entry; onComplated can change it later.
        serviceController.initKviewService();

        Logger.i("initView() -- 是否开启酷点:" + SystemSettings.isOpenKPointHelp(false));

        // The switch row is kept in serviceSwitch so that onComplated can update it and the help
        // page can be handed it.
        serviceSwitch = settingsBuilder.initCheckBoxLinear(getString(R.string.setting_set_launch_kview), R.drawable.setting_main_open_kview,
                service_started, new ServiceToggleListener(this));
        container.addView(serviceSwitch);

        // API 23以上需要增加其他权限设置项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 悬浮窗设置
            LinearLayout setAlertWindow = settingsBuilder.initChildBtn(getString(R.string.setting_set_candrawoverlays),
                    R.drawable.setting_main_candrawoverlays, new AlertWindowClickListener(this));
            // The overlay permission row appears only on API 23 (M) and later, where drawing over
            // other apps needs a runtime grant.
            container.addView(setAlertWindow);
        }

        // 新手指引 (a failed cover test stops the service and unchecks its switch)
        pointHelper.setServiceCheckBtn(serviceSwitch);
        pointHelper.setContainer(settingsBuilder);
        pointHelper.setOpenKviewServiceModel(serviceController);
        // The help page is given the switch, the factory and the controller before its view is
        // requested and placed in the first section.
        container.addView(pointHelper.getPointHelpView());

        // 显示通知图标
        boolean isShowNotifyIcon = DisplaySettings.isShowNotificationIcon(true);
        // Starts from the stored preference, which defaults to true when nothing is stored.
        // NotificationIconListener flips the row and the preference together.
        LinearLayout showNotificationIcon = settingsBuilder.initCheckBoxLinear(
                getString(R.string.setting_otherset_show_notify), R.drawable.setting_otherset_show_notify, isShowNotifyIcon,
                new NotificationIconListener(this));
        container.addView(showNotificationIcon);

        // 息屏时间设置
        LinearLayout sleepTimeLayout = settingsBuilder.initChildBtn(getString(R.string.setting_set_sleep_time),
                R.drawable.setting_main_sleep_time, new SleepTimeClickListener(this));
        container.addView(sleepTimeLayout);

        // 添加触发项视图至界面
        rootLayout.addView(container);

        // 常用联系人设置
        container = settingsBuilder.initRectContainer(FanshapedMainActivity.this);
        // Second section: the common contacts and weather update rows, neither of which depends on
        // a device or API check.
        LinearLayout shortCallLayout = settingsBuilder.initChildBtn(getString(R.string.setting_set_common_contactor),
                R.drawable.setting_main_icon_contactor, new SettingShortCallClickListener(this));
        container.addView(shortCallLayout);

        // 天气更新频率
        LinearLayout setWeatherUpdate = settingsBuilder.initChildBtn(getString(R.string.setting_otherset_weather_update),
                R.drawable.setting_otherset_weather_update, new UpdateWeatherClickListener(this));
        container.addView(setWeatherUpdate);

        rootLayout.addView(container);

        container = settingsBuilder.initRectContainer(FanshapedMainActivity.this);
        container = settingsBuilder.initRectContainer(FanshapedMainActivity.this);
        String brand = DeviceUtils.getMobileBrand();
        // Third section: the guide row, added only for the two brand strings in this exact,
        // case-sensitive check, then feedback, update check and uninstall. The brand is passed on
        // to the guide listener.
        if (brand.equals("xiaomi") || brand.equals("huawei")) {
            LinearLayout settingMethod = settingsBuilder.initChildBtn(getString(R.string.str_setting_method),
                    R.drawable.help_setting_guide, new FanshapedGuideClickListener(this, brand));
            container.addView(settingMethod);
        }

        // 反馈与建议
        LinearLayout feekBackLayout = settingsBuilder.initChildBtn(getString(R.string.str_feekback),
                R.drawable.help_feekback, new FanshapedFeedbackClickListener(this));
        container.addView(feekBackLayout);

        // Created only if still null, which is always the case in a freshly created activity.
        // setContainer is called before the update view is requested.
        if (updateController == null) {
            updateController = new AboutUpdatePage(this);
        }

        updateController.setContainer(settingsBuilder);
        View checkUpdateView = updateController.getCheckUpdateView();
        container.addView(checkUpdateView);
        // 卸载页面
        if (uninstallController == null) {
            // From here on uninstallController is non-null, which the null checks in onComplated,
            // onPause and onResume depend on.
            uninstallController = new UninstallPage(this, settingsBuilder);
        }
        View uninsrallView = uninstallController.getUninstallView();
        container.addView(uninsrallView);

        // 添加升级视图至界面
        rootLayout.addView(container);

        // Fourth section: the about row and the conditional weChat row.
        container = settingsBuilder.initRectContainer(FanshapedMainActivity.this);

        // 关于Kview
        LinearLayout aboutKview = settingsBuilder.initChildBtn(getString(R.string.setting_about_kview),
                R.drawable.setting_about_kview, new AboutKviewClickListener(this));
        container.addView(aboutKview); // 添加Kview至界面

        // 关于微信
        LinearLayout weChat = settingsBuilder.initChildBtn(getString(R.string.setting_about_wechat),
                R.drawable.setting_about_wechat, new WechatClickListener(this));
        // The weChat row is always created but is added only when isRaltaVio returns true.
        if (DeviceUtils.isRaltaVio(this)) {
            container.addView(weChat);
        }

        // 添加Kview&微信至界面
        rootLayout.addView(container);

        // The finished scroll view is attached to the container view from fanshaped_main.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.fanshpaed_setting_main_container);
        viewGroup.addView(scrollView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate set up: the service controller and the home-key registration.
        serviceController.destory();
        homeKeyInterceptor.unRegistInterceptHomeKey();
    }

    /**
     * Click gate for launching rows; true blocks them. A row sets it before starting another
     * screen and onPause also sets it. onResume clears it, so a double tap opens a screen only
     * once.
     */
    boolean clickLocked = false;

    @Override
    protected void onPause() {
        super.onPause();
        clickLocked = true;

        if (uninstallController != null) {
            uninstallController.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickLocked = false;
        // A true dialogPending means the switch was tapped since the last resume. The controller's
        // dialog is dismissed once and the flag is reset.
        if (dialogPending) {
            dialogPending = false;
            serviceController.dismissKDialog();
        }

        if (uninstallController != null) {
            // The uninstall page receives the same pause and resume notifications as the activity.
            uninstallController.onResume();
        }
    }

}
