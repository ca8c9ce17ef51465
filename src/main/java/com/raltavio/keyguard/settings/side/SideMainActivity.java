/*
 * Builds the side settings screen in code: a ScrollView holds a vertical LinearLayout of card
 * containers from SettingViewFactory, and each card holds rows whose listeners are the small
 * classes in this package. Those listeners reach back into package-private fields. They use
 * settingViewBuilder to tick rows and serviceController to start, stop or restart the service.
 * They also use navigating, a guard that is set on click and in onPause and cleared in onResume,
 * so a row cannot launch two screens. KviewServiceController reports finished service changes
 * through onComplated, which re-syncs the launch switch, and needDismissDialog carries a pending
 * dialog dismissal to the next resume.
 */
package com.raltavio.keyguard.settings.side;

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

public class SideMainActivity extends Activity implements ServiceCompletionListener {

    /**
     * Shared with the row listeners, which use it to set a row's checked state.
     */
    SettingViewFactory settingViewBuilder;

    /**
     * Kept so onComplated can update the launch switch after the service changes.
     */
    private LinearLayout launchKviewLayout;

    /**
     * Reassigned for each card; rows are added to whichever card it holds until that card is
     * attached to contentLayout.
     */
    private LinearLayout currentContainer;

    private LayoutInflater inflater;

    private ScrollView scrollView;
    private LinearLayout contentLayout;

    /**
     * Created in onCreate and used by ServiceToggleListener and NotifyIconToggleListener;
     * onDestroy calls destory on it.
     */
    KviewServiceController serviceController = null;

    private HomeKeyInterceptor homeKeyInterceptor = null;

    private PointHelpPage pointHelpModel = null;
    private UninstallPage uninstallHelper = null;
    private AboutUpdatePage updateChecker = null;
    /**
     * True from a navigating click or onPause until onResume; while it is true the guarded
     * listeners ignore taps.
     */
    boolean navigating = false;

    /** 记录当前是否进行了服务状态的切换 */
    boolean needDismissDialog;

