package com.raltavio.keyguard.cover.round.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.view.ControlMemoryImageView;

final class RoundImagePagerAdapter extends PagerAdapter {
	final AlbumPage activity;

	RoundImagePagerAdapter(AlbumPage activity) {
		this.activity = activity;
	}

	/**
	 * Leaves the view attached; instantiateItem detaches and reattaches it when its pool slot is
	 * reused.
	 */
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
	}

	public final int getCount() {
		return this.activity.pendingItems.size();
	}

	public final int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged makes the pager rebuild
		// every page.
		return -2;
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		// four image views are recycled between pages
		int index = position % 4;
		// Position 5 maps to pool slot 1 (5 % 4), so albumViews must hold at least four views.
		ControlMemoryImageView imageView = (ControlMemoryImageView) this.activity.albumViews
				.get(index);
		// Detaching first keeps addView from failing on a view that still has this container as
		// its parent.
		container.removeView(imageView);
		Logger.e("---position:" + (String) this.activity.pendingItems.get(position));
		imageView.setImageResourceURI("file://"
				+ (String) this.activity.pendingItems.get(position));
		container.addView(imageView);
		return imageView;
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
