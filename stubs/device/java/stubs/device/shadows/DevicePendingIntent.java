// Part of the device stand-in (stubs/device): PendingIntents as the phone's system keeps them (registered in
// src/test/resources/robolectric.properties). The system takes a copy of the Intent when a broadcast
// PendingIntent is made, so a caller that goes on to change its Intent (another extra for the next button of
// a notification) does not change the PendingIntents it already made. Robolectric's own keeps the caller's
// Intent object.
package stubs.device.shadows;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

@Implements(PendingIntent.class)
public class DevicePendingIntent extends ShadowPendingIntent {

    @Implementation
    protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getBroadcast(context, requestCode, intent == null ? null : new Intent(intent), flags);
    }
}
