package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import cc.pelbedor.plugs.Served;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.device.Device;
import stubs.server.StandInServer;

/** The call screen (AnswerPhoneView), the number marks after a stranger's call and the quick reply. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    private final Device device = new Device();

    @Before
    public void coverClosed() {
        device.boot().launch().open("SettingsMainActivity");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private boolean shows(String panel) {
        return device.screen().contains("    " + panel + "\n");
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private int callState() {
        return ((TelephonyManager) device.app().getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
    }

    private AudioManager audio() {
        return (AudioManager) device.app().getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void ringingCallShowsTheCallerAndSlidesAnswerThenEndIt() {
        device.command("contact Alice 13812345678");
        device.coverClose();
        device.command("call ring 13812345678");
        assertTrue(shows("AnswerPhoneView"));
        assertEquals("Alice", text("answerphone_name"));
        assertEquals("13812345678", text("answerphone_phonenumber"));

        device.swipe("answerphone_pick_call", "right");
        assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, callState());
        device.waitSeconds(1);
        assertTrue(text("answerphone_call_time").matches("\\d\\d:\\d\\d"));
        device.click("answerphone_mic_no_voice");
        assertTrue(audio().isMicrophoneMute());
        device.click("answerphone_loudspeaker");
        assertTrue(audio().isSpeakerphoneOn());

        device.swipe("answerphone_end_call", "left");
        assertEquals(TelephonyManager.CALL_STATE_IDLE, callState());
        // A contact's call ends on the call screen itself, which closes a moment later.
        assertEquals("Call finished", text("Call finished"));
        assertFalse(audio().isSpeakerphoneOn());
        assertFalse(audio().isMicrophoneMute());
        device.waitSeconds(3);
        assertFalse(shows("AnswerPhoneView"));
        assertFalse(shows("StrangePhoneNumberMarkView"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inChinaTheCallerComesWithThePlaceAndTheContactsPhoto() {
        device.command("contact Bob 13800138000 photo");
        device.coverClose();
        device.command("call ring 13800138000");
        assertEquals("Bob", text("answerphone_name"));
        assertEquals("北京", text("answerphone_address"));
        assertFalse(device.describe(device.find("answerphone_icon")).contains("<answerphone_head_icon>"));
        device.command("call end");
    }

    @Test
    public void strangersCallEndsWithMarksThatGoToTheServer() throws Exception {
        Served.start();
        final File marks = new File(StandInServer.defaultState(), "marks.txt");
        device.coverClose();
        device.command("call ring 13900001111");
        assertEquals("Unknown caller", text("answerphone_name"));
        device.swipe("answerphone_pick_call", "right");
        device.command("call end");
        assertTrue(shows("StrangePhoneNumberMarkView"));
        device.click("Advertising");
        Served.until(() -> marks.exists() && new String(Files.readAllBytes(marks.toPath()),
                StandardCharsets.UTF_8).contains("13900001111\t2\t"));
        device.settle();
        assertFalse(shows("StrangePhoneNumberMarkView"));
    }

    @Test
    public void addToContactsOpensTheContactsAppOnlyWhenTheCoverOpensSoon() {
        device.coverClose();
        device.command("call ring 13900002222");
        device.command("call end");
        device.click("Add to contacts");
        device.takeEvents();
        device.coverOpen();
        assertTrue(device.takeEvents().toString().contains("new-contact screen: user saved Contact 13900002222"));

        // Touched again after the tap: nothing opens.
        device.coverClose();
        device.command("call ring 13900004444");
        device.command("call end");
        device.click("Add to contacts");
        device.click("answerphone_icon");
        device.takeEvents();
        device.coverOpen();
        assertFalse(device.takeEvents().toString().contains("new-contact screen"));
    }

    @Test
    public void silenceAndQuickReplyWhileItRings() {
        device.coverClose();
        device.command("call ring 13900003333");
        device.click("answerphone_mute");
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertFalse(device.find("answerphone_mute").isEnabled());

        device.click("answerphone_send_message");
        assertTrue(shows("QuickReplyView"));
        assertEquals("Reply with a message", text("Reply with a message"));
        device.click("header_back");
        assertTrue(shows("AnswerPhoneView"));

        // The caller gives up: the ringer comes back.
        device.command("call end");
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
    }

    @Test
    public void callFromAMessageDialsThroughTheCallScreen() {
        device.command("sms 10086 Call me back");
        device.coverClose();
        device.swipe("home_menu", "right");
        device.click("10086");
        device.longClick("Call me back");
        device.click("Call");
        assertTrue(shows("AnswerPhoneView"));
        assertEquals("10086", text("answerphone_phonenumber"));
        assertTrue(device.screen().contains("phone: Calling 10086"));
        assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, callState());
        device.swipe("answerphone_end_call", "left");
        assertEquals(TelephonyManager.CALL_STATE_IDLE, callState());
    }
}
