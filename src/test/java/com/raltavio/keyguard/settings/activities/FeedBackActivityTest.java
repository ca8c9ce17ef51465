package com.raltavio.keyguard.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cc.pelbedor.plugs.Served;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.device.Device;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private Device device;

    @Before
    public void setUp() throws Exception {
        Served.start();
        device = new Device().boot();
        device.open("FeedBackActivity");
    }

    @After
    public void tearDown() {
        device.shutdown();
    }

    @Test
    public void feedbackReachesTheServerAndTheScreenConfirmsAndCloses() throws Exception {
        String text = "Cover stays dark " + System.nanoTime();
        device.type("et_contact_type", "ann@example.org").type("et_problem_content", text).click("bt_problem_commit");

        Served.until(() -> "Feedback sent. Thank you".equals(Served.lastToast()));
        device.waitSeconds(1.2);
        assertFalse(device.topActivity() instanceof FeedBackActivity);
        String stored = new String(Files.readAllBytes(new File(StandInServer.defaultState(), "feedback.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(stored.contains("ann@example.org\t" + text));
    }

    @Test
    public void emptyTextIsRefusedBeforeSending() {
        device.type("et_contact_type", "ann@example.org").type("et_problem_content", "   ").click("bt_problem_commit");

        assertEquals("Please describe the problem", Served.lastToast());
        assertTrue(device.topActivity() instanceof FeedBackActivity);
    }
}
