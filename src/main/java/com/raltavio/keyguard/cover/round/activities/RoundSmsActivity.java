/*
 * SMS list page of the round cover. onViewCreated binds the title, tip, back button and a
 * PullToRefreshListView whose pull-down and pull-up both post LoadSmsTask. Each time the page
 * becomes visible, SmsRefreshDelayTask posts the same load after 500 ms. Package-private fields
 * are shared with LoadSmsTask, SmsAdapter and the listeners, so onViewCreated must set context and
 * listView before any load runs. Tapping a message shows a tip and registers openActivity, which
 * starts the system messaging app.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.DateHelper;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.activities.refreshutil.PullToRefreshListView;
import com.raltavio.keyguard.cover.round.activities.refreshutil.DateUtil;

import java.util.List;

public class RoundSmsActivity extends RoundPage implements View.OnClickListener {
	private TextView titleView;
	PullToRefreshListView listView;
	SmsAdapter adapter;
	/**
	 * Raw list of SmsInfo entries; LoadSmsTask replaces it and SmsAdapter reads it by position.
	 */
	List smsList;
	Context context;
	TextView listTipView;
	DateHelper dateFormatter;

	/**
	 * Static, so all instances share one handler for loads and tip hiding.
	 */
	static Handler handler = new Handler();

	public RoundSmsActivity() {
		super(R.layout.round_listview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.round_return:
			// The OEM name picks where back goes: RoundHomePage for dapad_moto, FunctionPage
			// otherwise.
			if (CoverHelper.getOemName().equals("dapad_moto"))
				go(RoundHomePage.class);
			else
				go(FunctionPage.class);
			break;
		}
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		context = getContext();
		// The title id is resolved by name at runtime; a result of 0 means no such id exists in
		// the package, and the title is then skipped.
		int resId = context.getResources().getIdentifier("round_title_text",
				"id", KApp.packageName);
		if (resId > 0) {
			this.titleView = ((TextView) findViewById(resId));
			this.titleView.setText(R.string.round_function_msg);
		}

		this.listTipView = ((TextView) findViewById(R.id.round_listview_text));

		ImageView imageView = (ImageView) findViewById(R.id.round_return);
		imageView.setOnClickListener(this);

		this.listView = ((PullToRefreshListView) findViewById(R.id.lv_item_news));
		// Scroll-triggered loading is off, so only explicit pulls in either direction refresh.
		this.listView.setScrollLoadEnabled(false);
		this.listView.setPullRefreshEnabled(true);
		this.listView.setPullLoadEnabled(true);

		((ListView) this.listView.getRefreshableView())
				.setOnItemClickListener(new SmsItemClickListener(
						RoundSmsActivity.this));

		// Set once here to the time the page was created.
		this.listView.setLastUpdatedLabel(DateUtil.getStringDate());

		this.listView.setOnRefreshListener(new SmsRefreshListener(
				RoundSmsActivity.this));
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		// After 500 ms, SmsRefreshDelayTask posts LoadSmsTask to the same shared handler.
		if (isVisible)
			handler.postDelayed(new SmsRefreshDelayTask(RoundSmsActivity.this),
					500L);
	}

	@Override
	public void openActivity() {
		super.openActivity();
		Logger.e("openActivity()");
		Intent intent = new Intent();
		// Huawei devices open the conversation list by its explicit class; other devices use the
		// generic MAIN intent with the mms-sms type.
		if (DeviceUtils.getMobileBrand().equals("huawei")) {
			intent.setClassName("com.android.contacts",
					"com.android.mms.ui.ConversationList");
		} else {
			intent.setAction("android.intent.action.MAIN");
			intent.setType("vnd.android-dir/mms-sms");
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A SecurityException shows the no-permission tip; any other failure, such as no matching
		// activity, shows the generic SMS error tip.
		try {
			context.startActivity(intent);
		} catch (SecurityException e) {
			String tip = context.getResources().getString(
					R.string.str_no_authority);
			showTips(tip);
		} catch (Exception e) {
			String tip = context.getResources().getString(
					R.string.str_sms_error);
			showTips(tip);
		}
	}

	/**
	 * Needs onViewCreated to have bound listTipView; SmsTipHider hides the tip after 1000 ms.
	 */
	public void showTips(String tip) {
		this.listTipView.setText(tip);
		this.listTipView.setVisibility(View.VISIBLE);
		handler.postDelayed(new SmsTipHider(RoundSmsActivity.this), 1000L);
	}
}
