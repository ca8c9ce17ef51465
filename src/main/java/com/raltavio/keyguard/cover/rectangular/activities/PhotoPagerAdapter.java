/*
 * Pager adapter that shows AlbumsView's photo file paths by recycling ImageViews from
 * host.photoViews. Each page loads its file through the image loader from CacheUtils at 500x500,
 * then logs the photo's rotation.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.Logger;

final class PhotoPagerAdapter extends PagerAdapter {
	final AlbumsView host;

	PhotoPagerAdapter(AlbumsView host) {
		super();
		this.host = host;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public final int getCount() {
		return host.photoList.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		// -2 is POSITION_NONE, so every notifyDataSetChanged makes the pager rebuild all its
		// pages.
		return -2;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		Logger.i("photos size:" + host.photoList.size());
		// Views are reused in a cycle over photoViews indexes 0 to 3: position 5 uses index 1, the
		// same view as position 1.
		int index = position % 4;
		ImageView iv = (ImageView) host.photoViews.get(index);
		// The recycled view may still sit in the container from an earlier page, so it is detached
		// first, because addView rejects a child that already has a parent.
		container.removeView(iv);
		CacheUtils.setImageLoaderSize(host.getContext(), 500, 500)
				.displayImage("file://"+(String) host.photoList.get(position), iv);
		Logger.e("图片旋转角度："+AlbumsView.getPhotoRotation((String) host.photoList.get(position)));
		container.addView(iv);
		return iv;

	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;

	}
}
