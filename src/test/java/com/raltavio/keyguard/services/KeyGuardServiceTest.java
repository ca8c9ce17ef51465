package com.raltavio.keyguard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.SystemSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

@RunWith(RobolectricTestRunner.class)
public class KeyGuardServiceTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private boolean broadcastSent(String action) {
        for (Intent intent : shadowOf(device.app()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsHomeTurnsServiceOnThroughDeviceAdmin() {
        device.boot().open("SettingsMainActivity");
        assertTrue(SystemSettings.isAdminActive(device.app()));
        assertNotNull(device.service(KeyGuardService.class));
        assertTrue(KeyGuardService.running);
        assertTrue(broadcastSent("com.raltavio.keyguard.service.started"));
        assertFalse(shadowOf(device.app()).getReceiversForIntent(new Intent("com.raltavio.Action.watch.cover.show")).isEmpty());
        SensorManager sensors = (SensorManager) device.app().getSystemService(Context.SENSOR_SERVICE);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        assertNotNull(sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY));
        ImageView check = (ImageView) ((View) device.find(device.app().getString(R.string.setting_set_launch_kview)).getParent()).findViewById(R.id.img_view_setting_check);
        assertEquals(R.drawable.setting_checkbox_state_on, shadowOf(check.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stopButtonStopsTheRunningService() {
        device.boot().open("SettingsMainActivity");
        device.back();
        device.open("SettingsMainActivity");
        device.click("btn_start");
        assertNull(device.service(KeyGuardService.class));
        assertFalse(KeyGuardService.running);
        assertTrue(broadcastSent("com.raltavio.keyguard.service.stopped"));
        assertTrue(device.activities().isEmpty());

        device.open("SettingsMainActivity");
        assertNotNull(device.service(KeyGuardService.class));
    }

    @Test
    public void bootStartsServiceOnlyWithActiveAdmin() {
        device.boot().broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(device.service(KeyGuardService.class));

        DevicePolicyManager dpm = (DevicePolicyManager) device.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(device.app(), KCDeviceReceiver.class));
        device.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(device.service(KeyGuardService.class));
    }

    @Test
    public void languageChangeRestartsOnlyARunningService() {
        device.boot().broadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        assertNull(device.service(KeyGuardService.class));

        device.open("SettingsMainActivity");
        KeyGuardService before = device.service(KeyGuardService.class);
        device.broadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        KeyGuardService after = device.service(KeyGuardService.class);
        assertNotNull(after);
        assertNotSame(before, after);
        assertTrue(KeyGuardService.running);
    }
}
