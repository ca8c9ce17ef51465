/*
 * Click handler for the flashlight page's back button: it switches the light off if it is lit,
 * then sends the page to HomePage.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.view.View;

import com.raltavio.keyguard.cover.helpers.FlashlightController;

final class FlashlightBackListener implements View.OnClickListener {

	final FlashlightPage page;

	FlashlightBackListener(FlashlightPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (FlashlightController.get_flash_light_state()) {
			try {
				FlashlightController.turn_flashlight(page.getContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		page.go(HomePage.class);
	}
}
