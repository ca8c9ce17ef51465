/*
 * Builds the main settings screen in code: onCreate fills rounded group containers from
 * SettingViewFactory inside a scroll view, and wires each row to a small listener class that reads
 * or writes this activity's package-private fields. The paused flag is shared with those
 * listeners, and each launcher sets it before opening another screen so repeated taps do nothing
 * until onResume clears it. KviewServiceController reports back through onComplated, which resyncs
 * the service switch, and onResume refreshes the window-form label and the style rows from the
 * saved form.
 */
package com.raltavio.keyguard.settings.compose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

public class ComposeActivity extends Activity implements ServiceCompletionListener {

    private ScrollView scrollView;
    private LinearLayout mainContent;
    private LinearLayout groupContainer = null;
    private LayoutInflater layoutInflater;

    /**
     * Package-private so the switch and notification listeners can query, stop, start and restart
     * the service through this one controller.
     */
    KviewServiceController kviewService = null;
    private HomeKeyInterceptor homeKeyInterceptor = null;

    private LinearLayout windowTypeItem;
    /**
     * Shared with the listeners, which use it to set the checked state of the row they were
     * clicked on.
     */
    SettingViewFactory itemFactory;
    /**
     * The side background colour row; onResume shows it only for saved form 1.
     */
    private LinearLayout sideFormItem = null;
    private LinearLayout sectorFormItem = null;

    /**
     * The form name label lives inside the service switch row (tv_setting_window_type) and is
     * rewritten in each onResume.
     */
    private TextView windowFormText = null;
    private PointHelpPage pointHelper = null;
    private UninstallPage uninstallHelper = null;
    private AboutUpdatePage updateHelper = null;
    /**
     * Set by ServiceSwitchListener on every switch tap; the next onResume clears it and dismisses
     * the controller's dialog once.
     */
    boolean dialogPending = false;
    /**
     * True from onPause, and from any launcher listener just before it starts a screen, until
     * onResume; launchers check it so a fast double tap opens one screen.
     */
    boolean paused = false;

    /**
     * 该activity的打开方式。
     */
    public static void openActivity(Context context) {

        Intent intent = new Intent();
        intent.setClass(context, ComposeActivity.class);
        // NEW_TASK lets callers that are not activities start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the one SelectWindowActivity.startActivity uses, and RESULT_OK comes
        // only from its confirm button after the form is saved, so backing out gives no restart; a
        // stopped service is left stopped.
        switch (requestCode) {

            case 10:

                if (RESULT_OK == resultCode) {

                    // 这里触发重启服务。
                    if (kviewService.isServiceStarted()) {

                        kviewService.restartService();
                    }
                }

                break;
            default:

                break;
        }
    }

