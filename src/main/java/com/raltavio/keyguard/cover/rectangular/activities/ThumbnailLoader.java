/*
 * Shows the first photo found by PhotoUtils in the thumbnail view, or hides the view when
 * PhotoUtils returns an empty path.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.cover.helpers.PhotoUtils;

final class ThumbnailLoader implements Runnable {
    final PreviewSurfaceCallback parent;

    ThumbnailLoader(PreviewSurfaceCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        String photoPath = PhotoUtils.getFirstPhoto();
        if (photoPath.equals("")) {
            parent.activity.scanPhotoView.setVisibility(View.GONE);
        } else {
            parent.activity.scanPhotoView.setVisibility(View.VISIBLE);
            // The path is turned into a file URI for the image loader.
            CacheUtils.getInstance(parent.activity.context)
                    .displayImage("file://" + photoPath, parent.activity.scanPhotoView);
        }
    }
}
