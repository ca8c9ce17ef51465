package com.raltavio.common.utils.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.device.Device;

/** The notification mirror: other apps' notifications go out as the app's own broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class NotifyListenerServiceTest {
    private final Device device = new Device();

    @Before
    public void bootAndTwoNotifications() {
        device.boot();
        device.command("notify com.tencent.mm Hello from Ann");
        device.command("notify com.facebook.katana A like");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private Intent last(String action) {
        List<Intent> sent = shadowOf(device.app()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void postedAndRemovedNotificationsGoOutAsBroadcasts() {
        Intent posted = last(".NotifyBag.ACTION_NOTIFY_POSTED");
        assertEquals("com.facebook.katana", posted.getStringExtra("package_name"));
        assertEquals("A like", posted.getStringExtra("text"));
        assertEquals(device.app().getPackageName(), posted.getPackage());

        device.command("notify remove com.tencent.mm");
        Intent canceled = last(".NotifyBag.ACTION_NOTIFY_CANCELED");
        assertEquals("com.tencent.mm", canceled.getStringExtra("package_name"));
        assertEquals("Hello from Ann", canceled.getStringExtra("text"));
    }

    @Test
    public void clearTakesTheNamedPackagesNotificationsOrAll() {
        String answer = device.command("notify clear com.tencent.mm");
        assertTrue(answer, answer.endsWith("; 1 notifications of other apps"));
        assertEquals("com.tencent.mm", last(".NotifyBag.ACTION_NOTIFY_CANCELED").getStringExtra("package_name"));

        answer = device.command("notify clear ALL");
        assertTrue(answer, answer.endsWith("; 0 notifications of other apps"));
        assertEquals("com.facebook.katana", last(".NotifyBag.ACTION_NOTIFY_CANCELED").getStringExtra("package_name"));
    }
}
