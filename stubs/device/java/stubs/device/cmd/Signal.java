// Part of the device stand-in (stubs/device): "signal SIM LEVEL", the mobile signal of SIM 1 or 2 falls or
// rises to LEVEL bars (0 to 4); that SIM's PhoneStateListeners hear the new SignalStrength (an LTE cell whose
// RSRP gives that level), as the phone's telephony tells them.
package stubs.device.cmd;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Signal implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length != 2) {
            return "usage: signal SIM LEVEL (SIM 1 or 2, LEVEL 0 to 4 bars)";
        }
        String said = device.part(Phone.class).signal(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        device.waitSeconds(0.5);
        return said;
    }
}
