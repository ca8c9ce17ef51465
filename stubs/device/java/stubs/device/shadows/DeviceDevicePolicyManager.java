// Part of the device stand-in (stubs/device): the phone's device-policy service as the app meets it (registered
// in src/test/resources/robolectric.properties). On a booted stand-in phone, lockNow turns the screen off as well
// as locking it (as the power key does), and removing the app's admin tells the app's admin receiver
// (DEVICE_ADMIN_DISABLED), as a phone does. Without a booted phone it is Robolectric's. It is not part of the app.
package stubs.device.shadows;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;

import stubs.device.Phone;

@Implements(DevicePolicyManager.class)
public class DeviceDevicePolicyManager extends ShadowDevicePolicyManager {

    @Override
    @Implementation
    protected void lockNow() {
        super.lockNow();
        if (Phone.active() == null) {
            return;
        }
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    @Implementation
    protected void removeActiveAdmin(final ComponentName admin) {
        boolean wasActive = isAdminActive(admin);
        super.removeActiveAdmin(admin);
        if (Phone.active() == null || !wasActive) {
            return;
        }
        final Context app = RuntimeEnvironment.getApplication();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
            }
        });
    }
}
