// Part of the device stand-in (stubs/device): the phone's document picker (ACTION_GET_CONTENT), answered as the
// pickers of stubs.device.system.Pick are: for image/* the user taps the newest picture.
package stubs.device.system;

public class GetContent extends Pick {
}
