/*
 * Pager adapter for RoundClockStylePage that shows the page's clockViews, one view per position.
 * Each view gets a ClockTypeClickListener bound to its position, and destroyItem removes the view
 * from the pager again.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class AlbumPagerAdapter extends PagerAdapter {
    final RoundClockStylePage owner;

    AlbumPagerAdapter(final RoundClockStylePage owner) {
        this.owner = owner;
    }

    @Override
    public final void destroyItem(ViewGroup group, int position, Object object) {
        group.removeView((View) object);
    }

    /**
     * The views are built anew on each show of the page, so no old page is kept.
     */
    @Override
    public final int getItemPosition(Object o) {
        return POSITION_NONE;
    }

    @Override
    public final int getCount() {
        // The page count follows the clockViews list, so an empty list shows no pages.
        return this.owner.clockViews.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup group, int position) {
        // The view is removed first because a view can have only one parent. Re-instantiating a
        // position after POSITION_NONE would otherwise add the same view twice.
        group.removeView((View) this.owner.clockViews.get(position));
        ((View) this.owner.clockViews.get(position)).setOnClickListener(new ClockTypeClickListener(this, position));
        group.addView((View) this.owner.clockViews.get(position));
        return this.owner.clockViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
