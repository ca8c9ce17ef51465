/*
 * Album page that pages through images in a ViewPager. onViewCreated builds four full-size image
 * views, sets RoundPageClickListener on the back button, and connects the pager to
 * RoundImagePagerAdapter and RoundPagerChangeListener. Each time the page becomes visible, it
 * posts an AlbumRefreshRunnable to its handler.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.ControlMemoryImageView;
import com.raltavio.keyguard.cover.round.RoundPage;

import java.util.ArrayList;
import java.util.List;

public class AlbumPage extends RoundPage {

    /**
     * Filled in onViewCreated, so it is null until the view has been created.
     */
    List albumViews;
    Handler handler;
    List pendingItems;
    PagerAdapter pagerAdapter;

    public AlbumPage() {
        super(R.layout.round_page_album);

        this.pendingItems = new ArrayList();
        // Created in the constructor, so the Handler binds to the Looper of the constructing
        // thread.
        this.handler = new Handler();
        this.pagerAdapter = new RoundImagePagerAdapter(this);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        final ImageView imgview = (ImageView) this.findViewById(R.id.imgview_round_album_back);
        imgview.setOnClickListener(new RoundPageClickListener(this));

        this.albumViews = new ArrayList();
        // Exactly four image views are built. Each fills its parent.
        for (int i = 0; i < 4; ++i) {
            final ControlMemoryImageView controlMemoryImageView = new ControlMemoryImageView(this.getContext());
            controlMemoryImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controlMemoryImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.albumViews.add(controlMemoryImageView);
        }
        final ViewPager viewPager = (ViewPager) this.findViewById(R.id.viewpager_round_album);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.setOnPageChangeListener(new RoundPagerChangeListener(this));
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Posted rather than run inline, so the refresh runs after the current visibility
            // callback has returned.
            this.handler.post(new AlbumRefreshRunnable(this));
        }
    }
}
