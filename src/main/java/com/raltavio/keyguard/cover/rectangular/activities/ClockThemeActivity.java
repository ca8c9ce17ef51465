/*
 * A settings panel where the user picks the home clock style by swiping through live preview
 * clocks. The constructor builds the clocks, wires the pager, adapter and flow indicator, and
 * opens on the page of the saved type. Which clock types appear depends on the OEM name and cover
 * type. Confirm and getClockPage make the same choice, so a page index and a clock type map to
 * each other the same way in both directions. Each exit path stops the clocks' time updates before
 * leaving.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.preferences.HomeSettings;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.adapter.FlowIndicatorController;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

import java.util.ArrayList;
import java.util.List;

public class ClockThemeActivity extends CoverPanelView implements View.OnClickListener{
	/**
	 * Created in the constructor before the page listener is set, because ClockPageChangeListener
	 * reads it on every page change.
	 */
	FlowIndicatorController flowIndicator = null;
	/**
	 * Raw list of BaseClock previews, one per pager page; the adapter's count is its size.
	 */
	List clocks;
	/**
	 * Set to 2 or 3 by initView2. The two OEM branches add one page per slot-array entry without
	 * using it, so it need not equal the page count.
	 */
	int clockCount;
	private ViewPager pager;

	public ClockThemeActivity(Context context) {
		super(context);
		clocks = new ArrayList<>();
		setContent(R.layout.setting_base_clock_theme);
		// The clocks must exist before the adapter is attached, since getCount reads their number.
		initView2();
		configButton();
		pager = (ViewPager) findViewById(R.id.viewpager_clock_theme);
		ClockPagerAdapter adapter = new ClockPagerAdapter(this);
		pager.setAdapter(adapter);
		flowIndicator = new FlowIndicatorController(getContext(),
				(LinearLayout) findViewById(R.id.flow_indicator_container_clock));
		// Starts the indicator on dot 0; setCurrentItem below then moves it to the saved page
		// through the listener.
		flowIndicator.initFlowIndicatorContainer(adapter.getCount(), 0);
		// The listener is registered before setCurrentItem, so the indicator follows the initial
		// page, the one that shows the saved clock type.
		pager.setOnPageChangeListener(new ClockPageChangeListener(this));
		pager.setCurrentItem(getClockPage(HomeSettings.getHomeClockType()));
		initHeader();
	}

	private void configButton() {
		Button sureButton = (Button) findViewById(R.id.btn_setting_clock_sure);
		Button cancelButton = (Button) findViewById(R.id.btn_setting_clock_cancel);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}


	
	/**
	 * Builds the preview clocks. The default is 2; cover type 4 and the two kuner OEMs raise it to 3.
	 * Some slot values use the smaller 0.64 scale instead of 0.8.
	 */
	private void initView2() {
		clockCount = 2;
		clocks.clear();
		if(CoverHelper.getCoverType()==4 || CoverHelper.getOemName().equals("kuner_samsung")
				|| CoverHelper.getOemName().equals("kuner_honor")){
			clockCount +=1;
			if (CoverHelper.getOemName().equals("kuner_samsung")) {
				for (int i = 0; i < BaseClock.weekSlots.length; i++) {
					BaseClock clock = BaseClock.getClockByType(getContext(),
							BaseClock.weekSlots[i]);
					if(BaseClock.weekSlots[i] == 10){
						clock.excuteScaleView(0.64f);
					}else{
						clock.excuteScaleView(0.8f);
					}
					clocks.add(clock);
				}
			}else if(CoverHelper.getOemName().equals("kuner_honor")){
				for (int i = 0; i < BaseClock.dateSlots.length; i++) {
					BaseClock clock = BaseClock.getClockByType(getContext(),
							BaseClock.dateSlots[i]);
					if(BaseClock.dateSlots[i] == 8){ 
						clock.excuteScaleView(0.64f);
					}else{
						clock.excuteScaleView(0.8f);
					}
					clocks.add(clock);
				}
			}else{
				// The pages show the types that confirm saves for them (weatherSlots).
				for (int i = 1; i <= clockCount; i++) {
					// Uses weatherSlots[0] to weatherSlots[clockCount - 1], so only the first
					// three entries become pages.
					BaseClock clock = BaseClock.getClockByType(getContext(), BaseClock.weatherSlots[i - 1]);
					if(7 == CoverHelper.getCoverType()){
						clock.excuteScaleView(0.64f);
					}else{
						clock.excuteScaleView(0.8f);
					}
					clocks.add(clock);
				}
			}
		}else{
			for (int i = 1; i <= clockCount; i++) {
				// Here the pages show types 1 and 2 in order, which is why confirm saves page + 1.
				BaseClock clock = BaseClock.getClockByType(getContext(), i);
				if(7 == CoverHelper.getCoverType()){
					clock.excuteScaleView(0.64f);
				}else{
					clock.excuteScaleView(0.8f);
				}
				clocks.add(clock);
			}
		}
		
	}
	
	/**
	 * The page that shows clock type, by the same choice of types as confirm (type - 1 when the
	 * pages show types 1, 2, ...); 0 when no page shows it.
	 */
	private int getClockPage(int type) {
		int[] types = CoverHelper.getOemName().equals("kuner_samsung") ? BaseClock.weekSlots
				: CoverHelper.getOemName().equals("kuner_honor") ? BaseClock.dateSlots
				: CoverHelper.getCoverType() == 4 ? BaseClock.weatherSlots : null;
		if (types == null) {
			return type - 1;
		}
		for (int i = 0; i < types.length; i++) {
			if (types[i] == type) {
				return i;
			}
		}
		return 0;
	}

	final void registerSettingListener(){
		if(clocks !=null){
			// The raw list is cast for iteration; initView2 adds every element as a BaseClock.
			for (BaseClock clock : (List<BaseClock>)clocks) {
				clock.stopTime();
			}
		}
	}
	
	/**
	 * Opens this panel through the given panel's startView, passing the class rather than an
	 * instance.
	 */
	public static void startClockThemeView(CoverPanelView context){
		context.startView(ClockThemeActivity.class);
	}

	@Override
	protected void initHeader(){
		super.initHeader();
		setLeftButton(new BackClickListener(this));
		setRightButton(new HomeClickListener(this));
		setTitle(R.string.setting_main_block_style);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setting_clock_sure:
			if(CoverHelper.getOemName().equals("kuner_samsung")){
				HomeSettings.setHomeClockType(BaseClock.weekSlots[pager.getCurrentItem()]);
			}else if(CoverHelper.getOemName().equals("kuner_honor")){
				HomeSettings.setHomeClockType(BaseClock.dateSlots[pager.getCurrentItem()]);
			}else if(CoverHelper.getCoverType()== 4){
				HomeSettings.setHomeClockType(BaseClock.weatherSlots[pager.getCurrentItem()]);
			}else{
				// Default mapping: page 0 saves type 1 and page 1 saves type 2.
				HomeSettings.setHomeClockType(pager.getCurrentItem()+1);
			}
			notifyUpdateHomeClock();
			break;
		default:
			break;
		}
		// Both buttons reach this: cancel saves nothing but still stops the clocks and closes the
		// panel.
		registerSettingListener();
		finish();
	}
	

	@Override
	public void onDestory() {
		
	}

	@Override
	public void onCreate(Context context) {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onRestart() {
		
	}

}
