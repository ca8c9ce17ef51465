package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.raltavio.common.utils.preferences.DisplaySettings;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.services.KeyGuardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.device.Device;

/** Other settings (notification icon, flash on calls), the weather unit and interval, memory cleaning. */
@RunWith(RobolectricTestRunner.class)
public class OtherSettingActivityTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** The repeat interval of the weather alarm, in hours (0: none set). */
    private long weatherAlarmHours() {
        long hours = 0;
        AlarmManager alarms = (AlarmManager) device.app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            hours = a.getIntervalMs() > 0 ? a.getIntervalMs() / 3600000L : hours;
        }
        return hours;
    }

    @Test
    public void togglesAreStoredAndTheIconOneRestartsTheServiceWithoutItsNotification() {
        device.open("SettingsMainActivity").swipe("layout_container", "up").click("Other settings");
        KeyGuardService before = device.service(KeyGuardService.class);
        assertNotNull(shadowOf(before).getLastForegroundNotification());

        device.click("Show notification icon");
        assertFalse(DisplaySettings.isShowNotificationIcon(true));
        KeyGuardService after = device.service(KeyGuardService.class);
        assertNotSame(before, after);
        assertEquals(null, shadowOf(after).getLastForegroundNotification());

        device.click("Flash the light on incoming calls");
        assertTrue(DisplaySettings.isShowLiteByCalling(false));

        device.click("Memory cleaning").click("Clean memory when the cover closes");
        assertTrue(DisplaySettings.isClearMemory(false));
        assertTrue(device.screen().contains("state_on"));
    }

    @Test
    public void weatherUnitAndIntervalShowTheirOwnLabelsAndTheIntervalReachesTheWeatherAlarm() {
        device.open("SettingsMainActivity").swipe("layout_container", "up").click("Other settings").click("Weather");
        assertEquals(24, weatherAlarmHours());

        device.click("Temperature unit").click("Fahrenheit (℉)");
        assertEquals(1, StyleSettings.getUpdateWeatherUnit());
        assertTrue(device.screen().contains("\"Fahrenheit (℉)\""));

        device.click("Update every 24 hours").click("Update every 3 hours");
        assertEquals(2, StyleSettings.getUpdateWeatherTime(0));
        assertTrue(device.screen().contains("\"Update every 3 hours\""));
        assertTrue(device.screen().contains("\"Fahrenheit (℉)\""));
        assertEquals(3, weatherAlarmHours());
    }
}
