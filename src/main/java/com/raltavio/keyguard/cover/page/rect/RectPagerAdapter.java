/*
 * Adapter that serves RectMainPage items from the owner's view cache, creating each view once for
 * each visible cycle.
 */
package com.raltavio.keyguard.cover.page.rect;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class RectPagerAdapter extends PagerAdapter {

	final RectMainPage owner;
	
	RectPagerAdapter(RectMainPage owner) {
		this.owner = owner;
	}
	
	// Pages stay cached in the owner, so nothing is removed here.
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
    }
	
	@Override
	public final int getCount() {
		return owner.imageResIds.length;
	}

	/**
	 * POSITION_NONE makes notifyDataSetChanged instantiate every item again.
	 */
	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
        // Reuses the cached view for this position, or inflates one and stores it.
        View view = (View) owner.viewCache.get(position);
        if (view == null) {
            view = owner.newView(position);
            owner.viewCache.put(position, view);
        }
        
        // destroyItem leaves views attached. Removing the view before adding it keeps it from
        // being added twice, which would throw because it already has a parent.
        container.removeView(view);
        container.addView(view);
        
        return view;
    }

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

}
