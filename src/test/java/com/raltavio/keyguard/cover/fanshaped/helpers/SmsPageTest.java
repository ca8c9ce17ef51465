package com.raltavio.keyguard.cover.fanshaped.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** The fan-shaped cover's SMS page: two messages a page, the SMS app when the cover opens. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.fanshaped")
public class SmsPageTest {
    private final Device device = new Device();

    @Before
    public void threeMessages() {
        device.boot().launch();
        device.open("FanshapedMainActivity");
        device.command("contact Ann 13800138000");
        device.command("sms 13800138000 First");
        device.command("sms 13900139000 Second");
        device.command("sms 10086 Third");
        device.coverClose();
        device.swipe("lockbutton_home_unlock", "right");
        device.click("fsb_btn_sms").waitSeconds(1);
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void twoMessagesAPageAndATapOpensTheSmsAppWhenTheCoverOpens() {
        assertEquals("10086", text("sms_tv_name1"));
        assertEquals("Third", text("sms_tv_content1"));
        assertEquals("Second", text("sms_tv_content2"));
        assertNotNull(device.find("sms_iv_unread1"));

        device.swipe("fanshaped_sms_pager", "left").waitSeconds(1);
        assertEquals("Ann", text("sms_tv_name1"));
        assertEquals("First", text("sms_tv_content1"));

        device.click("sms_rl1");
        assertEquals("Open the cover to read messages", text("tv_tip_txt"));
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("com.android.mms/.ui.ConversationList"));
    }

    @Test
    public void aNewMessageReloadsThePageAndTheEdgesTellSo() {
        device.command("sms 13700137000 Fourth");
        assertEquals("Fourth", text("sms_tv_content1"));
        assertEquals("Third", text("sms_tv_content2"));

        device.swipe("fanshaped_sms_pager", "right");
        assertEquals("This is the first page", text("tv_tip_txt"));

        // Without a tap, opening the cover opens nothing.
        device.waitSeconds(4);
        device.takeEvents();
        device.coverOpen();
        assertEquals("[]", device.takeEvents().toString());
    }
}
