/*
 * Entry activity that decides where to go at launch. It requests permissions and records the
 * install time once. For cover types 1 or 4, until the app is marked used, it shows the welcome
 * ViewPager with its indicator. Otherwise it routes straight on to the sensor test page,
 * registration or the main screen, based on validation, OEM and brand checks, and finishes itself
 * each time. If any requested permission is denied it finishes; if all are granted it runs
 * KApp.normalInit.
 */
package com.raltavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.auth.AuthPlug;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.config.CoverLauncher;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.PermissionUtil;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.common.utils.preferences.SystemSettings;
import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.keyguard.cover.rectangular.adapter.FlowIndicatorController;
import com.raltavio.keyguard.services.BackgroundService;
import com.raltavio.keyguard.settings.AppSettings;
import com.raltavio.keyguard.settings.activities.PageSensorTestActivity;
import com.raltavio.keyguard.settings.activities.RegisterActivity;
import com.lidroid.xutils.util.LogUtils;

public class RaltaVioMainActivity extends Activity {

    private KPager viewPager = null;
    WelcomePagerAdapter pagerAdapter = null;
    FlowIndicatorController flowIndicator = null;
    private LinearLayout flowIndicatorContainer;
    private AuthPlug validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Results arrive later in onRequestPermissionsResult, which may finish the activity; the
        // rest of onCreate runs without waiting.
        PermissionUtil.doRequest(this);

        validator = new AuthPlug(this);
        int coverType = CoverHelper.getCoverType();
        // Stored on the first launch only; later launches keep it.
        if (AppSettings.load(this).get_app_install_time() == 0) {
            AppSettings.load(this).set_app_install_time(System.currentTimeMillis());
        }
        // Turns on KPoint help for cover type 4 or any of three listed OEM names; nothing here
        // turns it off.
        if (coverType == 4
                || CoverHelper.getOemName().equals("nillkin")
                || CoverHelper.getOemName().equals("huawei")
                || CoverHelper.getOemName().equals("samsung")) {
            SystemSettings.setOpenKPointHelp(true);
        }
        // Welcome pages show only until PageChangeListener marks the app used on the last page.
        // When clock types are set, a later match wins: with cover type 4 and the first listed OEM
        // name, type 3 is set and then overwritten with 8.
        if (!SystemSettings.isUsed() &&
                (coverType == 1 || coverType == 4)) {
            if (coverType == 4) {
                HomeSettings.setHomeClockType(3);
            }
            if (CoverHelper.getOemName().equals("kuner_honor")) {
                HomeSettings.setHomeClockType(8);
            }
            if (CoverHelper.getOemName().equals("kuner_samsung")) {
                HomeSettings.setHomeClockType(10);
            }
            View v = LinearLayout.inflate(this, R.layout.welcome, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(params);
            setContentView(v);
            viewPager = (KPager) findViewById(R.id.viewflow);
            viewPager.setInterceptTouchEnabled(true);
            viewPager.setBackgroundResource(R.color.setting_theame_color);
            flowIndicatorContainer =
                    (LinearLayout) findViewById(R.id.flow_indicator_container);

            pagerAdapter = new WelcomePagerAdapter(this);
            viewPager.setAdapter(pagerAdapter);

            // Repeats the lookup above. The indicator is sized from the adapter count and starts
            // at the current item.
            flowIndicatorContainer = (LinearLayout) findViewById(R.id.flow_indicator_container);
            flowIndicator = new FlowIndicatorController(RaltaVioMainActivity.this, flowIndicatorContainer);
            flowIndicator.initFlowIndicatorContainer(pagerAdapter.getCount(), viewPager.getCurrentItem());

            viewPager.addOnPageChangeListener(new PageChangeListener(this));
        } else {
            // On this path wallpaper saving starts only for cover type 4 before init; on the
            // welcome path OpenUseClickListener starts it instead.
            if (coverType == 4 && !SystemSettings.isInit()) {
                excuteSavWallPaper(this);
            }
            LogUtils.d("IsValidated:" + validator.IsValidated());
            // isAuth decides whether the sensor-test and registration gates apply. It is false for
            // the listed brand, one OEM name or cover type 4, and true otherwise; validated
            // installs skip all of this.
            if (!validator.IsValidated()) {
                boolean isAuth = false;
                if (DeviceUtils.getMobileBrand().toLowerCase().equals("aloes")
                        || CoverHelper.getOemName().equals("bifer")) {
                    isAuth = false;
                } else {
                    switch (CoverHelper.getCoverType()) {
                        case 4:
                            isAuth = false;
                            break;
                        default:
                            isAuth = true;
                            break;
                    }
                }
                if (isAuth) {
                    // Checks run in order: first the sensor test for cover type 1 with the cover
                    // window setting off, then registration. A blank registration code blocks only
                    // when CoverHelper says registration is needed.
                    if (!SystemSettings.isOpenCoverWindow(false) && coverType == 1) {
                        PageSensorTestActivity.startPageSensorTestActivity(this);
                        finish();
                    } else if (TextUtils.isEmpty(AppSettings.load(this).get_regist_code()) && CoverHelper.isNeedRegist()) {
                        RegisterActivity.start(this);
                        finish();
                    } else {
                        CoverLauncher.openMainActivity(this);
                        finish();
                    }
                } else {
                    CoverLauncher.openMainActivity(this);
                    finish();
                }

            } else {
                CoverLauncher.openMainActivity(this);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CacheUtils.getInstance(this).clearMemoryCache();
        // Runs on every destroy, including the immediate finish after routing.
        System.gc();
    }

    public static void excuteSavWallPaper(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BackgroundService.class);
        intent.setAction("com.kview.save_wallpaper");
        // The extra holds the task's Class object, not an instance; SaveWallpaperTask reports the
        // same action string.
        intent.putExtra("clazz", SaveWallpaperTask.class);
        context.startService(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial finishes the activity without init. An empty results array counts as all
        // granted, so init runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                finish();
                return;
            }
        }
        KApp.normalInit();
    }

}
