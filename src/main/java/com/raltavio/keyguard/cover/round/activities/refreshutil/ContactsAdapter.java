package com.raltavio.keyguard.cover.round.activities.refreshutil;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.ContactSmsUtil;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;

/**
 * Rows of RoundContactsPage: photo, name and number, in the round message row layout.
 */
final class ContactsAdapter extends BaseAdapter {
	final RoundContactsPage page;

	ContactsAdapter(RoundContactsPage page) {
		this.page = page;
	}

	@Override
	public final int getCount() {
		return page.contacts.size();
	}

	@Override
	public final Object getItem(int position) {
		return page.contacts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(page.getContext(), R.layout.roundview_msg_item, null);
		}
		ContactInfo info = (ContactInfo) page.contacts.get(position);
		((TextView) convertView.findViewById(R.id.round_sms_name)).setText(info.getName());
		((TextView) convertView.findViewById(R.id.round_sms_content)).setText(info.getPhonenumber());
		((TextView) convertView.findViewById(R.id.round_date)).setText("");
		// The default photo is set explicitly so that a recycled row does not keep the previous one.
		Bitmap head = ContactSmsUtil.getPeopleHeadBitmapFromNum(page.getContext(), info.getPhonenumber());
		ImageView headView = (ImageView) convertView.findViewById(R.id.round_sms_head);
		if (head != null) {
			headView.setImageBitmap(head);
		} else {
			headView.setImageResource(R.drawable.round_morentouxiang);
		}
		return convertView;
	}
}
