// Part of the device stand-in (stubs/device): the "broadcast ACTION" command, a broadcast the system sends
// (e.g. android.intent.action.LOCALE_CHANGED or android.intent.action.BOOT_COMPLETED).
package stubs.device.cmd;

import android.content.Intent;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Broadcast implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length != 1) {
            throw new IllegalArgumentException("usage: broadcast ACTION");
        }
        device.broadcast(new Intent(args[0]));
        return "sent " + args[0];
    }
}
