/*
 * Round-cover page for browsing clock styles in a MultiViewPager. Each time it is shown, it picks
 * a slot array by OEM name. It then builds one inflated container per slot, each holding a started
 * AnalogClock1, and notifies the adapter, which was built with this page. When hidden it stops
 * every clock started on the last show. clocks and clockViews are refilled together and hold one
 * entry per slot.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.cover.rectangular.clock.BaseClock;
import com.raltavio.keyguard.cover.round.RoundPage;
import com.raltavio.keyguard.cover.round.widget.AnalogClock1;
import com.raltavio.keyguard.settings.widgets.MultiViewPager;

import java.util.ArrayList;
import java.util.List;

public class RoundClockStylePage extends RoundPage {
    private MultiViewPager pager;
    private ImageView backButton;
    /**
     * Holds the AnalogClock1 instances started on the current show so they can be stopped on hide.
     */
    private List clocks = new ArrayList<>();
    private AlbumPagerAdapter pagerAdapter;
    List clockViews = new ArrayList<>();
    /**
     * Starts as hourSlots. onVisibilityChanged may replace it by OEM name, and any other name
     * keeps the value it last had.
     */
    int[] clockTypes = BaseClock.hourSlots;

    public RoundClockStylePage() {
        super(R.layout.round_page_clock_style);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        pager = (MultiViewPager) findViewById(R.id.viewpager_round_clock_style);
        backButton = (ImageView) findViewById(R.id.imgview_round_clock_back);
        backButton.setOnClickListener(new ClockBackClickListener(this));
        pagerAdapter = new AlbumPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Both lists start anew on each show; the clocks of the last show were stopped when
            // it was hidden.
            clocks.clear();
            clockViews.clear();
            String oemName = CoverHelper.getOemName();
            if (oemName.equals("bosjon")) {
                clockTypes = BaseClock.fullSlots;
            } else if (oemName.equals("nillkin")) {
                clockTypes = BaseClock.lunarSlots;
            } else if (oemName.equals("dapad")) {
                clockTypes = BaseClock.minuteSlots;
            }
            for (int i = 0; i < clockTypes.length; i++) {
                // Inflating with a null parent and attach set to false gives a detached view that
                // the pager can add itself.
                View page = LayoutInflater.from(getContext()).inflate(R.layout.round_clock_style_container, null, false);
                FrameLayout root = (FrameLayout) page.findViewById(R.id.vg_round_cover);
                BaseClock baseClock = BaseClock.getClockByType(getContext(), clockTypes[i]);
                root.addView(baseClock.getView());
                // Each clock type's view must hold an AnalogClock1 under round_clock, or the cast
                // or the start call fails.
                AnalogClock1 clock = (AnalogClock1) baseClock.getView().findViewById(R.id.round_clock);
                clock.start();
                // Both lists grow in step, so index i in each refers to the same slot's clock and
                // page.
                clocks.add(clock);
                clockViews.add(page);
            }
            pagerAdapter.notifyDataSetChanged();
        } else {
            if (clockViews != null) {
                // Only clocks from the latest show are in the list, because each show clears it
                // before filling.
                for (AnalogClock1 clock : (List<AnalogClock1>) clocks) {
                    clock.stop();
                }
            }
        }
    }
}
