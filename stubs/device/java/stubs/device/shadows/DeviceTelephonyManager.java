// Part of the device stand-in (stubs/device): the phone's telephony as the app's TelephonyManagers meet it
// (registered in src/test/resources/robolectric.properties). On a booted stand-in phone, every TelephonyManager
// of a SIM (whatever context made it) shares that SIM's listeners, call state and signal (stubs.device.Phone),
// as on a phone; without a booted phone it is Robolectric's.
package stubs.device.shadows;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubs.device.Phone;

@Implements(value = TelephonyManager.class, isInAndroidSdk = false)
public class DeviceTelephonyManager extends ShadowTelephonyManager {
    @RealObject
    private TelephonyManager real;

    @Override
    @Implementation
    protected void listen(PhoneStateListener listener, int events) {
        Phone phone = Phone.active();
        if (phone == null) {
            super.listen(listener, events);
        } else {
            phone.listen(real, listener, events);
        }
    }

    @Override
    @Implementation
    protected int getCallState() {
        Phone phone = Phone.active();
        return phone == null ? super.getCallState() : phone.callState(Phone.simOf(real));
    }

    @Override
    @Implementation
    protected int getCallStateForSubscription() {
        Phone phone = Phone.active();
        return phone == null ? super.getCallStateForSubscription() : phone.callState(Phone.simOf(real));
    }

    @Override
    @Implementation
    protected SignalStrength getSignalStrength() {
        Phone phone = Phone.active();
        return phone == null ? super.getSignalStrength() : phone.signalStrength(Phone.simOf(real));
    }
}
