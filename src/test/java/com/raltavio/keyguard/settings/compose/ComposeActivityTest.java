package com.raltavio.keyguard.settings.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.raltavio.keyguard.settings.side.BackgroundColorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The compose cover (type 8): its settings home and the window form chosen in SelectWindowActivity. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.compose")
public class ComposeActivityTest {
    private final Device device = new Device();

    @Before
    public void setUp() {
        device.boot().launch();
        device.open("ComposeActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void chooseForm(String label) {
        device.click("Window shape");
        assertTrue(device.topActivity() instanceof SelectWindowActivity);
        device.click(label).click("btn_selector_wind_form");
        assertTrue(device.topActivity() instanceof ComposeActivity);
        assertEquals(label, ((TextView) device.find("tv_setting_window_type")).getText().toString());
    }

    @Test
    public void chosenFormIsTheWindowShownTheNextTimeTheCoverCloses() {
        assertEquals(8, CoverHelper.getCoverType());
        device.coverClose();
        assertNotNull(device.find("btn_round_close_coverwindow"));
        device.coverOpen();

        chooseForm("Side window");
        assertEquals(1, StyleSettings.getcoverWindowForm());
        device.coverClose();
        assertNotNull(device.find("btn_side_close_coverwindow"));
        assertNull(device.findOrNull("btn_round_close_coverwindow"));
        device.coverOpen();

        // The sector form is the fan-shaped window; the cover opening hides it again.
        chooseForm("Fan-shaped window");
        device.coverClose();
        assertNotNull(device.find("btn_fanshape_close_coverwindow"));
        device.coverOpen();
        assertTrue(device.windows().isEmpty());
    }

    @Test
    public void colourRowOnlyForTheSideFormAndBackKeepsTheForm() {
        assertNull(device.findOrNull("Background colour"));
        chooseForm("Side window");
        device.click("Background colour");
        assertTrue(device.topActivity() instanceof BackgroundColorActivity);
        device.back();

        device.click("Window shape");
        GridView grid = (GridView) device.find("gridview_compose_window_form");
        // Each form shows its own picture, the chosen one marked.
        assertEquals(R.drawable.compose_side_form_selected, shadowOf(
                grid.getChildAt(1).findViewById(R.id.iv_compose_windows_form).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.compose_sector_window_unselected, shadowOf(
                grid.getChildAt(2).findViewById(R.id.iv_compose_windows_form).getBackground()).getCreatedFromResId());
        device.click("Round window").back();
        assertEquals(1, StyleSettings.getcoverWindowForm());
        assertEquals("Side window", ((TextView) device.find("tv_setting_window_type")).getText().toString());
    }

    @Test
    public void weatherRowPicksTheUpdateInterval() {
        device.click("Weather").click("Update every 6 hours");
        assertEquals(3, StyleSettings.getUpdateWeatherTime(0));
        assertNotNull(device.find("Update every 6 hours"));
    }
}
