// Part of the device stand-in (stubs/device): the phone's notification system as a NotificationListenerService
// of the app meets it (registered in src/test/resources/robolectric.properties). When the listener asks the
// system to cancel a notification of another app (by package, tag and id, or all of them), the notification
// goes and the listener is told of its removal (onNotificationRemoved), as on a phone. Robolectric's own
// ignores the per-package cancel of an unbound listener and tells nothing.
package stubs.device.shadows;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNotificationListenerService;

@Implements(NotificationListenerService.class)
public class DeviceNotificationListener extends ShadowNotificationListenerService {
    @RealObject
    private NotificationListenerService real;

    @Implementation
    protected void cancelNotification(String pkg, String tag, int id) {
        for (StatusBarNotification sbn : real.getActiveNotifications()) {
            if (sbn.getPackageName().equals(pkg) && sbn.getId() == id
                    && (tag == null ? sbn.getTag() == null : tag.equals(sbn.getTag()))) {
                super.cancelNotification(sbn.getKey());
                removed(sbn);
            }
        }
    }

    @Override
    @Implementation
    protected void cancelAllNotifications() {
        StatusBarNotification[] all = real.getActiveNotifications();
        super.cancelAllNotifications();
        for (StatusBarNotification sbn : all) {
            removed(sbn);
        }
    }

    private void removed(final StatusBarNotification sbn) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                real.onNotificationRemoved(sbn);
            }
        });
    }
}
