/*
 * Caches the three child views of one inflated background row, so getView looks them up once per
 * row instead of on every bind.
 */
package com.raltavio.keyguard.settings.widgets.background;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	TextView countView;
	LinearLayout settingLayout;
	ImageView imageView;
	final BackgroundAdapter adapter;
	
	ViewHolder(BackgroundAdapter adapter){
		super();
		this.adapter = adapter;
	}
}
