/*
 * Lists background thumbnails. Each row inflates a fresh item view and loads the thumbnail named
 * by the item's URL from the bg_small assets folder. Clicks are wired only once a cover view is
 * set; they then pass the row position to the registered BackgroundChangeListener. setData
 * replaces the list and refreshes the view.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.BitmapUtil;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.cover.CoverPanelView;
import com.raltavio.keyguard.cover.rectangular.activities.entity.BackImgBean;

import java.util.List;

/**
 * 背景切换适配器
 */
public final class BackgroundAdapter extends BaseAdapter {

	private Context context;
	private List items;

	private BackgroundViewHolder holder;
	private CoverPanelView coverView;

	BackgroundChangeListener bgListener;


	public BackgroundAdapter(Context context) {
		this.context = context;

	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the list element.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// convertView is ignored, so every call inflates a new row, and the holder field keeps
		// only the newest row's holder.
		holder = new BackgroundViewHolder(this);
		View view = LayoutInflater.from(context).inflate(R.layout.setting_backgroud_item, null);
		holder.imageView = (ImageView) view
				.findViewById(R.id.imgview_setting_back_item);
		view.setTag(holder);

		if (items != null && items.get(position) != null) {
			BitmapUtil.loadBitmap(context, CacheUtils.getInstance(context),
					holder.imageView, "assets://bg_small/"
							+ ((BackImgBean) items.get(position)).getUrl());
		}
		
		// Without a cover view rows get no click listener; with one, bgListener must be set before
		// a click or the click fails.
		if (coverView != null) {
			view.setOnClickListener(new BackgroundClickListener(this, position));
		}
		return  view;
	}

	public final void setBgListener(BackgroundChangeListener listener){
		this.bgListener = listener;
	}
	
	public final void setCoverView(CoverPanelView coverPanelView) {
		coverView = coverPanelView;
	}

	public final void setData(List data) {
		this.items = data;
		notifyDataSetChanged();
	}

}
