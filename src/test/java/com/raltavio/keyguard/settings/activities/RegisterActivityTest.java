package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import cc.pelbedor.plugs.Served;
import cc.pelbedor.plugs.auth.AuthPlug;

import com.raltavio.keyguard.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;
import stubs.device.cmd.Camera;

/** The stand-in's licence check refuses every code; the screen shows why and nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        Served.start();
        device = new Device().boot();
        shadowOf(device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        device.open("RegisterActivity");
    }

    @After
    public void tearDown() {
        device.shutdown();
    }

    @Test
    public void scannedCodeIsSentSignedAndTheRefusalShows() throws Exception {
        new Camera().run(device, new String[]{"qr", "khsn://ab12cd"});
        assertEquals("AB12CD", ((TextView) device.find("capture_edittext_regist_code")).getText().toString());
        expectRefusal("Registration failed: the code does not exist");
    }

    @Test
    public void typedCodeIsRefusedAndEmptyCodeIsCaught() throws Exception {
        device.type("capture_edittext_regist_code", "QX7K2M9P0A").click("capture_button_regist_commit");
        expectRefusal("Registration failed: the code does not exist");

        device.click("Cancel");
        TextView code = (TextView) device.find("capture_edittext_regist_code");
        code.setText("");
        device.click("capture_button_regist_commit").waitSeconds(2);
        assertNotNull(code.getError());
        assertFalse(device.screen().contains("Registration failed"));
    }

    @Test
    public void backAsksBeforeLeavingAndTheScreenWaitsForTheAnswer() {
        device.back();
        assertTrue(device.screen().contains("\"Leave without registering?\""));
        device.click("Cancel");
        assertFalse(device.screen().contains("Leave without registering?"));
        assertTrue(device.topActivity() instanceof RegisterActivity);
    }

    private void expectRefusal(final String text) throws Exception {
        Served.until(() -> device.settle().screen().contains("\"" + text + "\""));
        assertFalse(new AuthPlug(device.app()).IsValidated());
        assertEquals("", AppSettings.load(device.app()).get_regist_code());
    }
}
