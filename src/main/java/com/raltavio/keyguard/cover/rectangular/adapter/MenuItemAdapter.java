/*
 * Turns two parallel resource-id arrays into menu rows, each with an icon and a text; the optional
 * tint recolours every row except the first.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

public final class MenuItemAdapter extends BaseAdapter {

	/**
	 * Static, so each new adapter replaces the items seen by every existing instance.
	 */
	private static int[] itemTexts;
	private static int[] itemIcons;

	private boolean tintOthers;

	private LayoutInflater inflater;

	private Context context;

	public MenuItemAdapter(Context context, int[] menuTitle, int[] menuIcon,
			boolean b) {
		this.context = context;
		itemTexts = menuTitle;
		itemIcons = menuIcon;
		this.tintOthers = b;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final int getCount() {
		// Row count follows the text array; the icon array must be at least as long or getView
		// throws.
		return itemTexts.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(R.layout.selector_item, null);
		ImageView icon = (ImageView) v.findViewById(R.id.selector_icon);
		TextView content = (TextView) v.findViewById(R.id.selector_content);

		// Only rows after the first are tinted, and only when the constructor flag was true.
		if (position != 0 && tintOthers) {
			content.setTextColor(context.getResources().getColor(
					R.color.sms_pop_content_bg));
		}

		icon.setImageResource(itemIcons[position]);
		content.setText(itemTexts[position]);
		return v;
	}
}
