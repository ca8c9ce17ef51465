/*
 * Refreshes the three quick-dial slots on the handler's thread after SideQuickDialPanel loads
 * names from preferences. For code 1, each slot gets either its name and the contact icon, or the
 * no-setting text and the add icon. Its set flag is updated to match. SideQuickDialPanel.onTouch
 * reads those flags to decide whether a release dials or shows a prompt.
 */
package com.raltavio.keyguard.cover.side.activities;

import android.os.Handler;
import android.os.Message;

import cc.pelbedor.kview.oem.nillkin.R;

final class SideQuickDialHandler extends Handler {

    final SideQuickDialPanel panel;

    SideQuickDialHandler(SideQuickDialPanel parent) {
        panel = parent;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1:
            // 根据sf存储的不同的情况
            if (!"".equals(panel.firstName)) {
                panel.firstSlotLabel.setText(panel.firstName);
                panel.firstSlot
                        .setColor(R.drawable.ic_side_quickdial_laowang_press);
                panel.firstSet = true;
            } else {
                panel.firstSlotLabel.setText(panel.getContext()
                        .getResources().getString(R.string.round_nosetting));
                panel.firstSlot.setColor(R.drawable.add_press);
                panel.firstSet = false;
            }

            if (!"".equals(panel.secondName)) {
                panel.secondSlotLabel.setText(panel.secondName);
                panel.secondSlot
                        .setColor(R.drawable.ic_side_quickdial_laowang_press);
                panel.secondSet = true;
            } else {
                panel.secondSlotLabel.setText(panel.getContext().getResources()
                        .getString(R.string.round_nosetting));
                panel.secondSlot.setColor(R.drawable.add_press);
                panel.secondSet = false;
            }

            if (!"".equals(panel.thirdName)) {
                panel.thirdSlotLabel.setText(panel.thirdName);
                panel.thirdSlot
                        .setColor(R.drawable.ic_side_quickdial_laowang_press);
                panel.thirdSet = true;
            } else {
                panel.thirdSlotLabel.setText(panel.getContext().getResources()
                        .getString(R.string.round_nosetting));
                panel.thirdSlot.setColor(R.drawable.add_press);
                panel.thirdSet = false;
            }
            break;
        }
    }
}
