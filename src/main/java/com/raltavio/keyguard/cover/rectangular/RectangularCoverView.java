/*
 * Builds the rectangular cover window by stacking several views in this frame: a status bar
 * (skipped for one OEM), a tips toast view, a black area holding a close button, and the pager on
 * top. Hiding removes the removable children, then tells the pager state 1 through two posts on
 * the handler. Each attach tells it state 3 and relocks it. setLock and unLockButtonCallback keep
 * the locked flag and the pager's flip enable in step, and ShowPop and HidePop begin and end one
 * tracked analytics page.
 */
package com.raltavio.keyguard.cover.rectangular;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.rectangular.activities.BlackCoverView;
import com.raltavio.keyguard.cover.rectangular.activities.LiteToastView;
import com.raltavio.keyguard.cover.rectangular.activities.RectangularPagerView;
import com.raltavio.keyguard.cover.rectangular.activities.StatusBarView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 矩形CoverView主界面
 * */
public final class RectangularCoverView extends CoverWindowView
{

	/** 是否被锁，用于控制目前是否能够滑动  */
	private boolean locked = true;
	
	RectangularPagerView pager = null;
	
	/** 时间状态栏 */
	protected StatusBarView statusBar;
	
	/** 信息提示小窗口 */
	private LiteToastView tipsView = null;

	private String logTag = getClass().getSimpleName();
	
	
	public RectangularCoverView(Context context)
	{
		super(context);
		
		//个别机型不显示顶部状态栏
		if(!CoverHelper.getOemName().equals("bifer"))
		{
			statusBar = new StatusBarView(getContext());
			int h0 = (int)getContext().getResources().getDimension(R.dimen.home_rectangular_statusbar_height);
			FrameLayout.LayoutParams relativeParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h0);
			relativeParams1.gravity = Gravity.TOP;
			statusBar.setLayoutParams(relativeParams1);
			addView(statusBar);
			statusBar.onCreate(getContext());
		}
		
		tipsView = new LiteToastView(getContext());
		this.addView(tipsView);
		
