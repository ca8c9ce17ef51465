// Part of the device stand-in (stubs/device): the "power" command, the phone's power key. Screen on: it goes
// off and the lock screen engages. Screen off: it lights again (still locked until something dismisses it).
package stubs.device.cmd;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Power implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (device.isScreenOn()) {
            device.screenOff();
            return "screen off, locked";
        }
        device.screenOn();
        return "screen on" + (device.isLocked() ? ", locked" : "");
    }
}
