/*
 * Pager page that lists missed calls. The constructor inflates the layout, builds a CallLogAdapter
 * and a MissedCallsHandler, then queues a MissedCallsLoader on a single-thread executor. The
 * loader reads the call log off the UI thread, and the handler fills the list on the thread that
 * built the view. Each missed-call notification queues another load. Contact-book requests from
 * the adapter are passed on to the ContactBookListener that the owning RecentPhoneView2 sets.
 */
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
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RecentMissedCallsView extends CoverPanelView implements
		MissCallListener,com.raltavio.keyguard.cover.rectangular.adapter.ContactBookListener {
	private String tag = getClass().getSimpleName();
	Context context;

	ListView listView;
	TextView emptyView;
	MissedCallsHandler handler;
	CallLogAdapter missedCallsAdapter;
	List missedCalls = null;
	/**
	 * A single worker runs loads one at a time in submission order; it is shut down on detach and
	 * replaced on the next attach.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Receives the contact-book requests this page forwards; while it is null, requests are
	 * dropped.
	 */
	private ContactBookListener contactBookListener = null;

	public RecentMissedCallsView(Context context) {
		super(context);
		this.context = context;

		View contentView = LinearLayout.inflate(getContext(),
				R.layout.recent_phone_two, null);
		contentView.setLayoutParams(getParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContent(contentView);

		timeFormat = new SimpleDateFormat("HH:mm");
		dateFormat = new SimpleDateFormat("MM-dd");
		listView = (ListView) findViewById(R.id.call_missed_list);
		emptyView = (TextView) findViewById(R.id.recent_call_missed_list_null);

		missedCallsAdapter=new CallLogAdapter(context, this, true);
		missedCallsAdapter.setOpenPhoneContactBookListener(this);
		// Created before the first load is queued, so MissedCallsLoader finds a non-null handler.
		// It binds to the Looper of the thread running this constructor.
		handler = new MissedCallsHandler(this, (byte) 0);

		executor.execute(new MissedCallsLoader(this, (byte) 0));
	}

	public void cancelToast() {
		CustomToast.cancelKToast();
	}

	@Override
	public void onCreate(Context context) {
		Log.i(tag, "onCreate() -- this is testview 2");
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
		// Stops new loads from being accepted; a load that is already running still finishes and
		// posts its result.
		executor.shutdown();
		cancelToast();
	}

	/**
	 * Needs a live executor, because while the page is detached the executor is shut down and
	 * execute would be rejected. The notify below runs before the new load ends; the list picks up
	 * the new data when MissedCallsHandler receives the result.
	 */
	@Override
	public void onMissCallReviced(int count) {
		executor.execute(new MissedCallsLoader(this, (byte) 0));
		missedCallsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		Log.i(tag, "onPause()");
	}

	@Override
	public void onRestart() {
		Log.i(tag, "onRestart()");
	}

	public void showToast(Context context, int id) {
		showTips(getResources().getString(id));
	}

	private SimpleDateFormat dateFormat;
	private SimpleDateFormat timeFormat;

	@Override
	public void onOpenPhoneContactBook(String phoneNumber) {
		if (contactBookListener != null) {
			contactBookListener.onOpenPhoneContactBook(phoneNumber);
		}
	}

	public void setOpenPhoneContactBookListener(ContactBookListener listener) {
		contactBookListener = listener;
	}
}