    public static void openActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SideMainActivity.class);
        // Set so that callers passing a non-activity Context can still start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onComplated(boolean service_started) {
        Logger.i("onComplated() -- service_started:" + service_started);
        settingViewBuilder.setCheckViewChecked(launchKviewLayout,
                serviceController.isServiceStarted());
        if (uninstallHelper != null) {
            uninstallHelper.onComplated(service_started);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("SettingMainFragment flags:2621440");
        setContentView(R.layout.fanshaped_main);

        // The interceptor is registered here and unregistered in onDestroy; its callback finishes
        // this screen when the home key is reported.
        homeKeyInterceptor = new HomeKeyInterceptor(this);
        homeKeyInterceptor.registInterceptHomeKey();
        homeKeyInterceptor.setHomeKeyListener(new HomeKeyFinishCallback(this));

        // 初始化扇形服务
        serviceController = new KviewServiceController(this);
        // Registered before any row is built, so service changes triggered from those rows report
        // back to onComplated.
        serviceController.setOnComplatedListener(this);
        // 初始化布局
        pointHelpModel = new PointHelpPage(this);

        scrollView = new ScrollView(this);
        FrameLayout.LayoutParams scrollViewparams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout = new LinearLayout(this);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setBackgroundColor(getResources().getColor(
                R.color.setting_main_bg));

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.setLayoutParams(scrollViewparams);
        scrollView.addView(contentLayout);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The factory builds the cards and most rows below with this inflater, and is also handed
        // to the help, update and uninstall pages.
        settingViewBuilder = new SettingViewFactory(this, inflater);

        // 开启扇形功能
        currentContainer = settingViewBuilder.initRectContainer(this);

        // Read before initKviewService runs, so the launch switch starts from the state seen
        // before that call.
        boolean isStartService = serviceController.isServiceStarted();
        serviceController.initKviewService();
        Logger.i("initView() -- 是否开启酷点:" + SystemSettings.isOpenKPointHelp(false));

        launchKviewLayout = settingViewBuilder.initCheckBoxLinear(
                getString(R.string.setting_set_launch_kview),
                R.drawable.setting_main_open_kview, isStartService,
                new ServiceToggleListener(this));
        currentContainer.addView(launchKviewLayout);

        // 允许使用浮层

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The overlay permission row exists only on API level 23 (M) and newer.
            LinearLayout drawOverlayView = settingViewBuilder
                    .initChildBtn(getString(R.string.setting_set_candrawoverlays),
                            R.drawable.setting_main_candrawoverlays,
                            new OverlayPermissionListener(this));
            currentContainer.addView(drawOverlayView);
        }
        // PointHelpPage gets the factory and the controller before its view is requested on the
        // next lines.
        pointHelpModel.setContainer(settingViewBuilder);
        pointHelpModel.setOpenKviewServiceModel(serviceController);
        currentContainer.addView(pointHelpModel.getPointHelpView());

        // 通知栏

        boolean show_notification_icon = DisplaySettings.isShowNotificationIcon(true);
        // The notification row starts from the stored icon setting, which is true when unset.
        LinearLayout other_set_view = settingViewBuilder.initCheckBoxLinear(
                getString(R.string.setting_otherset_show_notify),
                R.drawable.setting_otherset_show_notify, show_notification_icon,
                new NotifyIconToggleListener(this));
        currentContainer.addView(other_set_view);

        // Unlike the navigation rows, the sleep-time, weather, notification and launch rows do not
        // check navigating.
        LinearLayout sleepTimeView = settingViewBuilder
                .initChildBtn(getString(R.string.setting_set_sleep_time),
                        R.drawable.setting_main_sleep_time, new SleepTimeClickListener(this));
        currentContainer.addView(sleepTimeView);

        LinearLayout bgColorView = settingViewBuilder
                .initChildBtn(getString(R.string.setting_set_change_bgcolor),
                        R.drawable.setting_main_bg_color, new BgColorClickListener(this));
        currentContainer.addView(bgColorView);

        // The first card is attached here; currentContainer then points at a fresh card for the
        // contacts and weather rows.
        contentLayout.addView(currentContainer);

        currentContainer = settingViewBuilder.initRectContainer(this);
        LinearLayout shortcallPhoneView = settingViewBuilder
                .initChildBtn(getString(R.string.setting_set_common_contactor),
                        R.drawable.setting_main_icon_contactor,
                        new ShortCallClickListener(this));
        currentContainer.addView(shortcallPhoneView);

        LinearLayout weatherUpdateView = settingViewBuilder
                .initChildBtn(getString(R.string.setting_otherset_weather_update),
                        R.drawable.setting_otherset_weather_update,
                        new WeatherUpdateClickListener(this));
        currentContainer.addView(weatherUpdateView);

        contentLayout.addView(currentContainer);
        /** 设置辅助信息 setting help */
        currentContainer = settingViewBuilder.initRectContainer(this);

        currentContainer = settingViewBuilder.initRectContainer(this);

        // 1 针对机型的指导
        String mobileBrand = DeviceUtils.getMobileBrand();
        // Only the two brand strings matched here get a guide row, and the brand string itself
        // becomes the guide address suffix.
        if (mobileBrand.equals("xiaomi")
                || mobileBrand.equals("huawei")) {
            LinearLayout mobileBrandShowView = settingViewBuilder
                    .initChildBtn(getString(R.string.str_setting_method),
                            R.drawable.help_setting_guide, new GuideClickListener(this,
                                    mobileBrand));
            currentContainer.addView(mobileBrandShowView);
        }
        // 2 反馈
        LinearLayout mobileBrandShowView = settingViewBuilder
                .initChildBtn(getString(R.string.str_feekback), R.drawable.help_feekback,
                        new FeedbackClickListener(this));
        currentContainer.addView(mobileBrandShowView);

        // 3 apk版本、更新
        if (updateChecker == null) {
            updateChecker = new AboutUpdatePage(this);
        }
        updateChecker.setContainer(settingViewBuilder);
        View checkUpdate = updateChecker.getCheckUpdateView();
        currentContainer.addView(checkUpdate);

        // 4 Kview 快速卸载
        if (uninstallHelper == null) {
            uninstallHelper = new UninstallPage(this, settingViewBuilder);
        }
        View uninstallPage = uninstallHelper.getUninstallView();
        currentContainer.addView(uninstallPage);
        contentLayout.addView(currentContainer);

        // about
        currentContainer = settingViewBuilder.initRectContainer(this);
        LinearLayout aboutKview = settingViewBuilder
                .initChildBtn(getString(R.string.setting_about_kview),
                        R.drawable.setting_about_kview, new AboutClickListener(this));
        currentContainer.addView(aboutKview);
        LinearLayout aboutWechat = settingViewBuilder
                .initChildBtn(getString(R.string.setting_about_wechat),
                        R.drawable.setting_about_wechat, new WechatClickListener(this));
        // The WeChat row is always built but only added when DeviceUtils.isRaltaVio returns true.
        boolean isRaltaVio = DeviceUtils.isRaltaVio(this);
        if (isRaltaVio) {
            currentContainer.addView(aboutWechat);
        }
        contentLayout.addView(currentContainer);

        // 最后布局
        ViewGroup fanshpaedMainContainer = (ViewGroup) findViewById(R.id.fanshpaed_setting_main_container);
        // The scroll view holding all cards is attached to the layout's container last, after
        // every card has been filled.
        fanshpaedMainContainer.addView(scrollView);

    }

    @Override
    protected void onDestroy() {
        // Releases the controller and unregisters the home-key interceptor that was registered in
        // onCreate.
        super.onDestroy();
        serviceController.destory();
        homeKeyInterceptor.unRegistInterceptHomeKey();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on pause so taps delivered while another screen is in front are ignored by the
        // guarded listeners.
        navigating = true;
        if (uninstallHelper != null) {
            uninstallHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on return so the navigation rows respond again.
        navigating = false;
        // A pending dismissal set by ServiceToggleListener runs once here and is then cleared.
        if (needDismissDialog) {
            needDismissDialog = false;
            serviceController.dismissKDialog();
        }
        if (uninstallHelper != null) {
            uninstallHelper.onResume();
        }
    }
}
