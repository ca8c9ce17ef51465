/*
 * Page-change hook that FullMainPage hands to the pager. It keeps a reference to that panel, but
 * every callback is empty, so selections and scrolls trigger nothing.
 */
package com.raltavio.keyguard.cover.pages;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FullMainPage owner;
    
    PageChangeListener(FullMainPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int arg0) {
    }
    
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    
    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
}
