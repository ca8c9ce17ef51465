package com.raltavio.keyguard.settings.activities.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.raltavio.common.utils.preferences.SystemSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/**
 * The about tab's uninstall, about and WeChat rows. The WeChat row is only there for
 * cc.pelbedor.kview (type 1, like this build) and type 4.
 */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview")
public class AboutKviewFragmentTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void uninstallStopsTheServiceThenAsksTheSystemToDeleteTheApp() {
        device.open("SettingsMainActivity").click("rbo_about").click("Uninstall KView");
        device.takeEvents();
        device.click("kdialog_button2");
        assertNull("cancel closes the question", device.findOrNull("kdialog_button1"));
        assertTrue(SystemSettings.isAdminActive(device.app()));

        device.click("Uninstall KView").click("kdialog_button1");
        assertFalse(SystemSettings.isAdminActive(device.app()));
        String events = device.takeEvents().toString();
        assertTrue(events, events.contains("act=android.intent.action.DELETE dat=package:"));
    }

    @Test
    public void aboutShowsTheVersionAndWeChatCopiesTheAccountName() {
        device.open("SettingsMainActivity").click("rbo_about").click("About KView");
        assertTrue(device.screen(), device.screen().contains("V1.0"));
        device.back().click("Follow us on WeChat").click("btn_open_wechat");
        assertTrue(device.takeEvents().toString().contains("cmp=com.tencent.mm/.ui.LauncherUI"));
        ClipboardManager clip = (ClipboardManager) device.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KViewCover", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
