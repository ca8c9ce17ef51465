/*
 * Round-cover page that lists the call log in a pull-to-refresh list. onViewCreated wires the
 * return button, an item listener that dials the tapped number, and the refresh listener. Each
 * time the page becomes visible, RefreshLogsRunnable is posted with a half-second delay and loads
 * the list. Dial results appear in tipView, which HideTipRunnable hides one second later.
 * callLogs, listView, logAdapter and tipView are package-visible because those helper classes read
 * and write them directly.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.activities.refreshutil.DateUtil;
import com.raltavio.keyguard.cover.round.activities.refreshutil.PullToRefreshListView;

import java.util.List;

public class CallLogPage extends RoundPage implements View.OnClickListener {
	/**
	 * Static and shared by every instance. It is created when the class loads, so it posts to the
	 * looper of the thread that first loads the class.
	 */
	static Handler handler = new Handler();

	private TextView titleView;
	List callLogs;
	PullToRefreshListView listView;
	CallLogAdapter logAdapter;
	TextView tipView;

	public CallLogPage() {
		super(R.layout.round_listview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.round_return:
			// The return target depends on the OEM name: dapad_moto goes back to RoundHomePage,
			// every other OEM to FunctionPage.
			if(CoverHelper.getOemName().equals("dapad_moto")){
			go(RoundHomePage.class);
			}else{
			go(FunctionPage.class);
			}
			break;
		}
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();

		// The title id is looked up by name at run time. For a layout without round_title_text,
		// getIdentifier returns 0 and the title is skipped.
		int titleId = getContext().getResources().getIdentifier("round_title_text", "id", KApp.packageName);
		if (titleId > 0) {
			titleView = (TextView) findViewById(titleId);
			titleView.setText(R.string.round_function_phone);
		}

		tipView = (TextView) findViewById(R.id.round_listview_text);
		ImageView imageView = (ImageView) findViewById(R.id.round_return);
		imageView.setOnClickListener(CallLogPage.this);

		listView = (PullToRefreshListView) findViewById(R.id.lv_item_news);

		listView.setScrollLoadEnabled(false);
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(new CallLogItemClickListener(this));
		listView.setLastUpdatedLabel(DateUtil.getStringDate());
		listView.setOnRefreshListener(new CallLogRefreshListener(this));
		imageView.setOnClickListener(this);
	}

	@Override
	public void onVisibilityChanged(boolean isVisibility) {
		if (isVisibility) {
			handler.postDelayed(new RefreshLogsRunnable(this), 500l);
		}

	}

	public void showTips(String str) {
		tipView.setText(str);
		tipView.setVisibility(View.VISIBLE);
		// Every tip posts its own hide task. So a second tip shown within one second is hidden
		// early by the first tip's timer.
		handler.postDelayed(new HideTipRunnable(this), 1000l);
	}
}
