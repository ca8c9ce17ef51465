/*
 * Feeds a ViewPager three page views (home, music, flashlight) that are built once in the
 * constructor and reused. getCount reports Integer.MAX_VALUE so the pager can keep scrolling, and
 * instantiateItem maps each position onto a page with a modulo, re-parenting the same view each
 * time. destroyMusicView is the hook the owner calls to release the music page.
 */
package com.raltavio.keyguard.cover.yuanhan.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.raltavio.keyguard.cover.yuanhan.pages.FlashlightPage;
import com.raltavio.keyguard.cover.yuanhan.pages.HomePage;
import com.raltavio.keyguard.cover.yuanhan.pages.MusicPage;

import java.util.ArrayList;
import java.util.List;

public final class PlayerPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Raw list of the page views; instantiateItem casts each entry to View, so every element added
     * here has to be a View.
     */
    private List pages = new ArrayList();
    private MusicPage musicPage = null;

    public PlayerPagerAdapter(Context context) {
        this.context = context;

        // 主页面
        pages.add(new HomePage(this.context));

        // 音乐页面
        musicPage = new MusicPage(this.context);
        pages.add(musicPage);

        // 闪光灯页面
        pages.add(new FlashlightPage(this.context));
    }

    /**
     * Left empty so page views stay attached; instantiateItem detaches and re-adds them instead.
     */
    @Override
    public final void destroyItem(ViewGroup viewGroup, int index, Object item) {
    }

    public final void destroyMusicView() {
        if (musicPage != null) {
            musicPage.onDestory();
        }
    }

    @Override
    public final int getCount() {
        // 设置一个很大的数,这样的目的就是实现循环利用 View
        return Integer.MAX_VALUE;
    }

    public final int getPageCount() {
        return pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int index) {
        // Positions far beyond three wrap around: index 4 gives 4 % 3 = 1, the music page.
        View page = (View) pages.get(index % getPageCount());
        // A view can have only one parent, and addView throws if it still has one, so the page is
        // first detached from wherever an earlier position left it.
        viewGroup.removeView(page);// 千万别忘记首先！！将这个page从其父组件中清除
        viewGroup.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == item;
    }

}
