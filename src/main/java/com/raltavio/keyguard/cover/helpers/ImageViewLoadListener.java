/*
 * Image-loader listener used by PhotoUtils.loadImage. When loading finishes it sets the bitmap on
 * the ImageView it was built with, rather than on the loader's view argument, because loadImage is
 * given no target view.
 */
package com.raltavio.keyguard.cover.helpers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageViewLoadListener extends SimpleImageLoadingListener
{

    final ImageView imageView;

    ImageViewLoadListener(ImageView imageview)
    {
        super();
        imageView = imageview;
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        super.onLoadingComplete(s, view, bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
