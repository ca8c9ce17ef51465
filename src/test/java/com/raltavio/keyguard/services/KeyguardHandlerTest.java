package com.raltavio.keyguard.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raltavio.common.config.CoverHelper;
import com.raltavio.keyguard.settings.activities.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.device.AppPackage;
import stubs.device.Device;
import stubs.device.PackageRunner;

/** Cover type 5 (round), started under its package name: the CoverManager engine. */
@RunWith(PackageRunner.class)
@AppPackage("cc.pelbedor.kview.round")
public class KeyguardHandlerTest {
    private final Device device = new Device();

    @After
    public void powerOff() {
        device.shutdown();
    }

    @Test
    public void roundCoverShowsOnCloseAndGoesOnOpen() {
        device.boot().launch();
        assertEquals(5, CoverHelper.getCoverType());
        assertTrue(device.topActivity() instanceof RegisterActivity);
        device.open("RoundMainActivity");
        assertNotNull(device.service(KeyGuardService.class));

        device.coverClose();
        assertEquals(1, device.windows().size());
        assertNotNull(device.find("round_clock"));
        device.coverOpen();
        assertTrue(device.windows().isEmpty());
    }
}
