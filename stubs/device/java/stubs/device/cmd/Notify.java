// Part of the device stand-in (stubs/device): notifications of the phone's other apps, as a notification
// listener of the app sees them. "notify PACKAGE TEXT" is a notification PACKAGE posts (its ticker text TEXT);
// "notify remove PACKAGE" takes that app's notifications away; "notify clear PACKAGE|ALL" is another app
// asking the app's listener to clear them (the broadcast .NotifyBag.ACTION_NOTIFY_COMMAND with command=clear
// and package_name). The phone binds the app's NotificationListenerService (the service of its manifest that
// answers android.service.notification.NotificationListenerService) on first use, as once the user has
// granted it notification access in the phone's settings. Each prints what the app broadcast in answer.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Notify implements DeviceCommand {
    private static final String USAGE = "usage: notify PACKAGE TEXT | notify remove PACKAGE | notify clear PACKAGE|ALL";

    @Override
    public String run(Device device, String[] args) throws Exception {
        if (args.length < 2) {
            return USAGE;
        }
        Listener listener = device.part(Listener.class);
        int before = shadowOf(device.app()).getBroadcastIntents().size();
        if (args[0].equals("remove")) {
            for (StatusBarNotification sbn : listener.service().getActiveNotifications()) {
                if (sbn.getPackageName().equals(args[1])) {
                    listener.service().cancelNotification(sbn.getKey());
                    listener.service().onNotificationRemoved(sbn);
                }
            }
        } else if (args[0].equals("clear") && args.length == 2) {
            listener.service();
            device.app().sendBroadcast(new Intent(".NotifyBag.ACTION_NOTIFY_COMMAND").putExtra("command", "clear")
                    .putExtra("package_name", args[1]));
        } else {
            String text = String.join(" ", Arrays.asList(args).subList(1, args.length));
            Notification n = new Notification.Builder(device.app()).setContentTitle(args[0]).setContentText(text)
                    .setTicker(text).setSmallIcon(android.R.drawable.sym_action_chat).build();
            StatusBarNotification sbn = new StatusBarNotification(args[0], args[0], ++listener.ids, null,
                    Process.myUid(), 0, n, Process.myUserHandle(), null, Phone.now());
            shadowOf(listener.service()).addActiveNotification(sbn);
            listener.service().onNotificationPosted(sbn);
        }
        device.waitSeconds(0.5);
        List<Intent> sent = shadowOf(device.app()).getBroadcastIntents();
        List<String> answers = new ArrayList<String>();
        for (Intent intent : sent.subList(Math.min(before, sent.size()), sent.size())) {
            if (intent.getAction() != null && intent.getAction().startsWith(".NotifyBag.ACTION_NOTIFY_")
                    && !intent.getAction().endsWith("COMMAND")) {
                answers.add(intent.getAction() + " " + intent.getExtras());
            }
        }
        return "notify: " + (answers.isEmpty() ? "the app broadcast nothing" : "the app broadcast " + answers)
                + "; " + listener.service().getActiveNotifications().length + " notifications of other apps";
    }

    /** The app's notification listener, bound by the phone on first use. */
    static final class Listener {
        final Device device;
        NotificationListenerService service;
        int ids;

        Listener(Device device) {
            this.device = device;
        }

        NotificationListenerService service() throws ClassNotFoundException {
            if (service == null) {
                Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(device.app().getPackageName());
                List<ResolveInfo> found = device.app().getPackageManager().queryIntentServices(bind, 0);
                if (found.isEmpty()) {
                    throw new IllegalStateException("the app has no notification listener in its manifest");
                }
                Class<? extends NotificationListenerService> type = Class.forName(found.get(0).serviceInfo.name)
                        .asSubclass(NotificationListenerService.class);
                service = Robolectric.buildService(type, bind).create().get();
                service.onListenerConnected();
            }
            return service;
        }
    }
}
