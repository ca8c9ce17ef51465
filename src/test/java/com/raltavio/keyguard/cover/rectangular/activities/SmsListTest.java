package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.pelbedor.plugs.Served;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.device.Device;

/** The cover's message list (SmsListView) and the thread pager (ContactPagerView, SmsBoxView). */
@RunWith(RobolectricTestRunner.class)
public class SmsListTest {
    private final Device device = new Device();

    @Before
    public void start() {
        device.boot().launch().open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private boolean shows(String panel) {
        return device.screen().contains("    " + panel + "\n");
    }

    /** The texts of the views with that id in the list (or pager) that shows, top first. */
    private List<String> texts(String listId, String id) {
        List<String> out = new ArrayList<String>();
        collect(device.find(listId), device.app().getResources().getIdentifier(id, "id", device.app().getPackageName()), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private void toList() {
        device.coverClose();
        device.swipe("home_menu", "right");
        assertTrue(shows("SmsListView"));
    }

    @Test
    public void messagesShowInTheListAndTheirThreadNewestFirst() throws Exception {
        device.command("sms 10086 Hello there");
        toList();
        Served.until(() -> texts("sms_list", "name").toString().equals("[10086]"));
        assertEquals("[Hello there]", texts("sms_list", "content").toString());

        device.click("10086");
        assertTrue(shows("ContactPagerView"));
        device.command("sms 10086 Second one");
        Served.until(() -> texts("viewpager_boxlist", "messagedetail_row_text").toString().equals("[Second one, Hello there]"));
        device.command("sms 10010 Other sender");
        device.click("header_back");
        Served.until(() -> texts("sms_list", "name").toString().equals("[10010, 10086]"));
    }

    @Test
    public void theListLoadsFiveConversationsAtATime() throws Exception {
        for (int i = 1; i <= 7; i++) {
            device.command("sms 1380000000" + i + " Message " + i);
        }
        toList();
        ListView list = (ListView) device.find("sms_list");
        Served.until(() -> list.getCount() - list.getFooterViewsCount() == 5);
        device.swipe("sms_list", "up");
        device.swipe("sms_list", "up");
        Served.until(() -> list.getCount() - list.getFooterViewsCount() == 7);
        assertTrue(texts("sms_list", "name").contains("13800000001"));
    }

    @Test
    public void tapAndLongPressActions() throws Exception {
        device.command("sms 10086 Call me");
        toList();
        device.longClick("10086");
        device.click("Call");
        assertTrue(device.screen().contains("phone: Calling 10086"));
        device.command("call end");

        // A message from another number that arrives while the popup is open moves that row to the top.
        device.longClick("10086");
        device.command("sms 10010 Other sender");
        Served.until(() -> texts("sms_list", "name").toString().equals("[10010, 10086]"));
        device.click("Call");
        assertTrue(device.screen().contains("phone: Calling 10086"));
        device.command("call end");

        device.longClick("10086");
        device.click("Add to contacts");
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("new-contact screen: user saved Contact 10086"));

        // A tap opens the thread; once the cover opens, the phone's messaging app.
        toList();
        device.click("Call me");
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("typ=vnd.android-dir/mms-sms"));
    }
}
