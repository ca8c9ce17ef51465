package com.raltavio.keyguard.cover.round.activities.refreshutil;

import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.common.utils.call.CallResultCallback;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.activities.FunctionPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Round-cover contact list, in the same pull-to-refresh list as the call log. A row tap dials the
 * contact and shows the result as a one-second tip.
 */
public class RoundContactsPage extends RoundPage implements View.OnClickListener, OnRefreshListener,
		AdapterView.OnItemClickListener, CallResultCallback {

	static Handler handler = new Handler();

	List contacts = new ArrayList();
	PullToRefreshListView listView;
	private ContactsAdapter adapter;
	TextView tipView;

	public RoundContactsPage() {
		super(R.layout.round_listview);
	}

	/**
	 * Reads every phone row of the contacts, ordered by name.
	 */
	final void loadContacts() {
		contacts.clear();
		Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ContactInfo info = new ContactInfo();
				info.setName(cursor.getString(0));
				info.setPhonenumber(cursor.getString(1));
				contacts.add(info);
			}
			cursor.close();
		}
		// Everything is loaded in one pass, so a pull-up never finds more data.
		listView.setHasMoreData(false);
		if (adapter == null) {
			adapter = new ContactsAdapter(this);
			((ListView) listView.getRefreshableView()).setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		listView.onPullDownRefreshComplete();
		listView.onPullUpRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.round_return:
			go(FunctionPage.class);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		CallHelper.sendCall(getContext(), ((ContactInfo) contacts.get(position)).getPhonenumber(), this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		handler.post(new LoadContactsTask(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		handler.post(new LoadContactsTask(this));
	}

	@Override
	public void onResult(int result) {
		showTips(CallHelper.getResultStrByResult(getContext(), result));
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		// The title view is optional in the layout, as on the other list pages.
		int titleId = getContext().getResources().getIdentifier("round_title_text", "id", KApp.packageName);
		if (titleId > 0) {
			((TextView) findViewById(titleId)).setText(R.string.round_function_contacts);
		}
		tipView = (TextView) findViewById(R.id.round_listview_text);
		findViewById(R.id.round_return).setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.lv_item_news);
		listView.setScrollLoadEnabled(false);
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);
		listView.setLastUpdatedLabel(DateUtil.getStringDate());
		listView.setOnRefreshListener(this);
		// A new view needs a new adapter.
		adapter = null;
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		// Reloads half a second after each show, like the call log.
		if (isVisible) {
			handler.postDelayed(new LoadContactsTask(this), 500L);
		}
	}

	public void showTips(String tip) {
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
		handler.postDelayed(new ContactsTipHider(this), 1000L);
	}
}
