// Part of the device stand-in (stubs/device): "battery LEVEL plugged|unplugged|ac|usb|wireless", the phone's
// battery as its battery service reports it: the sticky ACTION_BATTERY_CHANGED (level, scale 100, plugged,
// status charging/full/discharging), ACTION_POWER_CONNECTED/DISCONNECTED when the charger comes or goes,
// ACTION_BATTERY_LOW once the level falls to the platform's warning level (config_lowBatteryWarningLevel)
// without a charger, and ACTION_BATTERY_OKAY once it is back above that level plus 5 or charging.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Battery implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length != 2) {
            return "usage: battery LEVEL plugged|unplugged|ac|usb|wireless";
        }
        int level = Integer.parseInt(args[0]);
        if (level < 0 || level > 100) {
            return "battery: LEVEL is 0 to 100";
        }
        int plugged;
        switch (args[1]) {
            case "plugged":
            case "ac":
                plugged = BatteryManager.BATTERY_PLUGGED_AC;
                break;
            case "usb":
                plugged = BatteryManager.BATTERY_PLUGGED_USB;
                break;
            case "wireless":
                plugged = BatteryManager.BATTERY_PLUGGED_WIRELESS;
                break;
            case "unplugged":
                plugged = 0;
                break;
            default:
                return "usage: battery LEVEL plugged|unplugged|ac|usb|wireless";
        }
        Intent before = device.app().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int oldLevel = before == null ? 100 : before.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
        int oldPlugged = before == null ? 0 : before.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int warning = lowWarningLevel();
        boolean wasLow = before == null ? oldLevel <= warning
                : before.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, oldPlugged == 0 && oldLevel <= warning);
        boolean low = plugged == 0 && (level <= warning || (wasLow && level < warning + 5));
        int status = plugged == 0 ? BatteryManager.BATTERY_STATUS_DISCHARGING
                : level >= 100 ? BatteryManager.BATTERY_STATUS_FULL : BatteryManager.BATTERY_STATUS_CHARGING;

        BatteryManager bm = (BatteryManager) device.app().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(bm).setIsCharging(status == BatteryManager.BATTERY_STATUS_CHARGING);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, status);
        device.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_BATTERY_LOW, low)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3600 + level * 6).putExtra(BatteryManager.EXTRA_TEMPERATURE, 290)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        StringBuilder said = new StringBuilder("battery: " + level + "%, "
                + (plugged == 0 ? "unplugged" : "plugged (" + args[1] + ")"));
        if (plugged != 0 && oldPlugged == 0) {
            device.app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            said.append(", power connected");
        } else if (plugged == 0 && oldPlugged != 0) {
            device.app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
            said.append(", power disconnected");
        }
        if (low && !wasLow) {
            device.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
            said.append(", battery low (warning level ").append(warning).append("%)");
        } else if (!low && wasLow) {
            device.app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_OKAY));
            said.append(", battery okay");
        }
        device.waitSeconds(0.5);
        return said.toString();
    }

    /** The platform's low-battery warning level (percent). */
    static int lowWarningLevel() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_lowBatteryWarningLevel", "integer", "android");
        return id == 0 ? 15 : system.getInteger(id);
    }
}