		BlackCoverView blackCoverView = new BlackCoverView(getContext());
		float coverHeight = getResources().getDimension(
				R.dimen.coverview_heihgt);
		// The black area fills whatever height the window leaves beyond the cover height and is
		// pinned to the bottom; e.g. a 1280 px window with a 900 px cover gives a 380 px area.
		int paddingHeight = (int) (getWindowSize(windowManager).height - coverHeight);
		FrameLayout.LayoutParams relativeParams0 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, paddingHeight);
		relativeParams0.gravity = Gravity.BOTTOM;
		blackCoverView.setLayoutParams(relativeParams0);
		blackCoverView.addView(getCloseButton());

		this.addView(blackCoverView);
		blackCoverView.onCreate(getContext());
		
		//主体Pager
		pager = new RectangularPagerView(getContext());
		// The pager is linked to this window and configured before it is sized, added and created.
		pager.setRectangularCoverWindow(this);
		pager.setAnimationEnable(false);
		
		int ch = (int) getResources().getDimension(R.dimen.coverwindow_heihgt);
		ViewGroup.LayoutParams coverContainerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ch);

		pager.setLayoutParams(coverContainerParams);
		// Added last, the pager draws above the status bar, tips view and black area.
		this.addView(pager);
		// addView hides the child below a new one; the black area lies beside the pager, not under it.
		blackCoverView.setVisibility(View.VISIBLE);
		pager.onCreate(getContext());
	}
	
	
	/**
	 * 暗屏关闭按钮
	 */
	private Button getCloseButton()
	{
		// The square button's side is four times the size_10 dimension, rounded first; e.g. 10.4
		// px rounds to 10 and gives a 40 px side. It sits at the bottom right of the black area.
		Button button = new Button(getContext());
		// 按钮宽高
		int border = Math.round(getContext().getResources().getDimension(
				R.dimen.size_10)) * 4;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(border,
				border);
		button.setBackgroundResource(R.drawable.player_popu_dismiss_default);
		button.setId(R.id.btn_rect_close_coverwindow);
		// 按钮放右下角
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		button.setLayoutParams(params);
		button.setOnClickListener(new CloseButtonListener(this));
		return button;
	}


	/**
	 * 隐藏暗屏CoverView, 隐藏解锁界面
	 */
	@Override
	public final void HidePop(WindowManager wm) {
		
		super.HidePop(wm);
		Log.i(logTag, "HidePop()");
		
		//隐藏时显示
		int size = this.getChildCount();
		// Children are collected first and removed in a second pass, because removing inside the
		// index loop would shift later children and skip some.
		List<View> list = new ArrayList<View>();
		for(int n = 0; n < size; n++){
			View v = this.getChildAt(n);
			v.setVisibility(View.VISIBLE);
			String name = v!= null ? v.getClass().getSimpleName() : null;
			Log.i(logTag, "removeByLockView() -- 当前是第:" + n + "个控件,name:"+name+", view:"+v);
			
			// A CoverPanelView goes only if isRemoveAbleByLockView says so; any other child goes
			// if its tag is Boolean true or is not a Boolean at all.
			if(v instanceof CoverPanelView){
				CoverPanelView cv = (CoverPanelView) v;
				Log.i(logTag, "removeByLockView() -- CoverView,是否可以被移除:"+cv.isRemoveAbleByLockView()+", visiable:"+cv.getVisibility());
				if(cv.isRemoveAbleByLockView()){
					list.add(this.getChildAt(n));
				}
			}else if(v != null){
				
				Object tag = v.getTag();
				if(tag != null && tag instanceof Boolean){
					
					// Parsing the Boolean's string form gives back its own value, so a false tag
					// keeps the view.
					boolean b = Boolean.valueOf(String.valueOf(tag));
					Log.i(logTag, "removeByLockView() -- 有tag属性:"+b);
					if(b){
						list.add(this.getChildAt(n));
					}
				}else{
					Log.i(logTag, "removeByLockView() -- tag属性为空或不为boolean类型，直接移除");
					list.add(this.getChildAt(n));
				}
			}
		}
		Iterator<View> iterator = list.iterator();
		
		while(iterator.hasNext()){
			View v = iterator.next();
			
			Log.i(logTag, "removeByLockView() -- 真正被移除的是:,name:" + v.getClass().getSimpleName());
			
			this.removeView(v);
		}
		
		// A reset still pending from an earlier hide is cancelled, so at most one is queued.
		if(hidePopTask != null){
			handler.removeCallbacks(hidePopTask);
			hidePopTask = null;
		}
		
		// The reset itself posts again, so the pager sees state 1 two handler turns after HidePop
		// returns.
		hidePopTask = new ChildStateResetRunnable(this);
		
		handler.post(hidePopTask);
		StatService.trackEndPage(getContext(), "showpop");
	}

	/**
	 * 显示暗屏CoverView, 显示解锁界面
	 */
	@Override
	public final void ShowPop(WindowManager wm, Context context) {
		
		super.ShowPop(wm, context);
		
		Log.i(logTag, "ShowPop() -- 子view数量是:"+this.getChildCount());
		
		// Begins the "showpop" page that HidePop ends.
		StatService.trackBeginPage(getContext(), "showpop");
	}
	
	
	/**
	 * Pending reset posted by HidePop, held so that a later HidePop can cancel it.
	 */
	private Runnable hidePopTask = null;
	final void notifyChildStateChange2(final int state ){
		Log.i(logTag, "notifyChildStateChange() -- state:"+state);
		// Posting instead of calling directly means the pager is told only after the current call
		// has returned.
		handler.post(new ChildStateChangeRunnable(this, state));
	}

	/**
	 * 销毁窗口并通知子页面
	 */
	@Override
	public final void destoryCoverWindow()
	{
		super.destoryCoverWindow();
		// The base teardown runs first, then the pager tells its children they are destroyed.
		pager.updateChildStateDestory();
	}

	/**
	 * 正在被锁
	 */
	public final boolean isLock(){
		return locked;
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Every attach reports state 3; a cover left unlocked is relocked, which sends the pager
		// back to its first page, stops flipping and refreshes its lock view.
		notifyChildStateChange2(3);
		
		if(!isLock()){
			this.setLock(true);
			pager.updateLockView();
		}
	}
	
	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.e(logTag, "onDetachedFromWindow()");
	}
	

	/**
	 * 设置顶部状态栏显示状态
	 */
	@Override
	protected final void onSetTitleStatus(int state)
	{
		super.onSetTitleStatus(state);
		
		// Same OEM check as the constructor, since statusBar is never created for that OEM and
		// stays null.
		if(!CoverHelper.getOemName().equals("bifer")){
			statusBar.setVisibility(state);
		}
	}


	@Override
	public final void onSettingChanged(String name) {
		Log.e(logTag, "onSettingChanged() -- TAG:"+name);
		
		// Only the background setting is handled here; every other name goes to the base class.
		if("background_setting".equals(name))
		{
			onUpdateCoverBackground();
		}
		else
		{
			super.onSettingChanged(name);
		}
	}


	@Override
	protected final void onUpdateClockType() {
		super.onUpdateClockType();
		
		pager.updateClock();
	}

	/**
	 * Sets the flag, always returns the pager to its first page, and allows flipping only while
	 * unlocked.
	 */
	public final void setLock(boolean b) {
		
		this.locked = b;
		
		pager.goFirst();
		
		pager.setKPagerFlipEnable(!b);
	}

	/**
	 * 解锁按钮回调，允许翻页
	 */
	public final void unLockButtonCallback() {
	
		// Unlike setLock, this leaves the pager on its current page.
		this.locked = false;
		
		pager.setKPagerFlipEnable(true);
	}

	@Override
	public final void showTips(String text) {
		tipsView.showText(text);
	}

}
