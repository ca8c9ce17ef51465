package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Rect;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.device.Device;

/** The cover's recent calls (RecentPhoneView2 with its all-calls and missed-calls tabs). */
@RunWith(RobolectricTestRunner.class)
public class RecentCallsTest {
    private final Device device = new Device();

    @Before
    public void missedCallOnTheCover() {
        device.boot().launch().open("SettingsMainActivity");
        device.command("calllog 5559876 missed");
        device.command("calllog 5551111 in");
        device.coverClose();
        device.swipe("home_menu", "right");
        assertTrue(device.screen().contains("    RecentPhoneView2\n"));
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private List<String> numbers() {
        List<String> out = new ArrayList<String>();
        collect(device.find("vPager"), out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (v.isShown() && v.getGlobalVisibleRect(new Rect()) && v instanceof TextView && "contact_phone_number".equals(idName(v))) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private String idName(View v) {
        return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
    }

    /** Calls in the phone's call log with that condition. */
    private int calls(String where) {
        Cursor c = device.app().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, where, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void bothTabsListTheCallsOpeningMarksMissedOnesReadAndATapDials() {
        assertEquals("[5551111, 5559876]", numbers().toString());
        assertEquals(0, calls("type = 3 AND new = 1"));
        device.click("tv_tab_missed_calls");
        assertEquals("[5559876]", numbers().toString());

        device.click("5559876");
        assertTrue(device.screen().contains("phone: Calling 5559876"));
    }

    @Test
    public void longPressDeletesTheCallOrAddsTheCallerWhenTheCoverOpens() {
        device.click("tv_tab_missed_calls");
        device.longClick("5559876");
        device.click("Delete");
        assertEquals("[]", numbers().toString());
        assertEquals(0, calls("number = '5559876'"));

        device.click("tv_tab_recent_contacts");
        device.longClick("5551111");
        device.click("Add to contacts");
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("new-contact screen: user saved Contact 5551111"));
    }
}
