// Part of the device stand-in (stubs/device): "clock HH:MM" or "clock YYYY-MM-DD HH:MM", the user sets the
// phone's clock. Under Robolectric the app reads the computer's clock (its classes are not instrumented), so
// the stand-in moves the local time the app shows (the default time zone, Phone.setWallClock): HH:MM is that
// time on the date the phone shows, a date must be within 24 days of the computer's. The system then sends
// TIME_SET, and TIME_TICK as the minute changes (as it does every minute).
package stubs.device.cmd;

import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Clock implements DeviceCommand {
    static final long DAY = 24L * 3600 * 1000;

    @Override
    public String run(Device device, String[] args) throws ParseException {
        long now = Phone.now();
        long local;
        if (args.length == 1 && args[0].matches("\\d{1,2}:\\d{2}")) {
            String[] hm = args[0].split(":");
            int h = Integer.parseInt(hm[0]), m = Integer.parseInt(hm[1]);
            if (h > 23 || m > 59) {
                return "clock: no such time " + args[0];
            }
            long shown = now + TimeZone.getDefault().getOffset(now);
            local = Math.floorDiv(shown, DAY) * DAY + (h * 60L + m) * 60000L;
        } else if (args.length == 2) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            local = f.parse(args[0] + " " + args[1]).getTime();
        } else {
            return "usage: clock HH:MM | clock YYYY-MM-DD HH:MM";
        }
        if (!Phone.setWallClock(local)) {
            return "clock: the stand-in moves the phone's clock by up to 24 days from the computer's";
        }
        device.broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        return "clock: " + new SimpleDateFormat("yyyy-MM-dd HH:mm EEE", Locale.ROOT).format(new Date(Phone.now()))
                + ", TIME_SET sent";
    }
}
