/*
 * Cover panel with two swipeable tabs, recent calls and missed calls, each a child panel held by a
 * ViewPager through HotkeyPagerAdapter. The tab labels switch pages through TabClickListener. When
 * the page changes, TabPageChangeListener restyles the tabs and updates currentTab. Both child
 * panels send contact-book requests here: the number is stored and the base class is notified, and
 * openActivity later adds that number as a contact through ContactHelper. Construction also marks
 * missed calls as read on a one-off background executor.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactHelper;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.rectangular.adapter.HotkeyPagerAdapter;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenContactBookListener;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecentPhoneView2 extends CoverPanelView implements MissCallListener, OpenContactBookListener,ContactBookListener{
	
	Context context;
	ViewPager pager;
	TextView recentTab;
	TextView missedTab;
	ImageView recentTabBg;
	ImageView missedTabBg;
	
	/**
	 * Index of the selected page, 0 for recent and 1 for missed. TabPageChangeListener reads it to
	 * decide whether to restyle the tabs and then overwrites it.
	 */
	int currentTab=0;
	private boolean destroyed=false;
	
	public RecentPhoneView2(Context context) {
		super(context);	
		this.context=context;
		// The lookups below need setContent to have put recent_phone_view's views into this panel.
		setContent(R.layout.recent_phone_view);
		initHeader();
		pager=(ViewPager)findViewById(R.id.vPager);
		recentTab=(TextView)findViewById(R.id.tv_tab_recent_contacts);
		missedTab=(TextView)findViewById(R.id.tv_tab_missed_calls);
		recentTabBg=(ImageView)findViewById(R.id.img_view_bg_tabbar_calllog);
		missedTabBg=(ImageView)findViewById(R.id.img_view_bg_tabbar_callmissed);
		// Each tab listener holds the page index it switches to: 0 for recent, 1 for missed.
		recentTab.setOnClickListener(new TabClickListener(this,0));
		missedTab.setOnClickListener(new TabClickListener(this,1));
		
		views = new ArrayList();
		RecentPhoneView recentPhoneView = new RecentPhoneView(context);
		RecentMissedCallsView missedCallsView = new RecentMissedCallsView(
				context);
		// Both children report contact-book requests back to this panel's onOpenPhoneContactBook.
		recentPhoneView.setOpenPhoneContactBookListener(this);
		missedCallsView.setOpenPhoneContactBookListener(this);

		// One params object, shared by both children, makes each fill its pager page.
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		recentPhoneView.setLayoutParams(param);
		missedCallsView.setLayoutParams(param);

		recentPhoneView.setPadding(0, 0, 0, 0);
		missedCallsView.setPadding(0, 0, 0, 0);
		recentPhoneView.setBackgroundResource(0);
		missedCallsView.setBackgroundResource(0);
		
		views.add(recentPhoneView);
		views.add(missedCallsView);
		
		pagerAdapter= new HotkeyPagerAdapter(context, views);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		
		// Single-use executor: calling shutdown right after submitting still lets the queued task
		// run, and then the worker thread ends.
		ExecutorService markReadExecutor = Executors.newSingleThreadExecutor();
		markReadExecutor.execute(new MarkCallsReadThread(this, (byte) 0));
		markReadExecutor.shutdown();
	}
	public static  void startRecentPhoneView(CoverPanelView view){
		view.startView(RecentPhoneView2.class);
	}
	/**
	 * 取消Toast
	 */
	
	public void cancelToast(){
		CustomToast.cancelKToast();
	}

	@Override
	protected void initHeader() {
		super.initHeader();
		setLeftButton(new BackClickListener2(this));
		setRightButton(new HomeClickListener2(this));
		setTitle(R.string.str_txt_recent_phone);
	}

	@Override
	public void onCreate(Context context) {
		Logger.i("onCreate() -- this is testview 2");
	}

	@Override
	public void onDestory() {
		Logger.i("onDestory()");
		destroyed=true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clears any pending tip toast when the panel leaves the window.
		cancelToast();
	}

	@Override
	public void onMissCallReviced(int count) {
	}

	@Override
	public void onPause() {
		Logger.i("onPause()");
	}

	@Override
	public void onRestart() {
		Logger.i("onRestart()");
	}
	
	private ArrayList views;
	private HotkeyPagerAdapter pagerAdapter;
	@Override
	public void onOpenPhoneContactBook(String phoneNumber) {
		// Kept for openActivity, which reads the most recently requested number.
		this.phoneNumber=phoneNumber;
		nofityOpenActivityOnOpenPhoneCover(RecentPhoneView2.class);
	}
	
	private String phoneNumber;
	@Override
	protected final void openActivity() {
		super.openActivity();
		// Uses the number stored by the last onOpenPhoneContactBook call; it is null if no request
		// has come yet.
		ContactHelper.addContactor(context,phoneNumber);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
}
