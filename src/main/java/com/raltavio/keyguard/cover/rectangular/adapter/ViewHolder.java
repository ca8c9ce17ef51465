/*
 * Caches the title, time, content, summary, icon and root views of one SMS list row so they need
 * no repeated lookups, and keeps the SmsListAdapter passed in.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewHolder {
	final SmsListAdapter adapter;
	public TextView titleText;
	public TextView timeText;
	public TextView contentText;
	public TextView summaryText;
	public ImageView iconImage;
    public RelativeLayout rootLayout;
    
    public ViewHolder(SmsListAdapter o) {
		adapter = o;
	}
	
}
