/*
 * Full-screen cover panel hosting a looping pager of the flashlight, answer-phone and music pages.
 * Once its view exists, it attaches the adapter and jumps to a distant virtual position. It then
 * installs a page transformer sized to the screen width and the cover window height, plus a
 * page-change listener.
 */
package com.raltavio.keyguard.cover.pages;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.MiscUtils;
import com.raltavio.common.view.viewpager.KPager;
import com.raltavio.common.view.viewpager.transformer.CoverPageTransformer;
import com.raltavio.keyguard.cover.simplecover.BasePanel;
import com.raltavio.keyguard.cover.pager.CoverPagerAdapter;

public class FullMainPage extends BasePanel {
    private KPager pager;
    private CoverPagerAdapter adapter;
    
    public FullMainPage() {
        super(R.layout.test_full_main_view);
    }
    
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        pager = (KPager) findViewById(R.id.kpager_full_viewflow);
        pager = (KPager)findViewById(R.id.kpager_full_viewflow);
        pager.setInterceptTouchEnabled(true);
        adapter = new CoverPagerAdapter(getContext());
        // The adapter is attached before the start position is set. That start, page count times
        // 100000 = 300000, is a multiple of 3, so it maps to FlashlightPage.
        pager.setAdapter(adapter);
        // start deep inside the virtual page range so paging works in both directions
        pager.setCurrentItem(adapter.getPageCount()*100000,false);
        CoverPageTransformer transformer = new CoverPageTransformer(getContext());
        // Passing true makes the pager draw pages in reverse order while the transformer applies.
        pager.setPageTransformer(true, transformer.getPageTransformer(
                MiscUtils.getScreenWidth(getContext()),(int) getContext().getResources().getDimension(R.dimen.coverwindow_heihgt)));
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }
    
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
