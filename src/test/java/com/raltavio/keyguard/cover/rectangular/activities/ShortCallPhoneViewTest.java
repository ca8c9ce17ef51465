package com.raltavio.keyguard.cover.rectangular.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltavio.common.utils.preferences.ContactSettings;
import com.raltavio.keyguard.cover.rectangular.activities.entity.ContactInfo;
import com.raltavio.keyguard.settings.activities.SettingShortCallPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

/** The quick-dial page: six slots of ContactSettings; a filled one dials, an empty one is set up on the phone. */
@RunWith(RobolectricTestRunner.class)
public class ShortCallPhoneViewTest {
    private final Device device = new Device();

    @Before
    public void serviceOnWithAContact() {
        device.boot().launch().open("SettingsMainActivity");
        device.command("contact Alice Smith 5551234");
    }

    @After
    public void powerOff() {
        device.shutdown();
    }

    private void toQuickDial() {
        device.coverClose();
        device.swipe("home_menu", "right");
        device.swipe("toplayout", "right");
        assertTrue(device.screen().contains("ShortCallPhoneView"));
    }

    private String tip() {
        return device.screen().replaceAll("(?s).*LiteToastView\n\\s*TextView \"([^\"]*)\".*|(?s).*", "$1");
    }

    @Test
    public void emptySlotAsksToOpenTheCoverThenSetsItUp() {
        toQuickDial();
        assertEquals(6, device.screen().split("contact_name \"Add\"").length - 1);
        device.click("shortcut_callphone_gridview_item_contact_name");
        assertEquals("Open the cover to set a contact", tip());
        device.longClick("shortcut_callphone_gridview_item_contact_name");
        assertEquals("Open the cover to set a contact", tip());

        // Opening the cover opens the slot's setting, where the phone's picker gives the contact.
        device.coverOpen();
        assertTrue(device.topActivity() instanceof SettingShortCallPhoneActivity);
        assertEquals("5551234", ((ContactInfo) ContactSettings.getAllContacts().get(0)).getPhonenumber());

        // The setting stays open; the next empty slot, asked for from the cover, is the one set up.
        toQuickDial();
        device.click("Add");
        device.coverOpen();
        assertEquals("5551234", ((ContactInfo) ContactSettings.getAllContacts().get(1)).getPhonenumber());
    }

    @Test
    public void filledSlotPlacesTheCall() {
        ContactInfo alice = new ContactInfo();
        alice.setName("Alice Smith");
        alice.setPhonenumber("5551234");
        ContactSettings.addContact(alice, 2);
        toQuickDial();
        device.click("Alice Smith");
        assertEquals("Dialling…", tip());
        assertTrue(device.screen().contains("phone: Calling 5551234"));
    }
}
