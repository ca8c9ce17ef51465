/*
 * Lets the user pick a clock style. onCreate builds a list of BaseClock previews for the current
 * OEM and cover type, and pages through them with a MultiViewPager and a flow indicator. The store
 * button saves the type of the page being shown through HomeSettings. The branch order in onCreate
 * (three OEM-name checks, then cover type 4, then the default) is repeated in onClick, and both
 * must use the same type table so that a page index maps back to the clock that was previewed. Any
 * click finishes the screen, and onDestroy stops every preview clock.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.keyguard.cover.rectangular.adapter.FlowIndicatorController;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;
import com.raltavio.keyguard.settings.widgets.MultiViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 时钟样式设置
 */
public class ClockSettingActivity extends BaseActivity implements View.OnClickListener {
    
    private MultiViewPager stylePager;
	FlowIndicatorController flowIndicator = null;
	/**
	 * Built during construction, before onCreate runs; stylePager only receives it after clockList
	 * has been filled.
	 */
	private android.support.v4.app.FragmentStatePagerAdapter pagerAdapter = new ClockPagerAdapter(this, getSupportFragmentManager());
	List  clockList;
    int clockStyleCount;
	/**
	 * 启动时钟样式设置Activity
	 * 
	 * @param paramContext
	 */
	public static void startClockSettingActivity(Context paramContext) {
		Intent localIntent = new Intent();
		localIntent.setClass(paramContext, ClockSettingActivity.class);
		paramContext.startActivity(localIntent);
	}
	
	/** 
	 * 初始化头部，取消事件 
	 */
	@Override
	protected final void initHeader() {
		super.initHeader();
		this.setLeftButton(new ClockCloseClickListener(this));
		this.setTitle(R.string.setting_clock_style);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_clock_style_store :
            // Maps the visible page index through the same table onCreate used for this case; for
            // example, page 2 stores the third entry of the table.
            if (CoverHelper.getOemName().equals("kuner_samsung")) {
                HomeSettings.setHomeClockType(BaseClock.weekSlots[stylePager.getCurrentItem()]);
            } else if (CoverHelper.getOemName().equals("kuner_honor")) {
                HomeSettings.setHomeClockType(BaseClock.dateSlots[stylePager.getCurrentItem()]);
            } else if (CoverHelper.getOemName().equals("bosjon")) {
                HomeSettings.setHomeClockType(BaseClock.OEM_EXTRA_CLOCK_TYPES[stylePager.getCurrentItem()]);
            } else if (CoverHelper.getCoverType() == 4) {
                HomeSettings.setHomeClockType(BaseClock.weatherSlots[stylePager.getCurrentItem()]);
        	} else {
                // The default branch previews types 1 to 3 in page order, so page 0 stores type 1
                // and page 2 stores type 3.
                HomeSettings.setHomeClockType(stylePager.getCurrentItem()+1);
        	}
			break;
		default:
			break;
		}
		// Runs for both buttons, so cancel closes the screen without saving.
		ClockSettingActivity.this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_clock_theme_style);
        clockList = new ArrayList();
        // Start value for the default branch only, which raises it to 3 before building types 1
        // through 3.
        clockStyleCount = 2;
        if (CoverHelper.getOemName().equals("kuner_samsung")) {
            for (int i = 0; i < BaseClock.weekSlots.length; i++) {
            	BaseClock baseClock = BaseClock.getClockByType(this,
                        BaseClock.weekSlots[i]);
                clockList.add(baseClock);
            }
        } else if (CoverHelper.getOemName().equals("kuner_honor")) {
            //时钟类型8缩小显示
              for (int i = 0; i < BaseClock.dateSlots.length; i++) {
                BaseClock baseClock = BaseClock.getClockByType(this,
                        BaseClock.dateSlots[i]);
                // Only the entry whose type is 8 is scaled, to 0.64 of its size, before being
                // added.
                if (BaseClock.dateSlots[i] == 8) {
                    baseClock.excuteScaleView((float) 0.64);
                }
                clockList.add(baseClock);
            }
        } else if(CoverHelper.getOemName().equals("bosjon")){
            for (int i = 0; i < BaseClock.OEM_EXTRA_CLOCK_TYPES.length; i++) {
            	BaseClock baseClock = BaseClock.getClockByType(this,
                        BaseClock.OEM_EXTRA_CLOCK_TYPES[i]);
                clockList.add(baseClock);
            }
        }else {
            if (CoverHelper.getCoverType() == 4) {
                for (int i = 0; i < BaseClock.weatherSlots.length; i++) {
                	BaseClock baseClock = BaseClock.getClockByType(this,
                            BaseClock.weatherSlots[i]);
                    clockList.add(baseClock);
                }
            } else {
                clockStyleCount++;
                for (int i = 1; i <= clockStyleCount; i++) {
                	BaseClock baseClock = BaseClock.getClockByType(this, i);
                    clockList.add(baseClock);
                }
            }
        }
		
		Button cancelButton = (Button)this.findViewById(R.id.btn_clock_style_cancel);
		Button storeButton = (Button)this.findViewById(R.id.btn_clock_style_store);
		cancelButton.setOnClickListener(this);
		storeButton.setOnClickListener(this);
		stylePager = (MultiViewPager)findViewById(R.id.viewpager_clock_style);
		stylePager.setAdapter(this.pagerAdapter);
		LinearLayout localLinearLayout = (LinearLayout) findViewById(R.id.flow_indicator_container_clock);
		flowIndicator = new FlowIndicatorController(ClockSettingActivity.this, localLinearLayout);
		// Sizes the indicator from the adapter's page count with position 0 selected, matching the
		// pager's first page.
		flowIndicator.initFlowIndicatorContainer(this.pagerAdapter.getCount(), 0);
		stylePager.setOnPageChangeListener(new ClockPageChangeListener(ClockSettingActivity.this));
		
		initHeader();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (clockList != null) {
			// Calls stopTime on every preview built in onCreate; the null check covers a destroy
			// that happens before the list was created.
			for (Object object : clockList) {
				BaseClock baseClock = (BaseClock) object;
				baseClock.stopTime();
			}
			
		}
	}	
}
