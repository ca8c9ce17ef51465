// Part of the device stand-in (stubs/device): the phone's "activate device admin" prompt, answered as a user
// who taps Activate: the admin becomes active and its receiver gets DEVICE_ADMIN_ENABLED.
package stubs.device.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import stubs.device.Device;
import stubs.device.SystemScreen;

public class AddDeviceAdmin implements SystemScreen {
    @Override
    public Answer open(Device device, Intent intent) {
        ComponentName admin = intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        DevicePolicyManager dpm = (DevicePolicyManager) device.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (admin == null) {
            device.event("device-admin prompt without an admin component: cancelled");
            return Answer.cancelled();
        }
        if (dpm.isAdminActive(admin)) {
            return Answer.ok();
        }
        shadowOf(dpm).setActiveAdmin(admin);
        device.event("device-admin prompt: user tapped Activate for " + admin.getShortClassName());
        device.app().sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        return Answer.ok();
    }
}
