// Part of the device stand-in (stubs/device): the phone's pickers (ACTION_PICK), answered as a user who taps the
// newest item of the kind the app asks for (by the intent's type, or its list's type): a picture (image/*), a
// phone number (phone_v2) or a contact; the app gets that item's URI. Nothing of that kind: the user goes back.
package stubs.device.system;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import stubs.device.Device;
import stubs.device.SystemScreen;

public class Pick implements SystemScreen {
    @Override
    public Answer open(Device device, Intent intent) {
        String type = intent.getType() != null ? intent.getType()
                : intent.getData() == null ? "" : String.valueOf(device.app().getContentResolver().getType(intent.getData()));
        Uri picked;
        if (type.startsWith("image/") || type.equals("vnd.android.cursor.dir/image")) {
            picked = newest(device, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else if (type.equals("vnd.android.cursor.dir/phone_v2")) {
            picked = newest(device, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.Data.CONTENT_URI);
        } else if (type.equals("vnd.android.cursor.dir/contact")) {
            picked = newest(device, ContactsContract.Contacts.CONTENT_URI, null);
        } else {
            device.event("picker for " + intent + ": nothing of that kind on this phone, the user goes back");
            return Answer.cancelled();
        }
        if (picked == null) {
            device.event("picker: nothing to pick, the user goes back");
            return Answer.cancelled();
        }
        device.event("picker: user picked " + picked);
        return new Answer(Activity.RESULT_OK,
                new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /** The newest row of table as an item URI (item + id), or for contacts (item null) its lookup URI. */
    private static Uri newest(Device device, Uri table, Uri item) {
        String[] projection = item == null ? new String[] { "_id", "lookup" } : new String[] { "_id" };
        Cursor c = device.app().getContentResolver().query(table, projection, null, null, "_id DESC");
        try {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            if (item == null) {
                return ContentUris.withAppendedId(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                        c.getString(1)), c.getLong(0));
            }
            return ContentUris.withAppendedId(item, c.getLong(0));
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
