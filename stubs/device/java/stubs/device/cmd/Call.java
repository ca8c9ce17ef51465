// Part of the device stand-in (stubs/device): "call ring NUMBER [SIM]", "call answer", "call end", a phone call
// as the phone's telephony gives it (stubs.device.Phone): a call from NUMBER rings on SIM 1 (or 2), the user
// answers it on the phone, and it ends (a ringing call that ends was missed; one that went on is logged as
// incoming or outgoing with its length). The app's answer/end through TelecomManager and its own calls
// (ACTION_CALL) act on the same calls.
package stubs.device.cmd;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Call implements DeviceCommand {
    static final String USAGE = "usage: call ring NUMBER [SIM] | call answer | call end";

    @Override
    public String run(Device device, String[] args) {
        if (args.length == 0) {
            return USAGE;
        }
        Phone phone = device.part(Phone.class);
        String said;
        if (args[0].equals("ring") && (args.length == 2 || args.length == 3)) {
            said = phone.ring(args[1], args.length == 3 ? Integer.parseInt(args[2]) : 1);
        } else if (args[0].equals("answer") && args.length == 1) {
            said = phone.answer();
        } else if (args[0].equals("end") && args.length == 1) {
            said = phone.end();
        } else {
            return USAGE;
        }
        device.waitSeconds(0.5);
        return said;
    }
}
