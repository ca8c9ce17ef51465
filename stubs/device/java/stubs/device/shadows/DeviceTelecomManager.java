// Part of the device stand-in (stubs/device): the phone's telecom service as the app meets it (registered in
// src/test/resources/robolectric.properties). Robolectric's own TelecomManager does nothing on
// acceptRingingCall/endCall; on a booted stand-in phone these answer, reject or end its calls, and the ringing
// and in-call state is the phone's (stubs.device.Phone). Without a booted phone it is Robolectric's.
package stubs.device.shadows;

import android.telecom.TelecomManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import stubs.device.Phone;

@Implements(value = TelecomManager.class, isInAndroidSdk = false)
public class DeviceTelecomManager extends ShadowTelecomManager {

    @Override
    @Implementation
    protected void acceptRingingCall() {
        Phone phone = Phone.active();
        if (phone == null) {
            super.acceptRingingCall();
        } else {
            phone.telecomAccept();
        }
    }

    @Override
    @Implementation
    public boolean endCall() {
        Phone phone = Phone.active();
        return phone == null ? super.endCall() : phone.telecomEnd();
    }

    @Override
    @Implementation
    public boolean isRinging() {
        Phone phone = Phone.active();
        return phone == null ? super.isRinging() : phone.isRinging();
    }

    @Override
    @Implementation
    protected boolean isInCall() {
        Phone phone = Phone.active();
        return phone == null ? super.isInCall() : phone.isInCall();
    }

    @Override
    @Implementation
    public int getCallState() {
        Phone phone = Phone.active();
        return phone == null ? super.getCallState() : phone.callState();
    }
}
