// Part of the device stand-in (stubs/device): the phone's in-call screen, which an app's ACTION_CALL (tel:NUMBER)
// opens: the phone dials at once (NEW_OUTGOING_CALL, then SIM 1 off hook) and shows "Calling NUMBER" until the
// call ends ("call end", or the app's TelecomManager.endCall), which logs it as an outgoing call.
package stubs.device.system;

import android.content.Intent;

import stubs.device.Device;
import stubs.device.Phone;
import stubs.device.SystemScreen;

public class Call implements SystemScreen {
    @Override
    public Answer open(Device device, Intent intent) {
        String number = intent.getData() == null ? "" : intent.getData().getSchemeSpecificPart();
        if (number == null || number.isEmpty()) {
            device.event("in-call screen: no number to call");
            return Answer.cancelled();
        }
        device.event("in-call screen: " + device.part(Phone.class).dial(number));
        return Answer.ok();
    }
}
