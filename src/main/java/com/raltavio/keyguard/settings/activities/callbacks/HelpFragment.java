/*
 * Builds the help page in code: onCreateView returns an empty vertical container, and
 * onViewCreated fills it through initUI with two groups of rows from SettingViewFactory. The first
 * group holds the introduction and problem rows, plus the setting-guide row on two device brands;
 * the second holds feedback. Every row's listener shares the navigating flag, which onPause sets
 * and onResume clears. One tap therefore starts one screen, and later taps are ignored until the
 * page is shown again.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.preferences.VersionSettings;
import com.raltavio.common.view.BadgeTipView;
import com.raltavio.keyguard.settings.widgets.SettingViewFactory;

public final class HelpFragment extends BackListener {

	private LinearLayout container;
	private LayoutInflater inflater;
	/**
	 * Created only when the setting-guide row is shown and its mark has not yet been seen; the
	 * guide listener hides it when it is non-null.
	 */
	BadgeTipView helpBadge;
	private SettingViewFactory viewFactory;
	/**
	 * Kept after initUI so the setting-guide listener can append it to the fallback guide address.
	 */
	String mobileBrand = "";

	// 防止重复跳转, onResume 时重置
	boolean navigating = false;
	
	public void initData() {
	}

	/**
	 * Needs inflater and container from onCreateView, so it runs from onViewCreated; calling it
	 * twice would add every row twice.
	 */
	public void initUI() {
		
		viewFactory = new SettingViewFactory(getActivity(), inflater);
		
		LinearLayout container1 = viewFactory.initRectContainer(getActivity());
		container1.addView(viewFactory.initChildBtn(getString(R.string.str_function_introduction),
				R.drawable.help_function_introduction, new HelpIntroClickListener(this)));
		container1.addView(viewFactory.initChildBtn(getString(R.string.str_problem),
				R.drawable.help_problem, new HelpProblemClickListener(this)));
		mobileBrand = DeviceUtils.getMobileBrand();
		// 仅小米、华为显示设置引导
		if (mobileBrand .equals("xiaomi") || mobileBrand .equals("huawei")) {
			LinearLayout helpView = viewFactory.initChildBtn(getString(R.string.str_setting_method),
					R.drawable.help_setting_guide, new HelpSettingClickListener(this));
			
			TextView badge = (TextView) helpView.findViewById(R.id.tv_badge_mark);
			// The badge keeps showing until the guide is opened once, because
			// HelpSettingClickListener stores the seen state as true.
			if (VersionSettings.getHelpMarkState() == false) {
				helpBadge = new BadgeTipView(getActivity(), badge);
				helpBadge.setBadgePosition(2);
				helpBadge.setTextSize(7.0F);
				helpBadge.show();
			}
			container1.addView(helpView);
		}
		
		container.addView(container1);
		
		LinearLayout container2 = viewFactory.initRectContainer(getActivity());
		container2.addView(viewFactory.initChildBtn(getString(R.string.str_feekback),
				R.drawable.help_feekback, new FeedbackClickListener(this)));
		container.addView(container2);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = new LinearLayout(getActivity());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 0, 0, 0);
			this.container.setLayoutParams(lp);
			this.container.setBackgroundColor(getResources().getColor(R.color.setting_main_bg));
			this.container.setOrientation(LinearLayout.VERTICAL);
		return this.container;
	}


	@Override
	public void onPause() {
		// Set before leaving so taps that arrive while the page is paused start nothing.
		navigating = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		navigating = false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
	}

}
