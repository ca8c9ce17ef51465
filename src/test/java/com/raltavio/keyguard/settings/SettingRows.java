package com.raltavio.keyguard.settings;

import android.app.Activity;
import android.view.View;

import cc.pelbedor.kview.oem.nillkin.R;

import stubs.device.Device;

/** What the settings screens' tests read: a row's check mark, and the screen on top. */
public final class SettingRows {
    private SettingRows() {
    }

    /** The check mark of the row with that title. */
    public static String mark(Device device, String title) {
        View row = (View) device.find(title).getParent();
        String line = device.describe(row.findViewById(R.id.img_view_setting_check));
        return line.substring(line.indexOf('<') + 1, line.indexOf('>'));
    }

    /** The simple name of the app's top activity, or "launcher" when none is open. */
    public static String top(Device device) {
        Activity top = device.topActivity();
        return top == null ? "launcher" : top.getClass().getSimpleName();
    }
}
