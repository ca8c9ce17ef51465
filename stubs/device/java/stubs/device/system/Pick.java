// Part of the device stand-in (stubs/device): the phone's picker for ACTION_PICK. On the contacts list
// (content://com.android.contacts/contacts) the user taps the first contact the list shows (sorted by name) and
// the app gets that contact's URI; with no contacts saved, or for any other kind of item, the user goes back.
package stubs.device.system;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import stubs.device.Device;
import stubs.device.SystemScreen;

public class Pick implements SystemScreen {
    @Override
    public Answer open(Device device, Intent intent) {
        Uri list = intent.getData();
        if (list == null || !ContactsContract.Contacts.CONTENT_URI.equals(list)) {
            device.event("picker " + list + ": nothing to pick, the user goes back");
            return Answer.cancelled();
        }
        Cursor cursor = device.app().getContentResolver().query(list,
                new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME }, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                device.event("contact picker: no contacts, the user goes back");
                return Answer.cancelled();
            }
            Uri picked = ContentUris.withAppendedId(list, cursor.getLong(0));
            device.event("contact picker: user picked " + cursor.getString(1));
            return new Answer(Activity.RESULT_OK, new Intent().setData(picked));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
