/*
 * Handles the outcome of one background image load started by BackgroundAdapter. A loaded bitmap
 * is shown in the row's ImageView. A failure drops the cache entry, logs the URL and falls back to
 * a bundled placeholder picture.
 */
package com.raltavio.keyguard.settings.widgets.background;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

final class BitmapLoadCallback extends BitmapLoadCallBack<ImageView>
{
	final BackgroundAdapter adapter;
	final String            imageUrl;
	
	BitmapLoadCallback(BackgroundAdapter adapter, String imageUrl){
		super();
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}
	
	@Override
    public void onLoadFailed(ImageView imageView, String imageUrl, Drawable defaultDrawable) {
        // Picks the cache entry from the URL captured at construction, not from the method
        // parameter.
        adapter.bitmapUtils.clearCache(this.imageUrl);
        Logger.e("失败："+imageUrl);
        imageView.setImageResource(R.drawable.setting_bg_picture);
    }

	
	@Override
	public void onLoadCompleted(ImageView imageView, String paramString, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig,
			BitmapLoadFrom from) {
		imageView.setImageBitmap(bitmap);
	}
	
};
