// Part of the device stand-in (stubs/device): "notifications", the phone's notification shade: each notification
// the app has posted (id, ongoing or not, its title and text, or the views of its custom layouts as the shade
// draws them, the expanded one too). "notifications click ID" taps a view of a notification (its button),
// which sends the PendingIntent the app set on it, as the shade does.
package stubs.device.cmd;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Notifications implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        NotificationManager nm = (NotificationManager) device.app().getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] posted = nm.getActiveNotifications();
        if (args.length == 2 && args[0].equals("click")) {
            for (int i = posted.length - 1; i >= 0; i--) {
                for (RemoteViews layout : layouts(posted[i].getNotification())) {
                    View shown = layout.apply(device.app(), new FrameLayout(device.app()));
                    View target = find(device, shown, args[1]);
                    if (target != null) {
                        target.performClick();
                        device.waitSeconds(0.5);
                        return "notifications: tapped " + args[1] + " of notification " + posted[i].getId();
                    }
                }
            }
            throw new IllegalArgumentException("no notification has a view " + args[1]);
        }
        if (args.length != 0) {
            return "usage: notifications | notifications click ID";
        }
        if (posted.length == 0) {
            return "notifications: none";
        }
        StringBuilder out = new StringBuilder("notifications:");
        for (StatusBarNotification sbn : posted) {
            Notification n = sbn.getNotification();
            out.append("\n  notification ").append(sbn.getId())
                    .append((n.flags & Notification.FLAG_ONGOING_EVENT) != 0 ? " (ongoing)" : "");
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (title != null || text != null) {
                out.append(" \"").append(title).append("\" \"").append(text).append('"');
            }
            boolean expanded = false;
            for (RemoteViews layout : layouts(n)) {
                out.append(expanded ? "\n    expanded:" : "");
                dump(device, layout.apply(device.app(), new FrameLayout(device.app())), 2, out);
                expanded = true;
            }
        }
        return out.toString();
    }

    private static RemoteViews[] layouts(Notification n) {
        if (n.contentView != null && n.bigContentView != null) {
            return new RemoteViews[]{n.contentView, n.bigContentView};
        }
        return n.contentView != null ? new RemoteViews[]{n.contentView} : new RemoteViews[0];
    }

    private static void dump(Device device, View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append('\n');
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(device.describe(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(device, group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static View find(Device device, View view, String id) {
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                if (id.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException e) {
                // an id without a name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(device, group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
