// Part of the device stand-in (stubs/device): the phone's runtime-permission prompt, answered as a user who
// taps "allow" for each permission: all are granted and the answer goes back to the asking activity.
package stubs.device.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import stubs.device.Device;
import stubs.device.SystemScreen;

public class RequestPermissions implements SystemScreen {
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @Override
    public Answer open(Device device, Intent intent) {
        String[] names = intent.getStringArrayExtra(NAMES);
        if (names == null) {
            names = new String[0];
        }
        shadowOf(device.app()).grantPermissions(names);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        device.event("permission prompt: user allowed " + names.length + " permissions");
        return new Answer(Activity.RESULT_OK, new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
    }
}
