/*
 * Builds a settings screen in code. Groups from SettingViewFactory.initRectContainer are filled
 * with rows, stacked in a vertical LinearLayout inside a ScrollView, and attached to the
 * fanshpaed_setting_main_container view. Each row gets a listener class that holds this activity
 * and reads its package-private fields: kviewService and itemBuilder for service and switch work,
 * activityLaunching as a one-tap gate for screen launches, and dialogDismissPending as a request
 * that onResume consumes. KviewServiceController reports back through onComplated, which resyncs
 * the service switch. Every listener depends on fields that onCreate sets.
 */
package com.raltavio.keyguard.settings.rect;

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
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.settings.activities.controllers.AboutUpdatePage;
import com.raltavio.keyguard.settings.activities.controllers.HomeKeyInterceptor;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;
import com.raltavio.keyguard.settings.activities.controllers.PointHelpPage;
import com.raltavio.keyguard.settings.activities.controllers.UninstallPage;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public class RectActivity extends Activity implements ServiceCompletionListener {
    private LinearLayout currentGroup;
    /**
     * Package-private so row listeners can start, stop and query the service; it is created in
     * onCreate and released in onDestroy.
     */
    KviewServiceController kviewService = null;
    private LayoutInflater layoutInflater;
    private LinearLayout kviewSwitchView;
    /**
     * Shared with the toggle listeners, which use it to set switch check states.
     */
    SettingViewFactory itemBuilder;
    private HomeKeyInterceptor homeKeyInterceptor = null;
    private LinearLayout colorRow = null;
    private LinearLayout clockStyleRow = null;
    private PointHelpPage pointHelpPresenter = null;
    private UninstallPage uninstallHelper = null;
    private AboutUpdatePage updateChecker = null;
    private ScrollView scrollView;
    private LinearLayout contentLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity start this screen.
     */
    public static void openActivity(Context context) {
        Intent startIntent = new Intent();
        startIntent.setClass(context, RectActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    /**
     * One-tap gate for rows that launch screens: a listener proceeds only while this is false and
     * then sets it true. onPause sets it and onResume clears it, so taps made while paused or
     * after a launch are ignored.
     */
    boolean activityLaunching = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 10 is acted on, and even then only a running service is
        // restarted; other codes fall through.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 10:
                    if (kviewService.isServiceStarted()) {
                        kviewService.restartService();
                    }
                    break;
            }
        }
    }


    /**
     * Set by KeyguardServiceToggleListener; onResume consumes it by dismissing the controller's
     * dialog once.
     */
    boolean dialogDismissPending;

    @Override
    public void onComplated(boolean isOpenService) {
        // The switch follows isServiceStarted() rather than isOpenService, which is only forwarded
        // to uninstallHelper; uninstallHelper stays null until late in onCreate, hence the check.
        itemBuilder.setCheckViewChecked(kviewSwitchView, kviewService.isServiceStarted());
        if (uninstallHelper != null) {
            uninstallHelper.onComplated(isOpenService);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanshaped_main);
        //注册拦截Home键的广播
        homeKeyInterceptor = new HomeKeyInterceptor(this);
        homeKeyInterceptor.registInterceptHomeKey();
        // A Home press reaches ActivityFinishListener, which finishes this activity.
        homeKeyInterceptor.setHomeKeyListener(new ActivityFinishListener(this));
        //开启服务的所有功能开启关闭等
        kviewService = new KviewServiceController(this);
        //注册一个判断服务是否重启
        kviewService.setOnComplatedListener(this);
        pointHelpPresenter = new PointHelpPage(this);
        // contentLayout (vertical, full size, settings background colour) goes inside scrollView,
        // which is attached to the layout container only at the end of onCreate.
        scrollView = new ScrollView(this);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout = new LinearLayout(this);

        LinearLayout.LayoutParams lp1 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(lp1);
        contentLayout.setBackgroundColor(this.getResources().getColor(R.color.setting_main_bg));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.setLayoutParams(lp);
        scrollView.addView(contentLayout);
        layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        itemBuilder = new SettingViewFactory(this, layoutInflater);
        StyleSettings.setinitWindowFormState(true);


        // 开启服务
        currentGroup = itemBuilder.initRectContainer(this);


        // Read before initKviewService, so the switch starts from the state at that moment; later
        // changes arrive through onComplated.
        boolean isOpneKview = kviewService.isServiceStarted();
        kviewService.initKviewService();
        Logger.i("initView() -- " + "是否开启酷点:" + SystemSettings.isOpenKPointHelp(false));

        kviewSwitchView = itemBuilder.initCheckBoxLinear(this.getString(R.string.setting_set_launch_kview),
                R.drawable.setting_main_open_kview, isOpneKview, new KeyguardServiceToggleListener(this));
        currentGroup.addView(kviewSwitchView);

        // The draw-over-apps permission row exists only on API 23 (M) and later, where the user
        // grants that permission at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LinearLayout windowLinear = itemBuilder.initChildBtn(
                    this.getString(R.string.setting_set_candrawoverlays),
                    R.drawable.setting_main_candrawoverlays, new AlertWindowPermissionClickListener(this));
            currentGroup.addView(windowLinear);
        }
        // A failed cover test stops the service and unchecks its switch.
        pointHelpPresenter.setServiceCheckBtn(kviewSwitchView);
        // The point help section is given the switch, the factory and the controller before its
        // view is fetched and added.
        pointHelpPresenter.setContainer(itemBuilder);
        pointHelpPresenter.setOpenKviewServiceModel(kviewService);
        currentGroup.addView(pointHelpPresenter.getPointHelpView());
        // Holds the notification-icon preference (default true), not the service state; it sets
        // the initial state of the switch that ShowNotificationToggleListener flips.
        boolean isServiceStarted = DisplaySettings.isShowNotificationIcon(true);
        LinearLayout showNotifyLinear = itemBuilder.initCheckBoxLinear(this.getString(R.string.setting_otherset_show_notify),
                R.drawable.setting_otherset_show_notify, isServiceStarted, new ShowNotificationToggleListener(this));
        currentGroup.addView(showNotifyLinear);

        LinearLayout sleeptimeLinear = itemBuilder.initChildBtn(this.getString(R.string.setting_set_sleep_time),
                R.drawable.setting_main_sleep_time, new SleepTimeClickListener(this));
        currentGroup.addView(sleeptimeLinear);

        colorRow = itemBuilder.initChildBtn(this.getString(R.string.setting_set_change_bgcolor),
                R.drawable.setting_main_bg_color, new BackgroundColorClickListener(this));
        clockStyleRow = itemBuilder.initChildBtn(this.getString(R.string.setting_set_select_dial_style),
                R.drawable.setting_main_kview_clockstyle,new ClockStyleClickListener(this));
       itemBuilder.initChildBtn(this.getString(R.string.setting_set_select_window),
                R.drawable.compose_set_window_form, new SelectWindowClickListener(this));
       // The first group now holds the service switch, the overlay permission row on M and later,
       // point help, the notification icon and sleep time.
       contentLayout.addView(currentGroup);

        // 快捷操作设置
        currentGroup = itemBuilder.initRectContainer(this);
        // Second group: the shortcut contact and weather update rows.
        LinearLayout callLinear = itemBuilder.initChildBtn(this.getString(R.string.setting_set_common_contactor),
                R.drawable.setting_main_icon_contactor,new ShortCallPhoneClickListener(this));
        currentGroup.addView(callLinear);

        LinearLayout weatherLinear = itemBuilder.initChildBtn(this.getString(R.string.setting_otherset_weather_update),
                R.drawable.setting_otherset_weather_update, new WeatherUnitClickListener(this));
        currentGroup.addView(weatherLinear);
        contentLayout.addView(currentGroup);

        currentGroup = itemBuilder.initRectContainer(this);
        currentGroup = itemBuilder.initRectContainer(this);

        // The brand string is compared case-sensitively with two fixed values; on a match a guide
        // row is added and the brand itself becomes the URL suffix in RectGuideClickListener.
        String settingGuideUrl = DeviceUtils.getMobileBrand();
        if (settingGuideUrl.equals("xiaomi") || settingGuideUrl.equals("huawei")) {
           LinearLayout guideLinear = itemBuilder.initChildBtn(this.getString(R.string.str_setting_method), R.drawable.help_setting_guide, new RectGuideClickListener(this, settingGuideUrl));
            currentGroup.addView(guideLinear);
        }

        LinearLayout feekBackLinear = itemBuilder.initChildBtn(this.getString(R.string.str_feekback),
               R.drawable.help_feekback, new RectFeedbackClickListener(this));
       currentGroup.addView(feekBackLinear);

        // 检查更新
        if (updateChecker == null) {
            updateChecker = new AboutUpdatePage(this);
        }

        // The update page is given the factory before its view is built.
        updateChecker.setContainer(itemBuilder);
        View checkUpdateView = updateChecker.getCheckUpdateView();
        currentGroup.addView(checkUpdateView);

        // 卸载
        if (uninstallHelper == null) {
            // Besides supplying a view, it receives onPause, onResume and onComplated forwarded
            // from this activity.
            uninstallHelper = new UninstallPage(this, itemBuilder);
        }

        View uninstallView = uninstallHelper.getUninstallView();
        currentGroup.addView(uninstallView);
        contentLayout.addView(currentGroup);
        // Last group: the about row and, depending on the check below, the OpenWechatClickListener
        // row.
        currentGroup = itemBuilder.initRectContainer(this);
        LinearLayout aboutKviewLinear = itemBuilder.initChildBtn(this.getString(R.string.setting_about_kview), R.drawable.setting_about_kview, new AboutKviewClickListener(this));
        currentGroup.addView(aboutKviewLinear);
        LinearLayout wechatLinear = itemBuilder.initChildBtn(this.getString(R.string.setting_about_wechat), R.drawable.setting_about_wechat, new OpenWechatClickListener(this));

        // The WeChat row is built on every device but added only when isRaltaVio is true.
        if (DeviceUtils.isRaltaVio(this)) {
            currentGroup.addView(wechatLinear);
        }
       contentLayout.addView(currentGroup);
        // All groups are in contentLayout by now, so adding scrollView attaches the whole tree to
        // the layout's container in one step.
        ViewGroup container = (ViewGroup) this.findViewById(R.id.fanshpaed_setting_main_container);
        container.addView(scrollView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller and unregisters the Home key interception set up in onCreate.
        kviewService.destory();
        homeKeyInterceptor.unRegistInterceptHomeKey();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the launch gate while the activity is not in front.
        activityLaunching = true;
        if (uninstallHelper != null) {
            uninstallHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the launch gate on return from any launched screen.
        activityLaunching = false;
        // A pending request from the service switch is acted on once, then cleared.
        if (dialogDismissPending) {
            dialogDismissPending = false;
            kviewService.dismissKDialog();
        }
        if (uninstallHelper != null) {
            uninstallHelper.onResume();
        }
    }



}
