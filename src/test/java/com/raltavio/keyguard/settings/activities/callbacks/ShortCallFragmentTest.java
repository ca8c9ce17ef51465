package com.raltavio.keyguard.settings.activities.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.device.Device;

/** A quick-dial slot gets a contact picked from the phone's contacts; the cover's quick-dial page shows it. */
@RunWith(RobolectricTestRunner.class)
public class ShortCallFragmentTest {
    private final Device device = new Device().boot();

    @After
    public void powerOff() {
        device.shutdown();
    }

    /** Whether the window tree holds a text view (shown or on a page not in front) with that text. */
    private static boolean holds(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (holds(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pickedContactFillsTheSlotAndTheCoverShowsIt() {
        device.command("contact Bob 13900000002");
        device.command("contact Alice 13800000001");
        device.open("SettingsMainActivity").swipe("layout_container", "up").click("Frequent contacts");
        assertTrue(device.screen().contains("\"Frequent contacts\""));

        device.click("Add");
        assertTrue(device.takeEvents().toString().contains("picker: user picked"));
        assertTrue(device.screen().contains("\"Alice\\n13800000001\""));
        Map slots = ContactSettings.getAllContacts();
        assertEquals("13800000001", ((ContactInfo) slots.get(0)).getPhonenumber());

        device.back().coverClose();
        boolean shown = false;
        for (View root : device.windows()) {
            shown |= holds(root, "Alice");
        }
        assertTrue(shown);
        device.coverOpen();

        device.click("Frequent contacts").longClick("Alice\n13800000001");
        assertTrue(device.screen().contains("\"Add\""));
        String cleared = ((ContactInfo) ContactSettings.getAllContacts().get(0)).getPhonenumber();
        assertTrue(cleared == null || cleared.isEmpty());
    }
}
