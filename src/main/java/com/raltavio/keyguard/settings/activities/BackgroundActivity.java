/*
 * Hosts the background settings screen: a ViewPager of two fragments, with a background picker at
 * page 0 and a BackgroundFragment at page 1, switched by tab clicks or by swiping. Tab clicks move
 * the pager and call changeTabBar to show the matching indicator icon. A
 * BackgroundPageChangeListener built on this activity follows swipes. Leaving the screen clears
 * the shared memory cache.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.settings.activities.callbacks.BackgroundFragment;
import com.raltavio.keyguard.settings.activities.callbacks.BackgroundPickerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景设置页面
 */
public class BackgroundActivity extends BaseActivity implements
        View.OnClickListener {
	private TextView libsTab;
	private TextView photoTab;
	private TextView mineTab;
	
	private ImageView netTabIcon;
	private ImageView systemTabIcon;
	private ImageView photoTabIcon;
	
	private ViewPager viewPager;
	List  fragments;
	
	public static void startBackgroundActivity(Context context) {
	    Intent intent = new Intent();
	    // With CLEAR_TOP plus SINGLE_TOP, an instance already on top of the task is reused through
	    // onNewIntent instead of a new one being stacked. NEW_TASK allows launching from a
	    // non-activity context.
	    int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | 
            Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_SINGLE_TOP |
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
	    intent.setFlags(flags);
	    intent.setClass(context, BackgroundActivity.class);
	    context.startActivity(intent);
	}
	
	/**
	 * Only ids 0 and 1 change anything; any other id leaves both icons as they are. Ids match
	 * pager positions, so page 0 shows the system icon and page 1 shows the net icon.
	 */
	public void changeTabBar(int id) {
	    if (id == 0) {
	        systemTabIcon.setVisibility(View.VISIBLE);
	        netTabIcon.setVisibility(View.INVISIBLE);
        } else if (id == 1) {
            systemTabIcon.setVisibility(View.INVISIBLE);
            netTabIcon.setVisibility(View.VISIBLE);
        }
	}
	
	/** 
	 * 初始化头部，取消事件 
	 */
	@Override
	protected final void initHeader() {
		super.initHeader();
		this.setLeftButton(new BackgroundCloseClickListener(this));
		this.setTitle(R.string.setting_backgroud_title);
	}
	
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.tv_bg_libs:
				viewPager.setCurrentItem(0);
				changeTabBar(0);
				break;
			case R.id.tv_bg_mine:
				viewPager.setCurrentItem(1);
				changeTabBar(1);
				break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.background_main_view);
		libsTab   = (TextView) findViewById(R.id.tv_bg_libs);
		photoTab = (TextView) findViewById(R.id.tv_bg_photo);
		mineTab   = (TextView) findViewById(R.id.tv_bg_mine);
		viewPager = (ViewPager) findViewById(R.id.viewpager_bg);
		systemTabIcon = (ImageView) findViewById(R.id.img_view_bg_tabbar_system);
		photoTabIcon = (ImageView) findViewById(R.id.img_view_bg_tabbar_photo);
		netTabIcon = (ImageView) findViewById(R.id.img_view_bg_tabbar_net);

		libsTab.setOnClickListener(this);
		photoTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
		
		// Filled before the adapter is built and attached; the list order fixes the page indices
		// that onClick and changeTabBar use.
		fragments = new ArrayList ();
		fragments.add(new BackgroundPickerFragment());
		fragments.add(new BackgroundFragment());
		BackgroundTabPagerAdapter  backgroundPageAdapter = new BackgroundTabPagerAdapter(this, getSupportFragmentManager());
		
		viewPager.setAdapter(backgroundPageAdapter);
		viewPager.setOnPageChangeListener(new BackgroundPageChangeListener(this));
		
		initHeader();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the CacheUtils memory cache after super.onDestroy; System.gc is only a request to
		// the VM.
		CacheUtils.getInstance(this).clearMemoryCache();
	    System.gc();
	}	
}
