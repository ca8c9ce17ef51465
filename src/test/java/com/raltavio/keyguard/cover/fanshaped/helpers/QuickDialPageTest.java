package com.raltavio.keyguard.cover.fanshaped.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The fan-shaped cover's quick dial page: the call log pager and the row of frequent contacts. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class QuickDialPageTest {
    private final Device device = new Device();

    @Before
    public void serviceOn() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void openQuickDial() {
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right");
        device.click("fsb_btn_qd").waitSeconds(1);
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Cell 0 is the phone icon, 1 to 3 the contacts, 4 the back cell. */
    private View cell(int slot) {
        return ((ViewGroup) device.find("icon_shortcuts")).getChildAt(slot);
    }

    /** A finger on the middle of the cell, lifted at once or held. */
    private void press(View view, boolean hold) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        device.waitSeconds(hold ? 0.8 : 0.05);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        device.waitSeconds(0.5);
    }

    @Test
    public void callLogPagesTwoCallsAndATapDials() {
        device.command("contact Ann 13800138000");
        device.command("calllog 13800138000 missed");
        device.command("calllog 13900139000 in 5");
        device.command("calllog 13700137000 out 10");
        openQuickDial();
        assertEquals("Ann", text("kdial_tv_name1"));
        assertEquals("13900139000", text("kdial_tv_content2"));
        assertNotNull(device.find("kdial_iv_misscall"));

        device.swipe("fanshaped_kdial_pager", "left").waitSeconds(1);
        assertEquals("13700137000", text("kdial_tv_content1"));
        assertNotNull(device.find("kdial_iv_callout"));
        device.swipe("fanshaped_kdial_pager", "left");
        assertEquals("This is the last page", text("tv_tip_txt"));

        device.click("kdial_rl1");
        assertTrue(device.screen().contains("phone: Calling 13700137000"));
    }

    @Test
    public void anEmptySlotPicksAContactIntoThatSlotWhenTheCoverOpens() {
        device.command("contact Bob 13900139000");
        openQuickDial();
        press(cell(2), false);
        assertEquals("Open the cover to set a contact", text("tv_tip_txt"));
        device.coverOpen();
        assertTrue(device.topActivity() instanceof SettingShortCallPhoneActivity);
        assertEquals(1, device.topActivity().getIntent().getIntExtra("position", -1));
        assertEquals("13900139000", ContactSettings.getContact(1).getPhonenumber());

        openQuickDial();
        assertEquals("b", ((TextView) cell(2).findViewById(R.id.shortcut_callphone_gridview_item_contact_position)).getText().toString());
        press(cell(2), false);
        assertTrue(device.screen().contains("phone: Calling 13900139000"));
    }

    @Test
    public void longPressPicksForItsOwnSlotAndTheBackCellOnlyGoesBack() {
        openQuickDial();
        press(cell(4), true);
        device.coverOpen();
        assertNull(device.topActivity() instanceof SettingShortCallPhoneActivity ? "picker opened" : null);

        openQuickDial();
        press(cell(1), true);
        device.coverOpen();
        assertEquals(0, device.topActivity().getIntent().getIntExtra("position", -1));

        openQuickDial();
        press(cell(4), false);
        assertNotNull(device.find("home_date"));
    }
}
