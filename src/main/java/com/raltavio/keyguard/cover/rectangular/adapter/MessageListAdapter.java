/*
 * Shows a list of text strings, one answerphone_send_message_item row each, from an internal list
 * that starts empty.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import java.util.ArrayList;
import java.util.List;

public final class MessageListAdapter extends BaseAdapter {
	private List contents = new ArrayList();
	private Context context = null;
	
	public MessageListAdapter(Context context) {
		this.context = context;
	}
	/**
	 * Returns the string at position, or null when position is negative or past the end, e.g.
	 * position 3 on a two-item list.
	 */
	public final String getContent(int position) {
		String content = null;
		if ((position >= 0) && (position < this.contents.size()))
			content = (String) this.contents.get(position);
		return content;
	}

	@Override
	public final int getCount() {
		return this.contents.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem always returns null and getItemId always 0; use getContent to read a row.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LinearLayout.inflate(this.context,
					R.layout.answerphone_send_message_item, null);
		TextView contentText = (TextView) convertView
				.findViewById(R.id.answerphone_send_message_listview_item);
		// Entries must be Strings, since getContent casts them to String and this line to
		// CharSequence.
		contentText.setText((CharSequence) this.contents.get(position));
		return convertView;
	}
}
