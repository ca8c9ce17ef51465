/*
 * Builds a settings screen with two on/off rows, one for memory cleaning and one for the memory
 * index tip. Each row starts from its stored DisplaySettings value and reports changes to its own
 * listener. SettingViewFactory makes the parent layout, the framed container and each row, and
 * rows appear in the order they are added.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

/**
 * 内存清理
 */
public class MemoryCleanActivity  extends BaseActivity{

    SettingViewFactory settingView;

    public static void startMemoryCleanActivity(Context ctx){
        Intent it = new Intent();
        it.setClass(ctx, MemoryCleanActivity.class);
        ctx.startActivity(it);
    }

    @Override
    protected final void initHeader(){
        super.initHeader();
        setLeftButton(new MemoryCleanCloseClickListener(this));
        setTitle(R.string.setting_otherset_memory_clean);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingView = new SettingViewFactory(this, getLayoutInflater());
        LinearLayout mainLinear = settingView.initParentView();
        LinearLayout toggleContainer = settingView.initRectContainer(this);

        // b is reused for both rows. Each value is read once, so a change made elsewhere while
        // this screen is open does not show until the screen is created again.
        boolean b = DisplaySettings.isClearMemory(false);
        toggleContainer.addView(settingView.initCheckBoxLinear(getString(R.string.setting_memory_clean_on),
                R.drawable.memory_clean_on, b, new MemoryCleanClearToggleListener(this)));

        b = DisplaySettings.isShowCleanMemory(false);
        toggleContainer.addView(settingView.initCheckBoxLinear(getString(R.string.setting_memory_index_tip),
                R.drawable.memory_index_tip, b, new MemoryCleanShowToggleListener(this)));

        mainLinear.addView(toggleContainer);
        setContentView(mainLinear);

        // The header is set up last, after setContentView has installed mainLinear.
        initHeader();
    }
}
