package com.raltavio.keyguard.cover.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The round cover's call log and SMS list: rows, pull to refresh, and what a row tap does. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class RoundListsTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void menu() {
        device.boot().launch();
        device.open("RoundMainActivity");
        device.command("contact Anna Berg 5551234");
    }

    private ListView list() {
        return (ListView) device.find("android:list");
    }

    @Test
    public void callLogListsCallsPullRefreshesAndARowDials() {
        menu();
        device.command("calllog 5551234 in 5");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_phone_records").waitSeconds(0.5);
        assertEquals(1, list().getCount());
        assertNotNull(device.find("round_iv_commingcall"));

        device.command("calllog 5559876 missed");
        assertEquals(1, list().getCount());
        device.swipe("lv_item_news", "down");
        assertEquals(2, list().getCount());
        assertNotNull(device.find("round_iv_misscommingcall"));

        device.click("Anna Berg");
        assertTrue(device.takeEvents().toString().contains("calling 5551234"));
        assertEquals("5551234", ((TextView) device.find("tv_round_contact_number")).getText().toString());
    }

    @Test
    public void callLogRowThatCannotBeDialledShowsTheResultForASecond() {
        menu();
        device.command("calllog private in");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_phone_records").waitSeconds(0.5);
        list().performItemClick(list().getChildAt(0), 0, 0);
        device.waitSeconds(0.05);
        TextView tip = (TextView) device.find("round_listview_text");
        assertEquals(device.app().getString(R.string.call_result_illegal_number), tip.getText().toString());
        device.waitSeconds(1);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void smsListPullRefreshesAndARowOpensTheSmsAppWhenTheCoverOpens() {
        menu();
        device.command("sms 5551234 Hello there");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_message").waitSeconds(0.5);
        assertEquals(1, list().getCount());
        assertNotNull(device.find("Hello there"));

        device.command("sms 5559876 Second one");
        device.swipe("lv_item_news", "down");
        assertEquals(2, list().getCount());

        list().performItemClick(list().getChildAt(0), 0, 0);
        device.waitSeconds(0.05);
        assertEquals(device.app().getString(R.string.str_please_open_to_see_sms) + ">",
                ((TextView) device.find("round_listview_text")).getText().toString());
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("typ=vnd.android-dir/mms-sms"));
    }

    @Test
    public void smsRowTapExpiresWhenTheCoverStaysClosedOverThreeSeconds() throws Exception {
        menu();
        device.command("sms 5551234 Hello there");
        device.coverClose();
        device.click("vg_round_cover").click("round_function_message").waitSeconds(0.5);
        list().performItemClick(list().getChildAt(0), 0, 0);
        Thread.sleep(3100); // the app reads the computer's clock for this
        device.takeEvents();
        device.coverOpen();
        assertTrue(!device.takeEvents().toString().contains("mms-sms"));
    }
}
