// Part of the device stand-in (stubs/device), for the app's weather: where the phone is.
// "location LAT LON": the GPS and network providers report that fix as their last known location, and
// listeners waiting for updates get it.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;

import org.robolectric.shadows.ShadowLocationManager;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Location implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length != 2) {
            return "usage: location LAT LON";
        }
        double lat = Double.parseDouble(args[0]), lon = Double.parseDouble(args[1]);
        ShadowLocationManager lm = shadowOf((LocationManager) device.app().getSystemService(Context.LOCATION_SERVICE));
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            android.location.Location fix = new android.location.Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setTime(System.currentTimeMillis());
            lm.setLastKnownLocation(provider, fix);
            lm.simulateLocation(fix);
        }
        device.settle();
        return "location: the phone is at " + lat + ", " + lon;
    }
}
