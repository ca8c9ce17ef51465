/*
 * Flashlight page whose icon toggles the light through FlashlightClickListener. Showing the page
 * calls LockScreenTimer.onNoLock and schedules FlashIconUpdater after 500 ms. Hiding it drops
 * every pending task on the handler and, if the light is on, schedules FlashToggleTask after 300
 * ms.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.os.Handler;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.helpers.FlashlightController;
import com.raltavio.keyguard.cover.helpers.LockScreenCallback;
import com.raltavio.keyguard.cover.helpers.LockScreenTimer;
import com.raltavio.keyguard.cover.round.RoundPage;

public class FlashlightPage extends RoundPage implements LockScreenCallback {

    ImageView flashIcon;
    private Handler handler = new Handler();

    public FlashlightPage() {
        super(R.layout.round_page_flashlight);
    }

    @Override
    public boolean isAttachWindow() {
        return false;
    }

    @Override
    public void onResult(final int n) {
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        (this.flashIcon = (ImageView) this.findViewById(R.id.imgview_round_flashlight)).setOnClickListener(new FlashlightClickListener(this));
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        super.onVisibilityChanged(visible);
        if (!visible) {
            // Clearing first cancels a FlashIconUpdater still waiting from the last show, so a
            // quick show and hide does not toggle the light after leaving. The toggle below is
            // posted after this clear, so it is kept.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (!visible && FlashlightController.get_flash_light_state()) {
            this.handler.postDelayed(new FlashToggleTask(this), 300L);
        }
        if (visible) {
            LockScreenTimer.getInstance(this).onNoLock();
            this.handler.postDelayed(new FlashIconUpdater(this), 500L);
        }
    }

}
