/*
 * Replaces the album page's pending items with a fresh PhotoUtils.getAlbums() result, then tells
 * its pager adapter that the data changed.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.keyguard.cover.helpers.PhotoUtils;

final class AlbumRefreshRunnable implements Runnable {
	final AlbumPage page;

	AlbumRefreshRunnable(AlbumPage roundalbumpage) {
		page = roundalbumpage;
	}

	@Override
	public final void run() {
		page.pendingItems = PhotoUtils.getAlbums();
		page.pagerAdapter.notifyDataSetChanged();
	}
}
