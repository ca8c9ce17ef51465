package com.raltavio.common.view.viewpager.transformer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltavio.common.utils.preferences.StyleSettings;

/**
 * Page transformer for the cover pagers, of the page-change effect stored in StyleSettings
 * "change_style" (the settings dialog's position): 0 normal (the pager's own slide, no
 * transformer), 1 depth (the page being left slides away as usual, while the page coming in stays
 * in place underneath, grows from MIN_SCALE to full size and fades in). The width and height
 * given are the size of a page, so the pivot is right before the first layout.
 */
public class CoverPageTransformer {
	static final float MIN_SCALE = 0.85f;
	final Context context;

	public CoverPageTransformer(Context context) {
		this.context = context;
	}

	public ViewPager.PageTransformer getPageTransformer(final int width, final int height) {
		if (StyleSettings.getChangeStyle(0) == 0) {
			return null;
		}
		return new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				int w = page.getWidth() > 0 ? page.getWidth() : width;
				int h = page.getHeight() > 0 ? page.getHeight() : height;
				page.setPivotX(w / 2f);
				page.setPivotY(h / 2f);
				if (position <= -1f || position >= 1f) {
					// Off screen: reset, so a page scrolled back in starts clean.
					page.setAlpha(0f);
					page.setTranslationX(0f);
					page.setScaleX(1f);
					page.setScaleY(1f);
				} else if (position <= 0f) {
					page.setAlpha(1f);
					page.setTranslationX(0f);
					page.setScaleX(1f);
					page.setScaleY(1f);
				} else {
					page.setAlpha(1f - position);
					// Cancels the pager's own slide so the page waits underneath.
					page.setTranslationX(w * -position);
					float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
					page.setScaleX(scale);
					page.setScaleY(scale);
				}
			}
		};
	}
}
