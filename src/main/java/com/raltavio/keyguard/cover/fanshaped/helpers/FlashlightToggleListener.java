/*
 * Click handler on the flashlight icon: it flips the light through FlashlightController, then
 * reads the state back to pick the on or off picture.
 */
package com.raltavio.keyguard.cover.fanshaped.helpers;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;

final class FlashlightToggleListener implements View.OnClickListener {

	final FlashlightPage page;

	FlashlightToggleListener(FlashlightPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		try {
			FlashlightController.turn_flashlight(page.getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The state is read after the call, so if the toggle threw, the icon still shows the real
		// state.
		page.flashlightIcon
				.setImageResource(FlashlightController.get_flash_light_state() ? R.drawable.fanshaped_flashlight_on
						: R.drawable.fanshaped_flashlight_off);
	}
}
