/*
 * Builds the settings screen in code and wires its rows to the listener classes in this package.
 * onCreate creates the helper controllers, then fills three grouped containers inside a vertical
 * LinearLayout wrapped in a ScrollView, which is finally placed in the layout's container view.
 * The groups are the service switch, point helper and notification switch; feedback, update and
 * uninstall; and the about rows. Listeners share state through package-private fields: navigating
 * blocks repeat navigation until the next onResume, and pendingDialogDismiss makes onResume
 * dismiss the service controller's dialog once. Service start and stop results come back through
 * onComplated, which resyncs the service switch.
 */
package com.raltavio.keyguard.settings.yuanhan;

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

public class YuanhanSettingActivity extends Activity implements ServiceCompletionListener {
    
    private LinearLayout     currentContainer;
    private LinearLayout     settingsContainer;
    private ScrollView       scrollView;
    private LayoutInflater   inflater = null;
    private LinearLayout     launchKviewItem;
    /**
     * Package-private because NotificationToggleListener and ServiceToggleListener read it.
     */
    KviewServiceController   kviewServiceController = null;
    SettingViewFactory                  settingsViewBuilder;
    
    private HomeKeyInterceptor          homeKeyController = null;
    private PointHelpPage               pointHelper = null;
    private UninstallPage               uninstallController = null;
    private AboutUpdatePage             updateController = null;
    
    /**
     * Set by the navigation listeners and by onPause, cleared by onResume. While it is true, taps
     * that would open another screen are ignored.
     */
    boolean                             navigating = false;
    /**
     * Raised by ServiceToggleListener and consumed once by onResume.
     */
    boolean                             pendingDialogDismiss;
    
