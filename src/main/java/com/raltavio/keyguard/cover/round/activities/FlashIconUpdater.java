/*
 * Toggles the flashlight, then clears the image cache and shows the on or off icon. The icon
 * matches the state that FlashlightController reports after the toggle.
 */
package com.raltavio.keyguard.cover.round.activities;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.CacheUtils;
import com.raltavio.keyguard.cover.helpers.FlashlightController;

final class FlashIconUpdater implements Runnable {
    final FlashlightPage page;

    FlashIconUpdater(final FlashlightPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            FlashlightController.turn_flashlight(this.page.getContext());
        } catch (Exception e) {
            // A failed toggle is only printed. The icon below still updates to whatever state the
            // controller reports.
            e.printStackTrace();
        }
        CacheUtils.clearCache();
        if (FlashlightController.get_flash_light_state()) CacheUtils.displayImage(this.page.getContext(), R.drawable.round_flashlight_on, this.page.flashIcon);
        else CacheUtils.displayImage(this.page.getContext(), R.drawable.round_flashlight_off, this.page.flashIcon);
    }
}
