package com.raltavio.common.utils.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.device.Device;

/** The near/far and magnet decision that turns sensor readings into cover show/dismiss broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class WatchCoverControllerTest {
    private final Device device = new Device();
    private WatchCoverController controller;

    @Before
    public void start() {
        device.boot();
        controller = new WatchCoverController(device.app());
        controller.start();
        device.settle();
    }

    @After
    public void stop() {
        controller.stop();
        device.shutdown();
    }

    /** The cover broadcasts sent since the last call, shortened to their last word (near, far, show, dismiss). */
    private List<String> sent() {
        List<String> out = new ArrayList<String>();
        for (Intent intent : shadowOf(device.app()).getBroadcastIntents()) {
            if (intent.getAction().startsWith("com.raltavio.Action.watch.")) {
                out.add(intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1));
            }
        }
        shadowOf(device.app()).clearBroadcastIntents();
        return out;
    }

    @Test
    public void withMagnetNearAloneIsNotEnoughTheFieldMustSwing() {
        WatchCoverController.setMagnet(true);
        device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_NEAR, 0, 0);
        device.waitSeconds(1);
        assertEquals(Arrays.asList("near"), sent());
        device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_FAR, 0, 0);
        assertEquals(Arrays.asList("far", "dismiss"), sent());

        device.coverClose();
        assertEquals(Arrays.asList("near", "show"), sent());
        device.coverOpen();
        assertEquals(Arrays.asList("far", "dismiss"), sent());
    }

    @Test
    public void withoutMagnetNearShowsAfterHalfASecondUnlessFarComesFirst() {
        WatchCoverController.setMagnet(false);
        device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_NEAR, 0, 0);
        device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_FAR, 0, 0);
        device.waitSeconds(1);
        assertEquals(Arrays.asList("near", "far", "dismiss"), sent());

        device.sensor(Sensor.TYPE_PROXIMITY, Device.PROXIMITY_NEAR, 0, 0);
        device.waitSeconds(1);
        assertEquals(Arrays.asList("near", "show"), sent());
    }

    @Test
    public void screenOffWhileClosedDismissesAndScreenOnShowsAgain() {
        device.coverClose();
        sent();
        device.screenOff();
        assertEquals(Arrays.asList("dismiss"), sent());
        device.screenOn();
        assertEquals(Arrays.asList("show"), sent());
    }
}
