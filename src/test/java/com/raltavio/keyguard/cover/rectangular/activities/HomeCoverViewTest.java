package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.raltavio.common.storage.PathUtils;
import com.raltavio.common.utils.preferences.HomeSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import stubs.device.Device;

/** The home and lock page (page 0 of the cover's pager). */
@RunWith(RobolectricTestRunner.class)
public class HomeCoverViewTest {
    private final Device device = new Device();

    @Before
    public void serviceOn() {
        device.boot().launch().open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private boolean shows(String panel) {
        return device.screen().contains("    " + panel + "\n");
    }

    @Test
    public void clockDateAndBatteryText() {
        device.command("clock 09:05");
        device.coverClose();
        assertTrue(device.describe(device.find("home_clock_hour_ten")).contains("<number_0>"));
        assertTrue(device.describe(device.find("home_clock_hour")).contains("<number_9>"));
        assertTrue(device.describe(device.find("home_clock_minute_ten")).contains("<number_0>"));
        assertTrue(device.describe(device.find("home_clock_minute")).contains("<number_5>"));
        assertEquals(new SimpleDateFormat("MMMM d", Locale.US).format(Calendar.getInstance().getTime()),
                text("txt_time_day"));

        device.command("battery 50 plugged");
        assertEquals("Charging 50%", text("txt_home_alert_title"));
        device.command("battery 15 unplugged");
        assertEquals("Battery low, please charge", text("txt_home_alert_title"));
        device.command("battery 60 unplugged");
        assertNull(device.findOrNull("txt_home_alert_title"));
    }

    @Test
    public void holidayOfTheDay() {
        // A fresh install: the holiday list is copied from the assets on first use.
        new File(PathUtils.getAppSavePath(device.app()) + "/property/holiday-en.property").delete();
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) == Calendar.DECEMBER
                && now.get(Calendar.DAY_OF_MONTH) >= 25 ? 1 : 0);
        device.command("clock " + year + "-12-25 09:00");
        device.coverClose();
        assertEquals("Today: Christmas Day", text("txt_home_alert_title"));
    }

    @Test
    public void unlockOpensWhatIsUnread() {
        device.command("calllog 5559876 missed");
        device.coverClose();
        device.swipe("home_menu", "right");
        assertTrue(shows("RecentPhoneView2"));

        // The recent calls marked the missed call read; an unread message now.
        device.coverOpen();
        device.command("sms 5551234 Running late");
        device.coverClose();
        device.swipe("home_menu", "right");
        assertTrue(shows("SmsListView"));

        device.coverOpen();
        device.command("calllog 5559876 missed");
        device.coverClose();
        device.swipe("home_menu", "right");
        assertTrue(shows("UnreadNotificationView"));
        assertTrue(device.findOrNull("Recent calls (1)") != null);
        device.click("Messages (1)");
        assertTrue(shows("SmsListView"));
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        device.coverClose();
        device.swipe("btn_takephoto", "right");
        assertTrue(shows("CameraView"));
    }

    @Test
    public void clockPickedInSettingsReplacesTheHomeClock() {
        device.coverClose();
        assertTrue(device.findOrNull("home_clock_hour") != null);
        device.coverOpen();

        device.open("ClockSettingActivity");
        assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(Calendar.getInstance().getTime()),
                text("txt_time_hour"));
        device.click("btn_clock_style_store");
        assertEquals(1, HomeSettings.getHomeClockType());
        device.coverClose();
        assertTrue(device.find("seekCircle") != null);
        assertNull(device.findOrNull("home_clock_hour"));
    }
}
