/*
 * A click on the flashlight icon toggles the light, goes back to the function page, and sets the
 * icon to the on or off drawable.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;

final class FlashlightClickListener implements View.OnClickListener {
    final FlashlightPage page;

    FlashlightClickListener(final FlashlightPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        try {
            FlashlightController.turn_flashlight(this.page.getContext());
            // If the toggle throws, this navigation is skipped, but the icon is still refreshed
            // from the controller's state.
            this.page.go(FunctionPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.page.flashIcon.setImageResource(FlashlightController.get_flash_light_state() ? R.drawable.round_flashlight_on : R.drawable.round_flashlight_off);
    }
}
