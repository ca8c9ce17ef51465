/*
 * Main cover page: a KPager over PlayerPagerAdapter, plus listeners that relay events elsewhere.
 * Missed-call and unread-SMS counts go to HomePage's static setters, and weather goes to
 * HomePage.initWeatherData. A non-idle call state switches the window to PhonePage. The pager is
 * reset to the first page each time the page is shown, and PageChangeListener reacts to page
 * changes.
 */
package com.raltavio.keyguard.cover.yuanhan.pages;

import android.graphics.Bitmap;
import android.util.Log;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.MiscUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.common.view.viewpager.transformer.CoverPageTransformer;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.MusicPlayStateListener;
import com.raltavio.keyguard.cover.PhoneStateListener2;
import com.raltavio.keyguard.cover.SmsListener;
import com.raltavio.keyguard.cover.WeatherListener;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;
import com.raltavio.keyguard.cover.yuanhan.YuanhanBasePage;
import com.raltavio.keyguard.cover.yuanhan.pager.PlayerPagerAdapter;

public class MainPage extends YuanhanBasePage implements MusicPlayStateListener,
		MissCallListener, SmsListener, PhoneStateListener2,WeatherListener {
	private KPager pager;
	PlayerPagerAdapter pagerAdapter;

	public MainPage() {
		super(R.layout.yuanhan_main);
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		
		pager = (KPager) findViewById(R.id.yuanhan_viewflow);
		pager = (KPager) findViewById(R.id.yuanhan_viewflow);
		pager.setInterceptTouchEnabled(true);
		
		pagerAdapter = new PlayerPagerAdapter(getContext());
        pager.setAdapter(pagerAdapter);
        
        //设置要滑动到的页面位置,这里设置为中间页
     	pager.setCurrentItem(100000*pagerAdapter.getPageCount(), false);
        CoverPageTransformer mTr = new CoverPageTransformer(getContext());
        pager.setPageTransformer(true, mTr.getPageTransformer(MiscUtils.getScreenWidth(getContext()), MiscUtils.getScreenHeight(getContext())));
        
    	// Acts on the flashlight when the pager leaves adapter page 2; see PageChangeListener.
    	pager.addOnPageChangeListener(new PageChangeListener(this));
	}
 	@Override
 	public void onViewDestroyed(){
 		// Assumes onViewCreated ran, since pagerAdapter is only set there.
 		pagerAdapter.destroyMusicView();
 	}

	

	@Override
	public void onVisibilityChanged(boolean isShow) {
		if (isShow) {
			// Jumps back without animation to 100000 times the page count. With 4 pages that is
			// 400000, and 400000 % 4 is 0, so the first page shows.
			pager.setCurrentItem(100000*pagerAdapter.getPageCount(), false);
			// Counts are read again on each show, so the panels reflect the counts at that moment.
			int count=CallHelper.get_missed_call_count(getContext());
			int   smscount=CallHelper.get_unread_count(getContext());
			if(count>0)
			{
				HomePage.setCall(true);
			}
			else {
				HomePage.setCall(false);
			}
			if(smscount>0)
			{
				HomePage.setSms(true);
			}
			else {
				HomePage.setSms(false);
			}
		} else {
			// Hiding the page also hides both panels, whatever the counts.
			HomePage.setCall(false);
			HomePage.setSms(false);
		}
	}

	@Override
	public void onMusicPlayStateChanged(String title, String artist,
			String album, String imagepath, boolean isplay) {

	}

	@Override
	public void onMissCallReviced(int count) {
		Logger.w("-----onMissCallReviced-----");
		// Same rule as on show: any count above zero shows the panel.
		if(count>0)
		{
			Logger.w("-----onMissCallReviced-----count:"+count);
			HomePage.setCall(true);
		}else {
			HomePage.setCall(false);
		}

		
	}

	

	@Override
	public void onSmsReviced(int unread) {
		Logger.w("-----onSmsReviced-----");
		if(unread>0)
		{
			Logger.w("-----onSmsReviced-----count:"+unread);
			HomePage.setSms(true);
		}else {
			HomePage.setSms(false);
		}

		
	}

	@Override
	public void onRemoteNumberInfo(String source, String name, String number,
			String owner_name, String logo) {
	}

	/**
	 * Keys on the fourth argument, state, not stat. A value of 0 returns to MainPage, and any
	 * other value, for example 2, opens PhonePage; both go through go() without animation.
	 */
	@Override
	public void onPhoneStateChanged(int stat, String number,
			int call_end_reason, final int state, Bitmap number_head_img,
			String number_name, String source) {
		// 非挂机,显示来电请求页面.
		if (state != 0) {
			go(PhonePage.class);
		}else {
			go(MainPage.class);
		}
	}

	@Override
	public void onWeatherUpdateComplated(int weather, String weather_desc,
			String city, String imgname, double curTemp,
			double lowTemp, double highTemp, double wind, String weather_type) {
		Log.e("info", "MainPanel ==> onWeatherUpdateComplated() -- 当前气温:"
				+ curTemp + ", 最低气温:" + lowTemp + ",最高气温:" + highTemp + ", icon:"
				+ imgname+",city：" + city);
			// The entity takes imgname as W, weather_type as F, the current, high and low
			// temperatures as T, Ta and Ti, and the city.
			HomeWeatherEntity hweatherData=new HomeWeatherEntity();
			hweatherData.setW(imgname);
			hweatherData.setF(weather_type);
			hweatherData.setT(curTemp);
			hweatherData.setTa(highTemp);
			hweatherData.setTi(lowTemp);
			hweatherData.setCity(city);
			HomePage.initWeatherData(hweatherData);
	}
	@Override
	public boolean onWeatherUpdating() {
		return false;
	}

	@Override
	public void onLocationFind(double longitude, double latitude) {
		
	}
}
