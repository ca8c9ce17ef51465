/*
 * Tab-label click handler that moves RecentPhoneView2's pager to its stored page index;
 * TabPageChangeListener then restyles the tabs.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

public final class TabClickListener implements View.OnClickListener{
	final RecentPhoneView2 host;
	private int tabIndex = 0;
	public TabClickListener(RecentPhoneView2 host, int index){
		this.host=host;
		tabIndex=index;
	}
	@Override
	public final void onClick(View v) {
		host.pager.setCurrentItem(tabIndex);		
	}
}
