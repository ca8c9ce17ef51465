// Part of the device stand-in (stubs/device): the "services" command, the phone's list of the app's running
// services (as the system's running-services page shows them).
package stubs.device.cmd;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Services implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        return "running services: " + (device.runningServices().isEmpty() ? "none" : device.runningServices());
    }
}
