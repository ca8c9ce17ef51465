// Part of the device stand-in (stubs/device): the time that android.text.format.Time reads (registered in
// src/test/resources/robolectric.properties). On a booted stand-in phone, Time.setToNow() gives the time in the
// Time's zone as the app's java.util clock reads it, in place of Robolectric's own clock; a Time of the phone's
// zone shows the time that the clock command set (Phone.setWallClock, Phone.localZone). Without a booted phone
// it is the platform's. It is not part of the app.
package stubs.device.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.format.Time;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Calendar;
import java.util.GregorianCalendar;

import stubs.device.Phone;

@Implements(Time.class)
public class DeviceTime {
    @RealObject
    private Time time;

    @Implementation
    protected void setToNow() {
        if (Phone.active() == null) {
            reflector(TimeReflector.class, time).setToNow();
            return;
        }
        Calendar now = new GregorianCalendar(Phone.localZone(time.timezone));
        time.set(now.get(Calendar.SECOND), now.get(Calendar.MINUTE), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH), now.get(Calendar.YEAR));
    }

    @ForType(Time.class)
    interface TimeReflector {
        @Direct
        void setToNow();
    }
}
