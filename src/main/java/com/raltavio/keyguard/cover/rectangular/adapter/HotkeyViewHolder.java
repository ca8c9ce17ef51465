/*
 * Holds the icon, label and clickable container of one hotkey cell. HotkeyAdapter.getView fills it
 * and stores it as the view's tag.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Class HotkeyViewHolder.
 *
 */
public final class HotkeyViewHolder {
	public ImageView icon;
	public LinearLayout container;
	final HotkeyAdapter adapter;
	public TextView countText;

	public HotkeyViewHolder(HotkeyAdapter adapter) {
		this.adapter = adapter;
	}
}
