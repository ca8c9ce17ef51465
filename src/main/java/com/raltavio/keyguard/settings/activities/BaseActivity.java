/*
 * Base for the settings screens. It sets up left-edge swipe-to-go-back and a home-key interceptor
 * whose listener finishes the screen, and it offers header helpers that act only once initHeader
 * has found the header view. Subclasses call setContentView and then initHeader, since setTitle,
 * setHeaderTitle and setLeftButton silently do nothing while header is null. onDestroy unregisters
 * finishReceiver when one was set and releases the home-key interceptor.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.rectangular.view.Header;
import com.raltavio.keyguard.settings.activities.callbacks.BackListener;
import com.raltavio.keyguard.settings.activities.controllers.HomeKeyInterceptor;
import com.raltavio.keyguard.settings.activities.swipeback.SwipeBackActivity;
import com.raltavio.keyguard.settings.activities.swipeback.SwipeBackLayout;

/**
 * 设置项Activity基类
 */
public class BaseActivity extends SwipeBackActivity {
	public Header                 header            = null;
	public BackListener            backListener;
	public FinishBroadcastReceiver finishReceiver    = null;
	/**
	 * Created with the activity, so it posts to the thread that constructed it;
	 * FinishBroadcastReceiver uses it to hand work back to that thread.
	 */
	public Handler                 handler           = new Handler();
	private HomeKeyInterceptor 		homeKeyReceiver = null;
	
	protected SwipeBackLayout 		swipeBackLayout;

	/**
	 * 短震动反馈
	 */
	void vibrate() {
		((Vibrator) getSystemService("vibrator")).vibrate(new long[]{0L, 20L}, -1);
	}

	/**
	 * 设置页面标题
	 */
	protected final void setHeaderTitle(String title) {
		if (header != null) {
			header.setTitle(title);
		}
	}

	private Animation progressAnimation;
	
	public Animation getProgressAnimation() {
		// Loaded once and cached, so every caller shares the same Animation object; the linear
		// interpolator keeps its rate constant.
		if(progressAnimation == null){
			progressAnimation = AnimationUtils.loadAnimation(this, R.anim.image_progress);
			progressAnimation.setInterpolator(new LinearInterpolator());
		}
		return progressAnimation;
	}
	
	/**
	 * 初始化头部，取消事件
	 */
	protected void initHeader() {
		header = (Header) findViewById(R.id.header);
		if (header != null) {
			header.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		swipeBackLayout = this.getSwipeBackLayout();
		// 左侧边缘滑动返回
		swipeBackLayout.setEdgeTrackingEnabled(1);
		swipeBackLayout.addSwipeListener(new BaseSwipeBackListener(this));
		// The listener is attached before registration, so the interceptor has a handler from the
		// moment it is registered.
		homeKeyReceiver = new HomeKeyInterceptor(this);
		homeKeyReceiver.setHomeKeyListener(new FinishOnReceivedListener(this));
		// Every subclass gets this registration; onDestroy unregisters it. The interceptor
		// registers for CLOSE_SYSTEM_DIALOGS at the highest priority.
		homeKeyReceiver.registInterceptHomeKey();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 设置页面切换动画(左滑入、右滑出)
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		// 注销广播
		if (finishReceiver != null) {
			// A subclass that assigns finishReceiver must also register it, because
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered.
			unregisterReceiver(finishReceiver);
		}
		if (homeKeyReceiver != null) {
			homeKeyReceiver.unRegistInterceptHomeKey();
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化设置数据时，设置没有数据时的显示
	 * 
	 * @param headView
	 * @param changeView
	 */
	public void setNotDataVisibility(View headView, View changeView) {
	}
	
	/**
	 * 
	 * @param backListener
	 */
	public void setBackListener(BackListener backListener) {
		this.backListener = backListener;
	}

	/**
	 * 左侧按钮
	 * 
	 * @param listener
	 */
	public final void setLeftButton(View.OnClickListener listener) {
		if (header != null) {
			header.setBackBtn(-1, listener);
		}
	}

	/**
	 * 设置页面标题
	 */
	@Override
	public void setTitle(int paramInt) {
		// Does not call super.setTitle, so only the header text changes, and nothing happens
		// before initHeader.
		if (header != null) {
			header.setTitle(getResources().getString(paramInt));
		}
	}

	/**
	 * 启动指定页面
	 * 
	 * @param paramClass
	 */
	public void startActivity(Class paramClass) {
		startActivity(new Intent(this, paramClass));
	}

	/**
	 * 启动指定页面
	 * 
	 * @param paramClass
	 */
	public void startActivityForResult(Class paramClass) {
		// Uses request code 0 for every screen, so onActivityResult cannot tell these launches
		// apart by code.
		startActivityForResult(new Intent(this, paramClass), 0);
	}
}
