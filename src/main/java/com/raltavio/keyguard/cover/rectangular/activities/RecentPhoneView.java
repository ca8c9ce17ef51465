package com.raltavio.keyguard.cover.rectangular.activities;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.MissCallListener;
import com.raltavio.keyguard.cover.rectangular.adapter.CallLogAdapter;
import com.raltavio.keyguard.cover.rectangular.adapter.ContactBookListener;
import com.raltavio.keyguard.cover.rectangular.adapter.OpenContactBookListener;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Recent-calls page (incoming, outgoing and missed), the twin of RecentMissedCallsView. Loading
 * runs on a background executor, and the adapter's contact-book requests are passed on to
 * whatever listener was set.
 */
public final class RecentPhoneView extends CoverPanelView implements
		MissCallListener, ContactBookListener {
	private String tag = getClass().getSimpleName();
	Context context;

	ListView listView;
	TextView emptyView;
	RecentCallsHandler handler;
	CallLogAdapter callLogAdapter;
	List recentCalls = null;
	/**
	 * There is a single worker thread, so reloads run one at a time in the order they were queued.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private OpenContactBookListener contactBookListener = null;

	public RecentPhoneView(Context context) {
		super(context);
		this.context = context;

		// Same list layout as the missed-calls page.
		View contentView = LinearLayout.inflate(getContext(),
				R.layout.recent_phone_two, null);
		contentView.setLayoutParams(getParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContent(contentView);

		listView = (ListView) findViewById(R.id.call_missed_list);
		emptyView = (TextView) findViewById(R.id.recent_call_missed_list_null);
		emptyView.setText(R.string.str_null_recent_phone);

		callLogAdapter = new CallLogAdapter(context, this, false);
		callLogAdapter.setOpenPhoneContactBookListener(this);
		// The handler has to exist before the first loader is queued, because the loader drops its
		// result when host.handler is null.
		handler = new RecentCallsHandler(this);

		executor.execute(new RecentCallsLoader(this));
	}

	public void cancelToast() {
		CustomToast.cancelKToast();
	}

	@Override
	public void onCreate(Context context) {
		Log.i(tag, "onCreate()");
	}

	@Override
	public void onDestory() {
		Log.i(tag, "onDestory()");
	}

	/**
	 * This page lives in RecentPhoneView2's pager and gets no onDestory; its loads run while it is
	 * attached, as its missed-call listener does.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		executor.shutdown();
		cancelToast();
	}

	/**
	 * A new missed call is also a new log entry, so the list is loaded again.
	 */
	@Override
	public void onMissCallReviced(int count) {
		executor.execute(new RecentCallsLoader(this));
	}

	@Override
	public void onPause() {
		Log.i(tag, "onPause()");
	}

	@Override
	public void onRestart() {
		Log.i(tag, "onRestart()");
	}

	@Override
	public void onOpenPhoneContactBook(String phoneNumber) {
		// If no listener has been set, the request is dropped.
		if (contactBookListener != null) {
			contactBookListener.onOpenPhoneContactBook(phoneNumber);
		}
	}

	public void setOpenPhoneContactBookListener(OpenContactBookListener listener) {
		contactBookListener = listener;
	}
}
