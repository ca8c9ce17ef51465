/*
 * Serves the prebuilt clock views in ClockThemeActivity.clocks as pager pages, with each view
 * itself used as the page key.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;

final class ClockPagerAdapter extends PagerAdapter {
    final ClockThemeActivity activity;

    ClockPagerAdapter(ClockThemeActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return activity.clocks.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
    	// destroyItem leaves views in the container, so the view is removed first; adding a view
    	// that still has a parent would throw.
    	container.removeView(((BaseClock)activity.clocks.get(position)).getView());
	    container.addView(((BaseClock)activity.clocks.get(position)).getView());
        return ((BaseClock)activity.clocks.get(position)).getView();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as its key, so an identity comparison matches a page to
        // its view.
        return view == object;
    }


}
