/*
 * Home panel showing a clock, a missed-call panel and an unread-SMS panel. The panels and the
 * clock are held in static fields, so the static setters called from MainPage act on the most
 * recently built HomePage and throw NullPointerException if none was built. Each construction
 * stops the previous clock and adds a new one to the top layout.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

public final class HomePage extends CoverPanelView {

	 private RelativeLayout topLayout;
	 private static RelativeLayout missedCallPanel;
	 private static RelativeLayout unreadSmsPanel;
	 private  static BaseClock clockWidget = null;

	public HomePage(Context context) {
		super(context);
		this.setNoTitle();
		final View content = LinearLayout.inflate(getContext(), R.layout.yuanhan_page_home,
				null);
		content.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContent(content);
		missedCallPanel = (RelativeLayout)findViewById(R.id.yuanhan_panel_misscall);
		unreadSmsPanel = (RelativeLayout)findViewById(R.id.yuanhan_panel_unreadsms);
		
		topLayout=(RelativeLayout)findViewById(R.id.yuanhan_toplayout);
		 // The old clock is stopped and removed only when it has a view; otherwise it is simply
		 // overwritten below.
		 if(clockWidget != null )
	        {
	        	if(clockWidget.getView()!=null)
	        	{
	        		topLayout.removeView(clockWidget.getView());
	            	clockWidget.stopTime();
	            	clockWidget=null;
	        	}
	        	
	        }
	        clockWidget =BaseClock.getClockByType(getContext(),12);
	        topLayout.addView(clockWidget.getView());
	}

	@Override
	public final void onCreate(Context context) {
		// Null is ignored, so no weather shows until MainPage passes real data.
		initWeatherData(null);
	}

	@Override
	public final void onDestory() {
		if (clockWidget != null) {
			// 关闭时间绘制线程
			clockWidget.stopTime();
		}
	}

	@Override
	public final void onPause() {

	}

	@Override
	public final void onRestart() {

	}
	/**
	 * Needs clockWidget, which the constructor sets.
	 */
	public static void initWeatherData(HomeWeatherEntity HomeWeatherEntity) {
    	if(HomeWeatherEntity!=null)
    	clockWidget.initWeatherWidgets(HomeWeatherEntity);
    }
	/**
	 * True shows the panel. False sets GONE, which also frees its layout space. A null argument
	 * throws on unboxing.
	 */
	public static void setCall(Boolean isCall) {
    	if(isCall)
    		missedCallPanel.setVisibility(View.VISIBLE);
    	else {
    		missedCallPanel.setVisibility(View.GONE);
		}
    }
	/**
	 * Same rule as setCall, applied to the SMS panel.
	 */
	public static void setSms(Boolean isSms) {
    	if(isSms)
    		unreadSmsPanel.setVisibility(View.VISIBLE);
    	else {
    		unreadSmsPanel.setVisibility(View.GONE);
		} 	
    }
}
