// Part of the device stand-in (stubs/device): a command of the start command (DeviceMain) beyond the
// built-in ones. The first word of a line, capitalized, names the class stubs.device.cmd.<Word>
// (e.g. "power" -> stubs.device.cmd.Power); it gets the other words.
package stubs.device;

public interface DeviceCommand {
    /** Runs the command on the device; returns a line to print before the screen, or null. */
    String run(Device device, String[] args) throws Exception;
}
