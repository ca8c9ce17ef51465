/*
 * Binds the page's callLogs list to rows of CallLogPage's pull-to-refresh list, reading that list
 * on every call. getView inflates a row only once and keeps its child views in a ViewHolder stored
 * as the row's tag. When a row is reused, getView only rebinds it: the contact head by number, the
 * call-type icon, the name or an unknown-number string, the number, the date and the time. Count
 * and items follow whichever list object the page currently holds. So after the page swaps or
 * refills callLogs, the adapter must be notified before the list redraws.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactSmsUtil;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.common.view.CircleImageView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;

final class CallLogAdapter extends BaseAdapter {
	final CallLogPage page;

	CallLogAdapter(CallLogPage roundphonepage) {
		super();
		page = roundphonepage;
	}

	@Override
	public final int getCount() {
		return page.callLogs.size();
	}

	@Override
	public final Object getItem(int i) {
		return page.callLogs.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position itself is the id, so ids are not stable across refreshes that reorder or
		// change the log.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder viewholder;
		// Only a new row is inflated and searched with findViewById. A recycled row brings back
		// the ViewHolder set as its tag below.
		if (view == null) {
			view = View.inflate(page.getContext(), R.layout.roundview_dial_item, null);
			viewholder = new ViewHolder();
			viewholder.nameView = (TextView) view.findViewById(R.id.round_sms_name);
			viewholder.dateView = (TextView) view.findViewById(R.id.round_dial_date);
			viewholder.timeView = (TextView) view.findViewById(R.id.round_dial_time);
			viewholder.contentView = (TextView) view.findViewById(R.id.round_sms_content);
			viewholder.incomingIcon = (ImageView) view.findViewById(R.id.round_iv_commingcall);
			viewholder.missedIcon = (ImageView) view.findViewById(R.id.round_iv_misscommingcall);
			viewholder.outgoingIcon = (ImageView) view.findViewById(R.id.round_iv_callout);
			viewholder.headView = (CircleImageView) view.findViewById(R.id.round_sms_head);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}

		String num = ((CallRecord) page.callLogs.get(i)).getNumber();
		// This is looked up on every bind, with no caching here. A null result selects the default
		// head drawable further down.
		Bitmap bitmap = ContactSmsUtil.getPeopleHeadBitmapFromNum(page.getContext(), num);
		// Types 1, 2 and 3 show the incoming, outgoing and missed icon. Any other type hides all
		// three icons.
		switch (((CallRecord) page.callLogs.get(i)).getType()) {
		case 1:
			viewholder.incomingIcon.setVisibility(View.VISIBLE);
			viewholder.outgoingIcon.setVisibility(View.GONE);
			viewholder.missedIcon.setVisibility(View.GONE);
			break;
		case 2:
			viewholder.incomingIcon.setVisibility(View.GONE);
			viewholder.outgoingIcon.setVisibility(View.VISIBLE);
			viewholder.missedIcon.setVisibility(View.GONE);
			break;
		case 3:
			viewholder.incomingIcon.setVisibility(View.GONE);
			viewholder.outgoingIcon.setVisibility(View.GONE);
			viewholder.missedIcon.setVisibility(View.VISIBLE);
			break;
		default:
			viewholder.incomingIcon.setVisibility(View.GONE);
			viewholder.outgoingIcon.setVisibility(View.GONE);
			viewholder.missedIcon.setVisibility(View.GONE);
			break;
		}

		String name = SmsContactUtils.getPeopleNameFromPerson(page.getContext(), ((CallRecord) page.callLogs.get(i)).getNumber());
		// Only an empty name falls back to the unknown-number string. A null name is passed to
		// setText unchanged.
		if ("".equals(name)) {
			name = (page.getContext()).getResources().getString(R.string.str_unkown_phone_number);
		}
		String number = ((CallRecord) page.callLogs.get(i)).getNumber();
		String date = ((CallRecord) page.callLogs.get(i)).getDate();
		String time = ((CallRecord) page.callLogs.get(i)).getTime();

		// Both branches set an image, so a recycled row never keeps the head picture of the
		// contact it showed before.
		if (bitmap != null) {
			viewholder.headView.setImageBitmap(bitmap);
		} else {
			viewholder.headView.setImageResource(R.drawable.round_morentouxiang);
		}

		viewholder.nameView.setText(name);
		// The content view shows the raw number, so the row shows both the resolved name and the
		// number.
		viewholder.contentView.setText(number);
		viewholder.dateView.setText(date);
		viewholder.timeView.setText(time);
		return view;
	}
}
