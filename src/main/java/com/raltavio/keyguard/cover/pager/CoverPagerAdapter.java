/*
 * Supplies a ViewPager with an endless loop over three fixed page views: flashlight, answer-phone
 * and music. getCount reports Integer.MAX_VALUE, and instantiateItem maps any position onto the
 * list by modulo. The same three view instances are therefore reused for every virtual position.
 */
package com.raltavio.keyguard.cover.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.keyguard.cover.pages.AnswerPhonePage;
import com.raltavio.keyguard.cover.pages.FlashlightPage;
import com.raltavio.keyguard.cover.pages.MusicPage;

import java.util.ArrayList;
import java.util.List;

public final class CoverPagerAdapter extends PagerAdapter {
    private List pages;
    private Context context;
    
    public CoverPagerAdapter(Context context) {
        // Insertion order sets the cycle: position 0 is FlashlightPage, 1 AnswerPhonePage, 2
        // MusicPage, and 3 Flashlight again.
        pages = new ArrayList();
        this.context = context;
        pages.add(new FlashlightPage(this.context));
        pages.add(new AnswerPhonePage(this.context));
        pages.add(new MusicPage(this.context));
    }
    
    public final int getPageCount() {
        return pages.size();
    }
    
    /**
     * Nothing is removed, because the views are shared between positions; instantiateItem handles
     * detaching instead.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }
    
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // For example, position 300001 % 3 = 1 selects AnswerPhonePage.
        View view = (View) pages.get(position % getPageCount());
        // The view may still be attached for another position, and addView throws for a view that
        // already has a parent, so it is detached first.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // An identity check suffices because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE ;
    }
}
