// Part of the device stand-in (stubs/device): the phone's "display over other apps" settings page, answered
// as a user who switches it on and goes back.
package stubs.device.system;

import android.content.Intent;

import org.robolectric.shadows.ShadowSettings;

import stubs.device.Device;
import stubs.device.SystemScreen;

public class ManageOverlayPermission implements SystemScreen {
    @Override
    public Answer open(Device device, Intent intent) {
        ShadowSettings.setCanDrawOverlays(true);
        device.event("overlay settings page: user allowed drawing over other apps");
        return Answer.ok();
    }
}
