/*
 * Keeps RecentPhoneView2's tab labels and background images in step with the pager. On each page
 * selection, it colours the selected tab's label, turns the other white and swaps which background
 * image is visible, then records the index in currentTab.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	final RecentPhoneView2 host;

	public TabPageChangeListener(RecentPhoneView2 host) {
		this.host = host;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {	

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int index) {
		switch (index) {
		case 0:
			// Restyles only when coming from the other tab; reselecting the current page changes
			// nothing except currentTab.
			if(host.currentTab==1){
				host.missedTab.setTextColor(host.getContext().getResources().getColor(R.color.white));
				host.recentTab.setTextColor(host.getContext().getResources().getColor(R.color.recent_contacts_tab_selected));
				host.recentTabBg.setVisibility(View.VISIBLE);
				host.missedTabBg.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			if(host.currentTab==0){
				host.missedTab.setTextColor(host.getContext().getResources().getColor(R.color.recent_contacts_tab_selected));
				host.recentTab.setTextColor(host.getContext().getResources().getColor(R.color.white));
				host.missedTabBg.setVisibility(View.VISIBLE);
				host.recentTabBg.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
		// Recorded for every index, including indexes with no case, so the next selection compares
		// against it.
		host.currentTab=index;
	}
	
}
