/*
 * Toggles the flashlight when the hotkey item is tapped, then redraws its icon from the state the
 * controller reports.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

final class FlashlightClickListener implements View.OnClickListener {
    final HotkeyFlashlightView view;

    FlashlightClickListener(HotkeyFlashlightView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        try {
            FlashlightController.turn_flashlight(view.context);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is logged and reported with a short toast; nothing else is undone.
            CustomToast.makeText(view.context, R.string.flash_is_seize, Toast.LENGTH_SHORT).show();
        }
        // The icon is read back from the controller rather than assumed, so it follows the
        // controller's state even when the toggle threw.
        view.flashlightIcon.setBackgroundResource(FlashlightController.get_flash_light_state()?R.drawable.hotkey_flashlight_pressed:R.drawable.hotkey_flashlight);
    }
}
