/*
 * Pager adapter that reads BackgroundActivity's fragments list directly, so the page count and
 * each page come from that shared list.
 */
package com.raltavio.keyguard.settings.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class BackgroundTabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final BackgroundActivity activity;

	BackgroundTabPagerAdapter(BackgroundActivity backgroundActivity, FragmentManager fragmentManager) {
		super(fragmentManager);
		activity = backgroundActivity;
	}

	@Override
	public final int getCount() {
		return this.activity.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// The cast requires each list entry to be a support Fragment.
		return (Fragment) this.activity.fragments.get(position);
	}
}
