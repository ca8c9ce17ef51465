/*
 * Builds the main settings screen in code: a ScrollView wrapping a vertical LinearLayout that
 * onViewCreated fills with grouped rows. The rows are the service switch, overlay permission, an
 * optional guide, sleep time, background, clock style, page-turn style, common contacts and other
 * settings. onCreate creates the KviewServiceController and registers this fragment for its
 * completion callback, which re-syncs the switch with the service state. The row listeners in this
 * package read and set paused, serviceManager and viewBuilder. paused is cleared in onResume and
 * set in onPause and by each launching listener, so one tap opens at most one screen until the
 * fragment resumes.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.services.ServiceCompletionListener;
import com.raltavio.keyguard.settings.activities.controllers.KviewServiceController;
import com.raltavio.keyguard.settings.activities.controllers.PointHelpPage;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public final class MainSettingFragment extends BackListener implements ServiceCompletionListener {
    /**
     * Saved by onCreateView for the SettingViewFactory built in onViewCreated, which runs after
     * it.
     */
    private LayoutInflater inflater;
    private LinearLayout launchCheckLayout;
    private LinearLayout contentLayout;
    /**
     * Reused for each group: a new container is created, filled with rows and added to
     * contentLayout, then replaced by the next one.
     */
    private LinearLayout sectionContainer;
    private ScrollView scrollView;

    private String tag = getClass().getSimpleName();

    /**
     * Created in onCreate and released in onDestroyView; ServiceToggleListener and
     * ChangeStyleCallback drive the service through it.
     */
    KviewServiceController serviceManager=null;

    private PointHelpPage pointHelper =null;

    SettingViewFactory viewBuilder;

    /**
     * Guards against double launches: a listener sets it true before starting another screen, and
     * onResume sets it false again.
     */
    boolean paused=false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the overlay permission return. On API 23 and up it only logs when
        // Settings.canDrawOverlays reports the permission as granted; no state changes.
        switch(requestCode){
            // 悬浮窗权限
            case 1://悬浮窗权限回调
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.canDrawOverlays(getActivity())) {
                        Log.w("PermissionActivity", "申请权限成功");
                    }
                }
                break;

        }
    }



    @Override
    public void onComplated(boolean service_started) {
        Log.i(tag,"onComplated() -- service_started:"+service_started);
        // Queries isServiceStarted rather than using service_started, so the switch matches the
        // controller's current state.
        viewBuilder.setCheckViewChecked(launchCheckLayout,serviceManager.isServiceStarted());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("SettingMainFragment flags:2621440");

        // The controller and help page are built before any view exists, so onViewCreated can read
        // the service state at once.
        serviceManager=new KviewServiceController(getMainActivity());
        pointHelper = new PointHelpPage(getMainActivity());
        serviceManager.setOnComplatedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater=inflater;
        // A ScrollView takes a single direct child, so every section goes into the one vertical
        // contentLayout.
        scrollView=new ScrollView(getActivity());
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout=new LinearLayout(getActivity());
        LinearLayout.LayoutParams contentParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.setLayoutParams(params);
        scrollView.addView(contentLayout);
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        serviceManager.destory();
    }

    @Override
    public void onPause() {
        // Blocks the launching listeners while the fragment is not in front.
        paused=true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused=false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because it needs the inflater saved by onCreateView.
        viewBuilder=new SettingViewFactory(getActivity(), inflater);
        sectionContainer=viewBuilder.initRectContainer(getActivity());

        // 开启锁屏服务
        boolean serviceStarted = serviceManager.isServiceStarted();
        // The value read just above, before initKviewService, sets the switch's first state;
        // onComplated resets it from the controller whenever that callback arrives.
        serviceManager.initKviewService();
        // Kept in launchCheckLayout so that onComplated and the guide can update this switch
        // later.
        launchCheckLayout=viewBuilder.initCheckBoxLinear(getString(R.string.setting_set_launch_kview), R.drawable.setting_main_open_kview, serviceStarted,new ServiceToggleListener(this));
        sectionContainer.addView(launchCheckLayout);

        // The overlay permission and Settings.canDrawOverlays exist only from API 23, so the row
        // is added only there.
        if(Build.VERSION.SDK_INT >= 23){
            // 悬浮窗权限
            LinearLayout overlayLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_candrawoverlays), R.drawable.setting_main_candrawoverlays,new OverlayPermissionClickListener(this));
            sectionContainer.addView(overlayLayout);
        }

        //how to open kyview guide
        if( ! CoverHelper.getOemName().equals("bifer") && !CoverHelper.getOemName().equals("kuner_honor")&&!CoverHelper.getOemName().equals("kuner_samsung")&&!CoverHelper.getOemName().equals("kuner")){
            pointHelper.setServiceCheckBtn(launchCheckLayout);
            pointHelper.setContainer(viewBuilder);
            pointHelper.setOpenKviewServiceModel(serviceManager);
            sectionContainer.addView(pointHelper.getPointHelpView());
        }

        // 睡眠时间
        LinearLayout sleeptimeLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_sleep_time), R.drawable.setting_main_sleep_time,new SleepTimeClickListener(this));
        sectionContainer.addView(sleeptimeLayout);
        // Closes the first group; each later group starts with a new initRectContainer.
        contentLayout.addView(sectionContainer);

        sectionContainer=viewBuilder.initRectContainer(getActivity());
        // 背景图片
        LinearLayout bgRecordLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_bg_pic), R.drawable.setting_main_kview_bg,new BackgroundClickListener(this));
        sectionContainer.addView(bgRecordLayout);
        // 锁屏样式
        LinearLayout clockStyleLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_clock_style), R.drawable.setting_main_kview_clockstyle,new ClockStyleClickListener(this));
        sectionContainer.addView(clockStyleLayout);
        // 翻页样式
        LinearLayout changeStyleLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_change_style), R.drawable.setting_main_change_style,new ChangeStyleClickListener(this));
        sectionContainer.addView(changeStyleLayout);

        contentLayout.addView(sectionContainer);

        sectionContainer=viewBuilder.initRectContainer(getActivity());
        // Common contacts sit alone in the third group.
        LinearLayout commonCallerLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_common_contactor), R.drawable.setting_main_icon_contactor,new ShortCallClickListener(this));
        sectionContainer.addView(commonCallerLayout);
        contentLayout.addView(sectionContainer);

        sectionContainer=viewBuilder.initRectContainer(getActivity());
        // 其他设置
        LinearLayout otherSettingLayout=viewBuilder.initChildBtn(getString(R.string.setting_set_other_setting), R.drawable.setting_main_other_setting,new OtherSettingClickListener(this));
        // Other settings form the last group.
        sectionContainer.addView(otherSettingLayout);
        contentLayout.addView(sectionContainer);

    }




}