    @Override
    public void onComplated(boolean result) {

        // The switch follows the controller's reported state rather than the tap; the result is
        // forwarded to uninstallHelper once it exists.
        itemFactory.setCheckViewChecked(windowTypeItem, kviewService.isServiceStarted());

        if (null != uninstallHelper) {

            uninstallHelper.onComplated(result);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Logger.i("SettingMainFragment flags:2621440");

        setContentView(R.layout.fanshaped_main);

        /*
         * 注册 Home键广播接收器。
		 */
        homeKeyInterceptor = new HomeKeyInterceptor(this);
        // Registered here and unregistered in onDestroy; a home key press finishes this activity
        // through HomeKeyFinishListener.
        homeKeyInterceptor.registInterceptHomeKey();
        homeKeyInterceptor.setHomeKeyListener(new HomeKeyFinishListener(this));

        /*
         * 初始化kview 服务。
		 */
        kviewService = new KviewServiceController(this);
        // This activity becomes the completion listener before initKviewService runs below.
        kviewService.setOnComplatedListener(this);
        pointHelper = new PointHelpPage(this);

        scrollView = new ScrollView(this);

        // -1 is MATCH_PARENT, so the scroll view fills its container in both directions.
        FrameLayout.LayoutParams scrollLayoutParams = new FrameLayout.LayoutParams(
                -1, -1);

        mainContent = new LinearLayout(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mainContent.setLayoutParams(layoutParams);
        mainContent.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
        mainContent.setOrientation(LinearLayout.VERTICAL);

        scrollView.setLayoutParams(scrollLayoutParams);
        // A ScrollView holds one direct child, so every group is added to mainContent rather than
        // to the scroll view.
        scrollView.addView(mainContent);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        itemFactory = new SettingViewFactory(this, layoutInflater);

        /*
         * 设置 视窗类型（圆形圆角 侧挂 扇形）。
         */
        StyleSettings.setinitWindowFormState(true);

        // 初始化容器。
        groupContainer = itemFactory.initRectContainer(this);

        // 初始化KviewService。
        boolean isStarted = kviewService.isServiceStarted();
        // isStarted was read before this call, so the switch row starts from the state before
        // initialization.
        kviewService.initKviewService();

        /*
         * 初始化窗口设置项
		 */
        Logger.i("initView() -- 是否开启酷点:" + SystemSettings.isOpenKPointHelp(false));

        // ServiceSwitchListener toggles the service; the row's checked state is resynced in
        // onComplated.
        windowTypeItem = itemFactory.initWindtypeLinear(getString(R.string.setting_set_launch_kview), R.drawable.setting_main_open_kview, isStarted, new ServiceSwitchListener(this));
        windowFormText = (TextView) windowTypeItem.findViewById(R.id.tv_setting_window_type);
        groupContainer.addView(windowTypeItem);

        // Factory and controller are both set before getPointHelpView builds the row.
        pointHelper.setContainer(itemFactory);
        pointHelper.setOpenKviewServiceModel(kviewService);

        groupContainer.addView(pointHelper.getPointHelpView());

        /*判断是否显示通知图标*/
        boolean isShowIcon = DisplaySettings.isShowNotificationIcon(true);
        // Starts checked from the stored setting, default true; NotifyIconClickListener flips both
        // the view and the setting.
        LinearLayout notifyIcon = itemFactory.initCheckBoxLinear(getString(R.string.setting_otherset_show_notify),
                R.drawable.setting_otherset_show_notify, isShowIcon, new NotifyIconClickListener(this));
        groupContainer.addView(notifyIcon);
        /**
         * 睡眠时间
         */
        LinearLayout sleepTime = itemFactory.initChildBtn(getString(R.string.setting_set_sleep_time), R.drawable.setting_main_sleep_time, new SleepTimeClickListener(this));
        groupContainer.addView(sleepTime);

        /**
         * 侧挂型窗体背景颜色
         */
        sideFormItem = itemFactory.initChildBtn(getString(R.string.setting_set_change_bgcolor), R.drawable.setting_main_bg_color, new BgColorClickListener(this));
        groupContainer.addView(sideFormItem);

        /*
         * 表盘样式（创建但不加入容器）。
         */
        sectorFormItem = itemFactory.initChildBtn(getString(R.string.setting_set_select_dial_style),
                R.drawable.setting_main_kview_clockstyle, new ClockStyleClickListener(this));

        /*
         * 窗口类型。
		 */
        LinearLayout windowForm = itemFactory.initChildBtn(getString(R.string.setting_set_select_window),
                R.drawable.compose_set_window_form, new WindowFormClickListener(this));
        // This row opens SelectWindowActivity; a confirmed choice returns through onActivityResult
        // and the label refreshes in onResume.
        groupContainer.addView(windowForm);

        // Each group is finished by adding it to mainContent and then replaced with a fresh
        // container for the next group.
        mainContent.addView(groupContainer);
        groupContainer = itemFactory.initRectContainer(this);

        /**
         * 快捷拨号
         */
        LinearLayout shortPhone = itemFactory.initChildBtn(getString(R.string.setting_set_common_contactor), R.drawable.setting_main_icon_contactor,new ShortCallClickListener(this));

        groupContainer.addView(shortPhone);

        /*
        * 天气更新
        */
        LinearLayout weatherUpdate = itemFactory.initChildBtn(getString(R.string.setting_otherset_weather_update), R.drawable.setting_otherset_weather_update, new WeatherClickListener(this));
        groupContainer.addView(weatherUpdate);
        mainContent.addView(groupContainer);
        groupContainer = itemFactory.initRectContainer(this);

        groupContainer = itemFactory.initRectContainer(this);

        //======================专用定制设置======
        String mobileBrand = DeviceUtils.getMobileBrand();
        // The guide row appears only for these two brand strings, and the brand is passed on to
        // form the guide address.
        if(mobileBrand.equals("xiaomi") || mobileBrand.equals("huawei")){


            LinearLayout moblieSettingXmlView = itemFactory.initChildBtn(getString(R.string.str_setting_method),
                    R.drawable.help_setting_guide,
                    new GuideClickListener(this, mobileBrand));
            groupContainer.addView(moblieSettingXmlView);
        }

        /**
         * 意见反馈
         */
        LinearLayout feedBackyXml = itemFactory.initChildBtn(getString(R.string.str_feekback), R.drawable.help_feekback,new FeedbackClickListener(this));
        groupContainer.addView(feedBackyXml);


        /**
         * 版本升级。
         */
        if (null == updateHelper) {

            // Helpers are created only once; the null checks keep any existing instance.
            updateHelper = new AboutUpdatePage(this);
        }

        updateHelper.setContainer(itemFactory);

        View checkUpdateXml = updateHelper.getCheckUpdateView();
        groupContainer.addView(checkUpdateXml);

        /**
         * 卸载操作。
         */
        if (null == uninstallHelper) {

            // uninstallHelper also receives onPause, onResume and onComplated calls from this
            // activity.
            uninstallHelper = new UninstallPage(this, itemFactory);
        }

        View uninstallApkXml = uninstallHelper.getUninstallView();
        groupContainer.addView(uninstallApkXml);

        mainContent.addView(groupContainer);
        groupContainer = itemFactory.initRectContainer(this);

        LinearLayout aboutKviewXml = itemFactory.initChildBtn(getString(R.string.setting_about_kview),R.drawable.setting_about_kview,new AboutClickListener(this));
        groupContainer.addView(aboutKviewXml);
        LinearLayout aboutWechatXml = itemFactory.initChildBtn(getString(R.string.setting_about_wechat),R.drawable.setting_about_wechat, new WechatClickListener(this));
        // The WeChat row is always built but added only when isRaltaVio is true.
        if(DeviceUtils.isRaltaVio(this)){
            groupContainer.addView(aboutWechatXml);
        }

        mainContent.addView(groupContainer);

        ViewGroup content = (ViewGroup) findViewById(R.id.fanshpaed_setting_main_container);
        // The scroll view, with all groups built, is attached last to the container from
        // fanshaped_main.
        content.addView(scrollView);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Releases the controller and removes the home key receiver registered in onCreate.
        kviewService.destory();
        homeKeyInterceptor.unRegistInterceptHomeKey();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Setting paused here too means a tap arriving while paused launches nothing.
        paused = true;

        if (uninstallHelper != null) {

            uninstallHelper.onPause();
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
        paused = false;

        if (dialogPending) {

            // Cleared first so the dialog is dismissed once per switch tap.
            dialogPending = false;
            kviewService.dismissKDialog();
        }

        if (uninstallHelper != null) {

            uninstallHelper.onResume();
        }

        // Example: saved form 1 shows the side label and the background colour row, while 0 and 2
        // hide that row; any other value leaves label and visibility as they were. The dial style
        // row is hidden in all three cases.
        switch (StyleSettings.getcoverWindowForm()) {

            case 0:

                windowFormText.setText(R.string.compose_form_round);
                sideFormItem.setVisibility(View.GONE);
                sectorFormItem.setVisibility(View.GONE);

                break;
            case 1:

                windowFormText.setText(R.string.compose_form_side);
                sideFormItem.setVisibility(View.VISIBLE);
                sectorFormItem.setVisibility(View.GONE);

                break;
            case 2:

                windowFormText.setText(R.string.compose_form_sector);
                sideFormItem.setVisibility(View.GONE);
                sectorFormItem.setVisibility(View.GONE);

                break;
        }
    }

}
