package com.raltavio.keyguard.cover.side;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import cc.pelbedor.plugs.Served;

import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;
import stubs.device.Phone;

/** The side cover's call and quick-dial panels, and the weather home's rules. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.side")
public class SidePanelsTest {
    private final Device device = new Device();

    @Before
    public void setUp() {
        device.boot().launch();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void ringingCallIsAnsweredTimedAndEndedFromTheCover() throws Exception {
        device.open("SideMainActivity").coverClose();
        device.command("call ring 5551234");
        assertEquals("5551234", text("sideview_name"));
        assertNotNull(device.find("side_commingcall"));
        device.click("sideview_hook");
        Phone phone = device.part(Phone.class);
        assertTrue(phone.isInCall());
        assertNull(device.findOrNull("sideview_hook"));
        // The timer counts on its own thread, a second at a time.
        Served.until(() -> "00:02".equals(text("side_calling_time")));
        // The vertical texts draw (their clip op is allowed at the app's target SDK).
        View window = device.windows().get(0);
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));

        device.click("sideview_offhook");
        assertFalse(phone.isInCall());
        assertNotNull(device.find("side_home"));
    }

    @Test
    public void theRingingArrowKeepsMovingWhenTheCoverIsClosedAgain() {
        device.open("SideMainActivity").coverClose();
        device.command("call ring 5551234");
        device.waitSeconds(0.3);
        device.coverOpen();
        device.coverClose();
        device.waitSeconds(1);
        assertTrue(device.command("look iv").contains("animating"));
    }

    @Test
    public void unsetQuickDialSlotTipsAndOpensTheContactSettingsWhenTheCoverOpens() {
        device.open("SideMainActivity").coverClose();
        device.click("side_home").click("silder_tool_btn_call");
        assertEquals("Not set", text("tv_side_laowang1"));
        device.click("iv_side_laowang_1");
        assertEquals("Open the cover to set a contact", text("sideview_tip"));
        device.waitSeconds(1);
        assertNull(device.findOrNull("sideview_tip"));
        device.coverOpen();
        assertTrue(device.topActivity() instanceof SettingShortCallPhoneActivity);
    }

    @Test
    public void quickDialSlotSetInTheSettingsCallsItsContact() {
        device.command("contact Ann Lee 5550101");
        device.open("SideMainActivity").click("Frequent contacts").click("Add").back();
        device.coverClose();
        device.click("side_home").click("silder_tool_btn_call");
        assertEquals("Ann Lee", text("tv_side_laowang1"));
        device.click("iv_side_laowang_1");
        assertTrue(device.screen().contains("Calling 5550101"));
        // The call shows on the cover as the contact's.
        assertEquals("Ann Lee", text("sideview_name"));
        device.click("sideview_offhook");
        assertFalse(device.part(Phone.class).isInCall());
    }

    private Intent weather(double low, double high, double aqi, String city) {
        return new Intent("com.raltavio.action.watch.weather").putExtra("id", "01").putExtra("city", city)
                .putExtra("temp_now", high).putExtra("temp_min", low).putExtra("temp_max", high)
                .putExtra("aqi", aqi);
    }

    @Test
    public void temperaturesShowInWholeDegreesAndAirQualityByBand() {
        device.open("SideMainActivity").coverClose();
        device.broadcast(weather(5.0, 9.5, 50, "Oslo")).settle();
        assertEquals("5/9℃", text("cover_panel_temperature"));
        assertEquals("Excellent", text("side_pm"));
        device.broadcast(weather(-12.0, -3.0, 50.1, "Oslo")).settle();
        assertEquals("-12/-3℃", text("cover_panel_temperature"));
        assertEquals("Good", text("side_pm"));
        device.broadcast(weather(18.7, 104.0, 301, "Oslo")).settle();
        assertEquals("18/104℃", text("cover_panel_temperature"));
        assertEquals("Severely polluted", text("side_pm"));
    }

    @Test
    public void weatherThatComesDuringACallShowsWhenTheCallEnds() {
        device.command("call ring 5551234");
        device.open("SideMainActivity").coverClose();
        assertNotNull(device.find("sideview_name"));
        device.broadcast(weather(21.0, 27.0, 30, "Rome")).settle();
        device.command("call end");
        assertEquals("21/27℃", text("cover_panel_temperature"));
        assertEquals("Rome", text("side_location"));
    }
}
