package com.raltavio.keyguard.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import stubs.device.Device;

/** The light detector that dismisses the cover while the camera or the flashlight is used (Hongmi models). */
@RunWith(RobolectricTestRunner.class)
public class SensorServiceTest {
    private final Device device = new Device();

    @Before
    public void hongmi() {
        ShadowBuild.setModel("2014813");
        device.boot();
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private boolean lightWatched() {
        SensorManager manager = (SensorManager) device.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
        for (SensorEventListener listener : shadowOf(manager).getListeners()) {
            if (shadowOf(manager).hasListener(listener, light)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startKeepsTheServiceWithItsDetectorUntilStop() {
        SensorService.startSensorService(device.app(), "start");
        device.settle();
        assertNotNull(device.service(SensorService.class));
        assertTrue(lightWatched());

        SensorService.startSensorService(device.app(), "stop");
        device.settle();
        assertNull(device.service(SensorService.class));
        assertFalse(lightWatched());
    }

    @Test
    public void risingLightDismissesTheCover() {
        SensorService.startSensorService(device.app(), "start");
        device.sensor(Sensor.TYPE_LIGHT, 2f, 0, 0);
        shadowOf(device.app()).clearBroadcastIntents();
        device.sensor(Sensor.TYPE_LIGHT, 50f, 0, 0);
        boolean dismissed = false;
        for (Intent intent : shadowOf(device.app()).getBroadcastIntents()) {
            dismissed |= "com.raltavio.Action.watch.cover.dismiss".equals(intent.getAction());
        }
        assertTrue(dismissed);
        assertFalse(lightWatched());
    }
}
