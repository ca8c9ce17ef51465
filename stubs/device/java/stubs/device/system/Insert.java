// Part of the device stand-in (stubs/device): the phone's "new contact" screen (ACTION_INSERT /
// ContactsContract.Intents.Insert.ACTION), answered as a user who keeps the number the app filled in, gives the
// name the app filled in (or "Contact NUMBER") and taps Save: the contact is in the contacts provider and the
// screen returns its URI.
package stubs.device.system;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract;

import stubs.device.Device;
import stubs.device.SystemScreen;
import stubs.device.cmd.Contact;

public class Insert implements SystemScreen {
    @Override
    public Answer open(Device device, Intent intent) {
        String number = intent.getStringExtra(ContactsContract.Intents.Insert.PHONE);
        String name = intent.getStringExtra(ContactsContract.Intents.Insert.NAME);
        if (name == null || name.isEmpty()) {
            name = "Contact " + (number == null ? "" : number);
        }
        try {
            long id = Contact.add(device, name.trim(), number, false);
            device.event("new-contact screen: user saved " + name.trim() + (number == null ? "" : " " + number));
            return new Answer(Activity.RESULT_OK,
                    new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
