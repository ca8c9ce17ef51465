/*
 * Binds a list of SMS entities to ListView rows, showing a contact label, a "MM/dd HH:mm" date and
 * the message snippet. The list comes from assignment, which keeps the caller's own list. It must
 * be set before getCount, add or remove run, because items starts null. Taps and long presses on
 * each row go through SmsClickListener and SmsLongClickListener to the SmsItemListener given by
 * setSmsListener.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.CoverWindowView;
import com.raltavio.keyguard.cover.helpers.SmsContactUtils;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class SmsListAdapter extends BaseAdapter {
	private List items;
	private Context context;
	// 时间
	private Date date;
	/**
	 * One Date and one formatter are reused for every row; a timestamp at 14:05 on 7 March renders
	 * as 03/07 14:05.
	 */
	private SimpleDateFormat dateFormat;

	private String contactorLabel;
	private CallHelper utils;

	/**
	 * Package-private so the click listeners can call it; it must be set before any row is tapped.
	 */
	SmsItemListener listener;
	private ListView listView;

	public SmsListAdapter(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
		// 以下设定时间
		this.date = new Date();
		this.dateFormat = new SimpleDateFormat("MM/dd HH:mm");
		contactorLabel = this.context.getResources().getString(
				R.string.str_txt_contactor);

		utils = new CallHelper();
	}

	public final void add(SmsEntity entity) {
		items.add(entity);
	}

	public final void assignment(List list) {
		items = list;
	}

	public final int getCount() {
		return items.size();
	}

	public final SmsEntity getItem(int position) {
		return (SmsEntity) items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		View convertView = view;
		getItem(position);
		ViewHolder viewholder;
		// A row is inflated only when no recycled view is offered. Its child views are looked up
		// once and kept in a ViewHolder stored as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = CoverWindowView.inflatView(this.context,
					R.layout.sms_list_item);

			viewholder = new ViewHolder(this);
			viewholder.titleText = ((TextView) convertView
					.findViewById(R.id.name));
			viewholder.timeText = ((TextView) convertView
					.findViewById(R.id.count));
			viewholder.contentText = ((TextView) convertView
					.findViewById(R.id.date));
			viewholder.summaryText = ((TextView) convertView
					.findViewById(R.id.content));
			viewholder.iconImage = ((ImageView) convertView
					.findViewById(R.id.read_statu));
			viewholder.rootLayout = ((RelativeLayout) convertView
					.findViewById(R.id.front));
			convertView.setTag(viewholder);

		} else {
			viewholder = ((ViewHolder) convertView.getTag());
		}

		String address = SmsContactUtils.getContactorStr(contactorLabel,
				((SmsEntity) items.get(position)));

		viewholder.titleText.setText(address);

		// Writing the entity's time into the shared Date overwrites the previous row's value just
		// before formatting.
		date.setTime(((SmsEntity) items.get(position)).getDate());
		viewholder.contentText.setText(dateFormat.format(date));
		viewholder.summaryText.setText(((SmsEntity) items.get(position))
				.getMsg_snippet());

		// New listeners are attached on every bind because a recycled view may now stand for a
		// different position.
		convertView.setOnClickListener(new SmsClickListener(this, position));
		convertView.setOnLongClickListener(new SmsLongClickListener(this,
				position));

		return convertView;
	}

	public final void remove(int position) {
		items.remove(position);
	}

	public final void setSmsListener(SmsItemListener smsListener) {
		this.listener = smsListener;
	}
}
