/*
 * Builds the other-settings screen in code, in two framed groups. The first holds two toggles, for
 * the notification icon and for the light on calling, read from DisplaySettings. The second holds
 * entries that open further pages through their listeners. The weather update entry is built for
 * every cover type but added only when CoverHelper reports a type other than 7, while the memory
 * clean entry is always added. The paused field tracks the lifecycle between onPause and onResume.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

/***
 * 其他设置
 */
public class OtherSettingActivity extends BaseActivity {

    SettingViewFactory settingView;

    boolean paused = false;

    public static void startOtherSettingActivity(Context ctx) {
        Intent it = new Intent();
        it.setClass(ctx, OtherSettingActivity.class);
        ctx.startActivity(it);
    }

    @Override
    protected final void initHeader() {
        super.initHeader();
        setLeftButton(new FinishClickListener(this));
        setTitle(R.string.setting_otherset_title);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingView = new SettingViewFactory(this, getLayoutInflater());
        LinearLayout mainLinear = settingView.initParentView();
        // The root is made to fill the window, vertical, with the settings background colour, so
        // both groups stack top to bottom on it.
        mainLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mainLinear.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
        mainLinear.setOrientation(LinearLayout.VERTICAL);

        LinearLayout toggleContainer = settingView.initRectContainer(this);
        // Each toggle's starting state is read once, when the screen is created, and is not
        // refreshed on resume.
        boolean b = DisplaySettings.isShowNotificationIcon(true);
        toggleContainer.addView(settingView.initCheckBoxLinear(getString(R.string.setting_otherset_show_notify),
                R.drawable.setting_otherset_show_notify, b, new NotificationIconClickListener(this)));

        b = DisplaySettings.isShowLiteByCalling(false);
        toggleContainer.addView(settingView.initCheckBoxLinear(getString(R.string.setting_otherset_flash_shake),
                R.drawable.setting_otherset_flash_shake, b, new LiteByCallingClickListener(this)));

        mainLinear.addView(toggleContainer);

        LinearLayout menuContainer = settingView.initRectContainer(this);
        // The weather view is built before the cover type check, so it exists even when it is not
        // added.
        LinearLayout weatherItem = settingView.initChildBtn(getString(R.string.setting_otherset_weather_update),
                R.drawable.setting_otherset_weather_update, new OtherSettingWeatherListener(this));
        // cover type 7 has no weather update entry
        if(7!=CoverHelper.getCoverType()){
            menuContainer.addView(weatherItem);
        }
        menuContainer.addView(settingView.initChildBtn(getString(R.string.setting_otherset_memory_clean),
                R.drawable.setting_otherset_clear_memory, new OtherSettingMemoryCleanListener(this)));
        mainLinear.addView(menuContainer);

        setContentView(mainLinear);
        initHeader();
    }

    @Override
    protected void onPause() {
        // paused is set before super.onPause and cleared after super.onResume, so it is true from
        // pause until the next resume.
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

}
