package com.raltavio.keyguard.cover.round.activities;

import android.view.View;
import android.widget.AdapterView;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;

final class CallLogItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CallLogPage page;

	CallLogItemClickListener(CallLogPage roundphonepage) {
		super();
		page = roundphonepage;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
		// The position indexes callLogs directly. Dialing here does not set RoundPhonePage.calling.
		// The result shows as a tip.
		CallHelper.sendCall(page.getContext(), ((CallRecord) page.callLogs.get(position)).getNumber(), new CallLogResultCallback(page));
	}
}
