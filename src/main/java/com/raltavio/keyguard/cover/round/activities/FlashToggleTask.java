/*
 * Runnable that toggles the flashlight once. FlashlightPage posts it when the page is hidden with
 * the light on, and any exception is printed and swallowed.
 */
package com.raltavio.keyguard.cover.round.activities;

import com.raltavio.keyguard.cover.helpers.FlashlightController;

final class FlashToggleTask implements Runnable {
    final FlashlightPage page;

    FlashToggleTask(FlashlightPage flashlightPage) {
        this.page = flashlightPage;
    }

    @Override
    public final void run() {
        try {
            FlashlightController.turn_flashlight(this.page.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
