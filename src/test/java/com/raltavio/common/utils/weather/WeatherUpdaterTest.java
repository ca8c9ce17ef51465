package com.raltavio.common.utils.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cc.pelbedor.plugs.Served;

import com.raltavio.common.utils.preferences.StyleSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.device.Device;
import stubs.device.cmd.Location;

/** Location from the device, the query to the stand-in (places.txt), the weather on the cover. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeatherUpdaterTest {
    private final Device device = new Device();

    @Before
    public void setUp() throws Exception {
        Served.start();
        device.boot();
        new Location().run(device, new String[]{"22.55", "114.1"});
    }

    @After
    public void tearDown() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void nearestPlaceShowsOnTheCoverInTheChosenUnitAndTheIntervalIsArmed() throws Exception {
        StyleSettings.setUpdateWeatherUnit(1);
        StyleSettings.setUpdateWeatherTime(2);
        device.launch().open("SettingsMainActivity");
        Served.until(() -> {
            for (Intent i : shadowOf(device.app()).getBroadcastIntents()) {
                if ("com.raltavio.action.watch.weather".equals(i.getAction())) return true;
            }
            return false;
        });
        device.settle().coverClose();
        assertEquals("深圳", text("txt_place"));
        assertEquals("Now 84℉", text("txt_today_temperature"));
        assertEquals(3 * 60 * 60 * 1000L, shadowOf((AlarmManager) device.app().getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().interval);
    }
}
