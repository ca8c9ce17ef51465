/*
 * Click handler for FlashlightView that toggles the torch through FlashlightController. It shows a
 * short toast if the toggle throws, then redraws the shared button image from the controller's
 * reported state.
 */
package com.raltavio.keyguard.cover.yuanhan.view;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

/**
 * 闪光灯View上的click事件
 */
final class FlashlightClickListener implements View.OnClickListener {
    final FlashlightView owner;

    FlashlightClickListener(FlashlightView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        try {
            FlashlightController.turn_flashlight(owner.context);
        } catch (Exception e) {
            e.printStackTrace();
            
            CustomToast.makeText(owner.context, R.string.flash_is_seize, Toast.LENGTH_SHORT).show();
        }

        // 改变按钮
        FlashlightView.lightImage.setBackgroundResource(FlashlightController.get_flash_light_state() ? R.drawable.yuanhan_flashlight_on : R.drawable.yuanhan_flashlight_off);
    }
}
