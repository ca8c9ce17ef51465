/*
 * Pages over a fixed list of ready-made views. instantiateItem adds the view at the given index to
 * the pager's container and returns that same view as the page key. destroyItem removes it again,
 * and isViewFromObject relies on that identity, so each list entry must be a View.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class HotkeyPagerAdapter extends PagerAdapter {
	private List pageViews;

	public HotkeyPagerAdapter(Context paramContext, List paramList) {
		this.pageViews = paramList;
	}

	public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
			Object paramObject) {
		paramViewGroup
				.removeView((View) this.pageViews.get(paramInt));
	}

	public final int getCount() {
		return this.pageViews.size();
	}

	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		paramViewGroup
				.addView(
						(View) this.pageViews.get(paramInt), 0);
		return this.pageViews.get(paramInt);
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}
}
