/*
 * Flashlight page: onViewCreated binds the icon and gives it a toggle listener, and gives the back
 * image a back listener; both listeners act on this page. Visibility changes keep the light and
 * the icon picture in step.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.cover.fanshaped.RotatePage;
import com.raltavio.keyguard.cover.helpers.FlashlightController;

/**
 * @desc 闪光灯
 */
public class FlashlightPage extends RotatePage {

	/**
	 * Package-visible so FlashlightToggleListener can swap its picture; null until onViewCreated
	 * runs.
	 */
	ImageView flashlightIcon;

	public FlashlightPage() {
		super(R.layout.fanshaped_page_flightview);
	}

	@Override
	public void onViewCreated() {
		super.onViewCreated();
		flashlightIcon = (ImageView) findViewById(R.id.imgview_flashlight_option);
		flashlightIcon
				.setOnClickListener(new FlashlightToggleListener(this));
		findViewById(R.id.img_flash_back).setOnClickListener(
				new FlashlightBackListener(this));
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		// Hiding the page switches a lit flashlight off, so the light does not stay on after the
		// page is gone.
		if (!isVisible && FlashlightController.get_flash_light_state()) {
			try {
				FlashlightController.turn_flashlight(getContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isVisible) {
			CacheUtils.clearCache();
			if (FlashlightController.get_flash_light_state()) {
				CacheUtils.displayImage(getContext(),
						R.drawable.fanshaped_flashlight_on, flashlightIcon);
			} else {
				CacheUtils.displayImage(getContext(),
						R.drawable.fanshaped_flashlight_off, flashlightIcon);
			}
		} else {
			// Resource id 0 clears the picture while hidden; the next show loads it again from the
			// current state.
			flashlightIcon.setImageResource(0);
		}
	}

}
