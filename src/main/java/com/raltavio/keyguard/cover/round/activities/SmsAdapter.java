/*
 * List adapter that renders RoundSmsActivity.smsList, read live from the activity so LoadSmsTask
 * can swap the list and then call notifyDataSetChanged. Each row shows a contact photo or default
 * head, a name resolved from the number, the message body and a formatted date. SmsViewHolder
 * caches the row's views so they are looked up once.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.model.SmsInfo;
import com.raltavio.common.utils.ContactSmsUtil;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.view.CircleImageView;

final class SmsAdapter extends BaseAdapter {
	final RoundSmsActivity activity;

	SmsAdapter(RoundSmsActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return this.activity.smsList.size();
	}

	public final Object getItem(int position) {
		return this.activity.smsList.get(position);
	}

	public final long getItemId(int position) {
		// Ids are plain positions, so they are not stable across reloads.
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		SmsViewHolder holder;
		// A new row is inflated and its child views are cached in a holder stored as the tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			convertView = View.inflate(this.activity.context,
					R.layout.roundview_msg_item, null);
			holder = new SmsViewHolder();
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.round_sms_name));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.round_sms_content));
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.round_date));
			holder.headView = ((CircleImageView) convertView
					.findViewById(R.id.round_sms_head));
			convertView.setTag(holder);
		} else {
			holder = (SmsViewHolder) convertView.getTag();
		}
		String phoneNumber = ((SmsInfo) this.activity.smsList.get(position))
				.getPhoneNumber();
		Logger.i("number:" + phoneNumber);
		// number without the +86 country prefix, used for contact lookups
		String number = phoneNumber;
		// For example, "+8612345" becomes "12345"; other prefixes are kept, and an empty or null
		// number becomes "".
		if (!TextUtils.isEmpty(phoneNumber)) {
			if (phoneNumber.startsWith("+86"))
				number = phoneNumber.substring(3, phoneNumber.length());
		} else
			number = "";
		Bitmap headBitmap = ContactSmsUtil.getPeopleHeadBitmapFromNum(
				this.activity.context, number);
		// The stored date must parse as a long, or Long.parseLong throws NumberFormatException;
		// dateFormatter is set by LoadSmsTask before the adapter is created.
		String date = this.activity.dateFormatter
				.getDateFormat(Long
						.parseLong(((SmsInfo) this.activity.smsList
								.get(position)).getDate()));
		String name = SmsContactUtils.getPeopleNameFromPerson(
				this.activity.context, number);
		// The name falls back to the raw number when no contact is found; an empty number
		// overrides both with the unkown_song_info string.
		if (TextUtils.isEmpty(name))
			name = ((SmsInfo) this.activity.smsList.get(position))
					.getPhoneNumber();
		if (TextUtils.isEmpty(phoneNumber))
			name = this.activity.context
					.getString(R.string.unkown_song_info);
		String body = ((SmsInfo) this.activity.smsList.get(position))
				.getSmsbody();
		// Both branches set an image, so a recycled row never keeps the previous row's photo.
		if (headBitmap != null)
			holder.headView.setImageBitmap(headBitmap);
		else
			holder.headView
					.setImageResource(R.drawable.round_morentouxiang);
		holder.nameView.setText(name);
		holder.contentView.setText(body);
		holder.dateView.setText(date);
		return convertView;
	}
}
