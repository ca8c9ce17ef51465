package com.raltavio.keyguard.settings.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.StyleSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The side cover's settings home (type 6): its colour screen and its weather row. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.side")
public class SideMainActivityTest {
    private final Device device = new Device();

    @Before
    public void setUp() {
        device.boot().launch();
        device.open("SideMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private int colour(int res) {
        return device.app().getResources().getColor(res);
    }

    @Test
    public void chosenColourIsStoredAndTheRestartedCoverShowsIt() {
        device.click("Background colour");
        assertTrue(device.topActivity() instanceof BackgroundColorActivity);
        device.command("tap imgview_side_bgcolor_item 3");
        device.click("btn_side_changge_bgcolor");
        assertEquals(2, StyleSettings.getSideBgColor());
        device.waitSeconds(1);
        assertTrue(device.topActivity() instanceof SideMainActivity);

        // The service restarted, so the cover's texts are made again in the new colour.
        device.coverClose();
        assertEquals(colour(R.color.side_bgcolor_type2),
                ((TextView) device.find("side_home_no_network")).getCurrentTextColor());
    }

    @Test
    public void backLeavesTheColourAsItWas() {
        StyleSettings.setSideBgColor(5);
        device.click("Background colour");
        // The stored colour is the one marked.
        View sixth = ((android.widget.GridView) device.find("gridview_side_bgcolor")).getChildAt(5);
        assertEquals(View.VISIBLE, sixth.findViewById(R.id.imgview_side_bgcolor_arrow).getVisibility());
        device.command("tap imgview_side_bgcolor_item 1");
        device.back();
        assertEquals(5, StyleSettings.getSideBgColor());
        assertTrue(device.topActivity() instanceof SideMainActivity);
    }

    @Test
    public void weatherRowPicksTheUpdateIntervalAndShowsIt() {
        device.click("Weather");
        device.click("Update every 3 hours");
        assertEquals(2, StyleSettings.getUpdateWeatherTime(0));
        assertEquals("Update every 3 hours", ((TextView) device.find("Update every 3 hours")).getText().toString());
    }
}
