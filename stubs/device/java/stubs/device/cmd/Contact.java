// Part of the device stand-in (stubs/device): "contact NAME NUMBER [photo]", the user saves a contact in the
// phone's contacts app: a raw contact with its name and mobile number (and, with "photo", a picture), which the
// contacts provider joins into a contact. NAME may have spaces.
package stubs.device.cmd;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.Arrays;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Contact implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) throws Exception {
        boolean photo = args.length > 0 && args[args.length - 1].equals("photo");
        int n = photo ? args.length - 1 : args.length;
        if (n < 2) {
            return "usage: contact NAME NUMBER [photo]";
        }
        String name = String.join(" ", Arrays.asList(args).subList(0, n - 1));
        String number = args[n - 1];
        long contact = add(device, name, number, photo);
        device.waitSeconds(0.5);
        return "contact: saved " + name + " " + number + (photo ? " with a photo" : "") + " (contact " + contact + ")";
    }

    /** Saves a contact as the phone's contacts app does; returns its contact id. */
    public static long add(Device device, String name, String number, boolean photo) throws Exception {
        ContentResolver cr = device.app().getContentResolver();
        long raw = ContentUris.parseId(cr.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues v = new ContentValues();
        v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
        v.put(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        v.put(StructuredName.DISPLAY_NAME, name);
        cr.insert(ContactsContract.Data.CONTENT_URI, v);
        if (number != null && !number.isEmpty()) {
            v = new ContentValues();
            v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            v.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            v.put(Phone.NUMBER, number);
            v.put(Phone.TYPE, Phone.TYPE_MOBILE);
            cr.insert(ContactsContract.Data.CONTENT_URI, v);
        }
        if (photo) {
            v = new ContentValues();
            v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            v.put(ContactsContract.Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
            v.put(Photo.PHOTO, stubs.device.cmd.Photo.jpeg(96, 96, 0x3f7fbf ^ name.hashCode() & 0xffffff));
            cr.insert(ContactsContract.Data.CONTENT_URI, v);
        }
        android.database.Cursor c = cr.query(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, raw),
                new String[]{ContactsContract.RawContacts.CONTACT_ID}, null, null, null);
        try {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            c.close();
        }
    }
}