    public static void openActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, YuanhanSettingActivity.class);
        // Needed because the caller's context may not be an Activity, and Android rejects starting
        // an activity from such a context without a new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @Override
    public void onComplated(boolean isServiceSucess) {
    	Logger.i("onComplated() -- service_started:"+isServiceSucess);
    	// Uses the controller's current state rather than the argument, so the switch matches the
    	// service even when a start attempt failed.
    	settingsViewBuilder.setCheckViewChecked(launchKviewItem, kviewServiceController.isServiceStarted());
        // uninstallController is built late in onCreate, so a result that arrives before then is
        // not forwarded.
        if(uninstallController != null){
        	uninstallController.onComplated(isServiceSucess);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuanhan_setting_activity);
        homeKeyController = new HomeKeyInterceptor(this);
        // Registered here and undone in onDestroy.
        homeKeyController.registInterceptHomeKey();
        homeKeyController.setHomeKeyListener(new CloseListener(this));
        kviewServiceController = new KviewServiceController(this);
        // The listener is set before initKviewService, so a completion triggered by that call
        // still reaches onComplated.
        kviewServiceController.setOnComplatedListener(this);
        pointHelper = new PointHelpPage(this);
        updateController = new AboutUpdatePage(this);
        
        scrollView = new ScrollView(this);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        
        settingsContainer = new LinearLayout(this);
        LinearLayout.LayoutParams container_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT); 
        settingsContainer.setLayoutParams(container_params);
        settingsContainer.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
        settingsContainer.setOrientation(LinearLayout.VERTICAL);
        
        scrollView.setLayoutParams(scrollParams);
        scrollView.addView(settingsContainer);
       
        /** 1 获得系统的LayoutInflater **/
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        
        /** 2 初始化一个settingsViewBuilder对象****/
        settingsViewBuilder = new SettingViewFactory(this, inflater);
        
        /**3  绘制设置页面上所有子View ****/
        currentContainer = settingsViewBuilder.initRectContainer(this);
        
        // Read before initKviewService, so the switch starts from the state the service had when
        // the screen opened.
        boolean isServiceStarted = kviewServiceController.isServiceStarted();
        kviewServiceController.initKviewService();
        
        
        /**4 这部分用与打开点亮功能**/
        Logger.i("initView() -- 是否开启酷点:"+SystemSettings.isOpenKPointHelp(false));
        launchKviewItem = settingsViewBuilder.initCheckBoxLinear(getString(R.string.setting_set_launch_kview), R.drawable.setting_main_open_kview, isServiceStarted, new ServiceToggleListener(this));
        // Kept in launchKviewItem so that onComplated and the point helper can change its check
        // mark later.
        currentContainer.addView(launchKviewItem);
        
        /***5  常规设置**/
        // A failed cover test stops the service and unchecks its switch.
        pointHelper.setServiceCheckBtn(launchKviewItem);
        pointHelper.setContainer(settingsViewBuilder);
        pointHelper.setOpenKviewServiceModel(kviewServiceController);
        View pointHelperView = pointHelper.getPointHelpView();
        currentContainer.addView(pointHelperView);
        
        // The row defaults to checked when the preference was never stored, the same default
        // NotificationToggleListener reads.
        boolean isShowNotify = DisplaySettings.isShowNotificationIcon(true);
        LinearLayout showNotificationBtn = settingsViewBuilder.initCheckBoxLinear(getString(R.string.setting_otherset_show_notify),
                R.drawable.setting_otherset_show_notify, isShowNotify, new NotificationToggleListener(this));
        currentContainer.addView(showNotificationBtn);
        // Each group must be added to settingsContainer once it is filled, because
        // currentContainer is then reassigned to a new group.
        settingsContainer.addView(currentContainer);
        
        /**6 反馈和检查升级和卸载**/
        currentContainer = settingsViewBuilder.initRectContainer(this);
        LinearLayout feekBackBtn = settingsViewBuilder.initChildBtn(getString(R.string.str_feekback), R.drawable.help_feekback, new FeedbackClickListener(this));
        currentContainer.addView(feekBackBtn);
        if(updateController == null){
        	 updateController = new AboutUpdatePage(this);
        }
        updateController.setContainer(settingsViewBuilder);
        View updateBtn = updateController.getCheckUpdateView();
        currentContainer.addView(updateBtn);
        
        if(uninstallController == null){
        	// Built here rather than with the other controllers, because it needs the
        	// SettingViewFactory created earlier in this method.
        	uninstallController = new UninstallPage(this, settingsViewBuilder);
        }
        View uninstallBtn = uninstallController.getUninstallView();
        currentContainer.addView(uninstallBtn);
        settingsContainer.addView(currentContainer);
        
        /**8 关于酷点和wechat**/
        currentContainer = settingsViewBuilder.initRectContainer(this);
        LinearLayout aboutKviewBtn = settingsViewBuilder.initChildBtn(
                getString(R.string.setting_about_kview), R.drawable.setting_about_kview,
                new AboutClickListener(this));
        currentContainer.addView(aboutKviewBtn);
        LinearLayout aboutWechatBtn = settingsViewBuilder.initChildBtn(getString(R.string.setting_about_wechat),
                R.drawable.setting_about_wechat, new WechatClickListener(this));
        // The wechat button is always built, but it is only added when DeviceUtils.isRaltaVio is
        // true.
        if(DeviceUtils.isRaltaVio(this)){
        	currentContainer.addView(aboutWechatBtn);
        }
        settingsContainer.addView(currentContainer);
        
        ViewGroup allContainer = (ViewGroup)findViewById(R.id.fanshpaed_setting_main_container);
        // The scroll view is attached last, after every group is in place.
        allContainer.addView(scrollView);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // Releases the service controller and the home key registration made in onCreate.
        kviewServiceController.destory();
        homeKeyController.unRegistInterceptHomeKey();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Blocks navigation taps while the screen is not in front.
        navigating = true;
        if(uninstallController != null){
        	uninstallController.onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the navigation buttons once the screen is visible again.
        navigating = false;
        // Only the first resume after a service switch tap dismisses the dialog.
        if(pendingDialogDismiss){
        	pendingDialogDismiss = false;
        	kviewServiceController.dismissKDialog();
        }
        if(uninstallController != null){
        	uninstallController.onResume();
        }
    }
}
