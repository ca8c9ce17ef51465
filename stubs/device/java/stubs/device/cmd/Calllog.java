// Part of the device stand-in (stubs/device): "calllog NUMBER in|out|missed [MINUTES-AGO]", a past call in the
// phone's call log, as the phone writes it when a call ends: incoming and outgoing calls lasted a minute, a
// missed one is new and unread; the name is the contact's, if the number is one.
package stubs.device.cmd;

import android.provider.CallLog;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Calllog implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length < 2 || args.length > 3) {
            return "usage: calllog NUMBER in|out|missed [MINUTES-AGO]";
        }
        int type;
        switch (args[1]) {
            case "in":
                type = CallLog.Calls.INCOMING_TYPE;
                break;
            case "out":
                type = CallLog.Calls.OUTGOING_TYPE;
                break;
            case "missed":
                type = CallLog.Calls.MISSED_TYPE;
                break;
            default:
                return "usage: calllog NUMBER in|out|missed [MINUTES-AGO]";
        }
        long minutes = args.length == 3 ? Long.parseLong(args[2]) : 0;
        long date = Phone.now() - minutes * 60000L;
        Phone.logCall(device, args[0], type, date, type == CallLog.Calls.MISSED_TYPE ? 0 : 60, 0);
        device.waitSeconds(0.5);
        String name = Phone.contactName(device, args[0]);
        return "calllog: " + args[1] + " call " + (name != null ? name + " " : "") + args[0]
                + (minutes > 0 ? ", " + minutes + " min ago" : ", just now");
    }
}
