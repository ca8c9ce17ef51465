// Part of the device stand-in (stubs/device): the phone's contacts (content://com.android.contacts), with the
// tables of ContactsContract: raw contacts, their data rows (name, phone numbers, photo), and the contacts
// aggregated from them (display name, has_phone_number, photo_id). It answers the URIs apps query: contacts,
// contacts/#, contacts/#/photo, raw_contacts, data, data/phones, data/phones/filter/*, phone_lookup/*
// (numbers matched as the phone does, PhoneNumberUtils.compare), and inserts, updates and deletes.
package stubs.device.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ContactsProvider extends SqlProvider {
    private static final String AUTH = ContactsContract.AUTHORITY;
    private static final int CONTACTS = 1, CONTACTS_ID = 2, CONTACTS_PHOTO = 3, CONTACTS_DISPLAY_PHOTO = 4,
            CONTACTS_LOOKUP_ID = 5, RAW = 10, RAW_ID = 11, DATA = 20, DATA_ID = 21, PHONES = 22, PHONES_ID = 23,
            PHONES_FILTER = 24, PHONE_LOOKUP = 30;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTH, "contacts", CONTACTS);
        MATCHER.addURI(AUTH, "contacts/#", CONTACTS_ID);
        MATCHER.addURI(AUTH, "contacts/#/photo", CONTACTS_PHOTO);
        MATCHER.addURI(AUTH, "contacts/#/display_photo", CONTACTS_DISPLAY_PHOTO);
        MATCHER.addURI(AUTH, "contacts/lookup/*/#", CONTACTS_LOOKUP_ID);
        MATCHER.addURI(AUTH, "raw_contacts", RAW);
        MATCHER.addURI(AUTH, "raw_contacts/#", RAW_ID);
        MATCHER.addURI(AUTH, "data", DATA);
        MATCHER.addURI(AUTH, "data/#", DATA_ID);
        MATCHER.addURI(AUTH, "data/phones", PHONES);
        MATCHER.addURI(AUTH, "data/phones/#", PHONES_ID);
        MATCHER.addURI(AUTH, "data/phones/filter/*", PHONES_FILTER);
        MATCHER.addURI(AUTH, "phone_lookup/*", PHONE_LOOKUP);
    }

    @Override
    String[] schema() {
        StringBuilder data = new StringBuilder();
        StringBuilder dataCols = new StringBuilder();
        for (int i = 1; i <= 14; i++) {
            data.append(", data").append(i).append(" TEXT");
            dataCols.append(", data.data").append(i).append(" AS data").append(i);
        }
        String photoUri = "CASE WHEN photo_id IS NULL THEN NULL ELSE 'content://" + AUTH + "/contacts/' || _id || '/photo' END";
        return new String[]{
                "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, photo_id INTEGER,"
                        + " has_phone_number INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0,"
                        + " times_contacted INTEGER NOT NULL DEFAULT 0, last_time_contacted INTEGER, custom_ringtone TEXT,"
                        + " send_to_voicemail INTEGER NOT NULL DEFAULT 0, lookup TEXT, contact_last_updated_timestamp INTEGER)",
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT,"
                        + " account_type TEXT, deleted INTEGER NOT NULL DEFAULT 0, starred INTEGER NOT NULL DEFAULT 0,"
                        + " display_name TEXT)",
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                        + " is_super_primary INTEGER NOT NULL DEFAULT 0" + data + ", data15 BLOB)",
                "CREATE VIEW view_contacts AS SELECT _id, display_name, display_name AS display_name_alt,"
                        + " display_name AS sort_key, photo_id, " + photoUri + " AS photo_uri, " + photoUri
                        + " AS photo_thumb_uri, has_phone_number, starred, times_contacted, last_time_contacted,"
                        + " custom_ringtone, send_to_voicemail, lookup, contact_last_updated_timestamp,"
                        + " 1 AS in_visible_group FROM contacts",
                "CREATE VIEW view_data AS SELECT data._id AS _id, data.raw_contact_id AS raw_contact_id,"
                        + " raw_contacts.contact_id AS contact_id, data.mimetype AS mimetype, data.is_primary AS is_primary,"
                        + " data.is_super_primary AS is_super_primary" + dataCols + ", data.data15 AS data15,"
                        + " c.display_name AS display_name, c.photo_id AS photo_id, c.photo_uri AS photo_uri,"
                        + " c.photo_thumb_uri AS photo_thumb_uri, c.has_phone_number AS has_phone_number,"
                        + " c.starred AS starred, c.lookup AS lookup, c.times_contacted AS times_contacted,"
                        + " c.custom_ringtone AS custom_ringtone, c.in_visible_group AS in_visible_group,"
                        + " raw_contacts.account_name AS account_name, raw_contacts.account_type AS account_type"
                        + " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
                        + " JOIN view_contacts c ON raw_contacts.contact_id = c._id WHERE raw_contacts.deleted = 0",
                "CREATE VIEW view_phone_lookup AS SELECT contact_id AS _id, display_name, photo_id, photo_uri,"
                        + " photo_thumb_uri, has_phone_number, starred, lookup, times_contacted, custom_ringtone,"
                        + " in_visible_group, data1 AS number, data2 AS type, data3 AS label, data4 AS normalized_number,"
                        + " _id AS data_id FROM view_data WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'",
        };
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String phone = "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'";
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return select("view_contacts", projection, null, null, selection, selectionArgs, sortOrder);
            case CONTACTS_ID:
            case CONTACTS_LOOKUP_ID:
                return select("view_contacts", projection, "_id = ?", new String[]{String.valueOf(id(uri))},
                        selection, selectionArgs, sortOrder);
            case CONTACTS_PHOTO:
                return select("view_data", projection, "_id = (SELECT photo_id FROM contacts WHERE _id = ?)",
                        new String[]{uri.getPathSegments().get(1)}, selection, selectionArgs, sortOrder);
            case RAW:
                return select("raw_contacts", projection, null, null, selection, selectionArgs, sortOrder);
            case RAW_ID:
                return select("raw_contacts", projection, "_id = ?", new String[]{String.valueOf(id(uri))},
                        selection, selectionArgs, sortOrder);
            case DATA:
                return select("view_data", projection, null, null, selection, selectionArgs, sortOrder);
            case DATA_ID:
                return select("view_data", projection, "_id = ?", new String[]{String.valueOf(id(uri))},
                        selection, selectionArgs, sortOrder);
            case PHONES:
                return select("view_data", projection, phone, null, selection, selectionArgs, sortOrder);
            case PHONES_ID:
                return select("view_data", projection, and(phone, "_id = ?"), new String[]{String.valueOf(id(uri))},
                        selection, selectionArgs, sortOrder);
            case PHONES_FILTER: {
                List<Long> rows = matchPhones(uri.getLastPathSegment(), true);
                return select("view_data", projection, and(phone, inIds(rows)), idArgs(rows),
                        selection, selectionArgs, sortOrder);
            }
            case PHONE_LOOKUP: {
                List<Long> rows = matchPhones(uri.getLastPathSegment(), false);
                return select("view_phone_lookup", projection, "data_id IN (" + marks(rows) + ")", idArgs(rows),
                        selection, selectionArgs, sortOrder);
            }
            default:
                throw unknown(uri);
        }
    }

    /** The phone data rows whose number is the same number as filter (or, for the phones filter, whose name starts with it). */
    private List<Long> matchPhones(String filter, boolean names) {
        List<Long> out = new ArrayList<Long>();
        Cursor c = db.query("view_data", new String[]{"_id", "data1", "display_name"},
                "mimetype = ?", new String[]{Phone.CONTENT_ITEM_TYPE}, null, null, "_id");
        try {
            while (c.moveToNext()) {
                String number = c.getString(1);
                String name = c.getString(2);
                if ((number != null && PhoneNumberUtils.compare(number, filter))
                        || (names && name != null && name.toLowerCase(Locale.ROOT).startsWith(filter.toLowerCase(Locale.ROOT)))) {
                    out.add(c.getLong(0));
                }
            }
        } finally {
            c.close();
        }
        return out;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACTS_ID:
            case CONTACTS_LOOKUP_ID:
                return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW:
                return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_ID:
                return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case PHONES:
            case PHONES_FILTER:
                return Phone.CONTENT_TYPE;
            case PHONES_ID:
                return Phone.CONTENT_ITEM_TYPE;
            case DATA:
                return ContactsContract.Data.CONTENT_TYPE;
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        Uri out;
        switch (MATCHER.match(uri)) {
            case RAW: {
                long raw = db.insertOrThrow("raw_contacts", "account_name", v);
                aggregate(raw);
                out = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, raw);
                break;
            }
            case DATA:
            case PHONES: {
                if (MATCHER.match(uri) == PHONES) {
                    v.put("mimetype", Phone.CONTENT_ITEM_TYPE);
                }
                if (Phone.CONTENT_ITEM_TYPE.equals(v.getAsString("mimetype")) && v.getAsString(Phone.NUMBER) != null
                        && !v.containsKey(Phone.NORMALIZED_NUMBER)) {
                    v.put(Phone.NORMALIZED_NUMBER, PhoneNumberUtils.normalizeNumber(v.getAsString(Phone.NUMBER)));
                }
                long row = db.insertOrThrow("data", null, v);
                aggregate(v.getAsLong("raw_contact_id"));
                out = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, row);
                break;
            }
            default:
                throw new UnsupportedOperationException("cannot insert into " + uri);
        }
        notifyChange(ContactsContract.AUTHORITY_URI);
        return out;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table;
        String view;
        List<Long> ids;
        switch (MATCHER.match(uri)) {
            case CONTACTS:
            case CONTACTS_ID:
                table = "contacts";
                view = "view_contacts";
                break;
            case RAW:
            case RAW_ID:
                table = view = "raw_contacts";
                break;
            case DATA:
            case DATA_ID:
            case PHONES:
            case PHONES_ID:
                table = "data";
                view = "view_data";
                break;
            default:
                throw new UnsupportedOperationException("cannot update " + uri);
        }
        ids = ids(view, and(ownCondition(uri), selection), args(ownArgs(uri), selectionArgs));
        if (ids.isEmpty()) {
            return 0;
        }
        Set<Long> raws = rawsOf(table, ids);
        int n = db.update(table, values, inIds(ids), idArgs(ids));
        for (Long raw : raws) {
            aggregate(raw);
        }
        notifyChange(ContactsContract.AUTHORITY_URI);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n;
        switch (MATCHER.match(uri)) {
            case CONTACTS:
            case CONTACTS_ID: {
                List<Long> contacts = ids("view_contacts", and(ownCondition(uri), selection),
                        args(ownArgs(uri), selectionArgs));
                n = contacts.size();
                for (Long contact : contacts) {
                    for (Long raw : ids("raw_contacts", "contact_id = ?", new String[]{String.valueOf(contact)})) {
                        db.delete("data", "raw_contact_id = ?", new String[]{String.valueOf(raw)});
                        db.delete("raw_contacts", "_id = ?", new String[]{String.valueOf(raw)});
                    }
                    db.delete("contacts", "_id = ?", new String[]{String.valueOf(contact)});
                }
                break;
            }
            case RAW:
            case RAW_ID: {
                List<Long> raws = ids("raw_contacts", and(ownCondition(uri), selection),
                        args(ownArgs(uri), selectionArgs));
                n = raws.size();
                for (Long raw : raws) {
                    Set<Long> contacts = rawsOf("contact", java.util.Collections.singletonList(raw));
                    db.delete("data", "raw_contact_id = ?", new String[]{String.valueOf(raw)});
                    db.delete("raw_contacts", "_id = ?", new String[]{String.valueOf(raw)});
                    for (Long contact : contacts) {
                        if (ids("raw_contacts", "contact_id = ?", new String[]{String.valueOf(contact)}).isEmpty()) {
                            db.delete("contacts", "_id = ?", new String[]{String.valueOf(contact)});
                        }
                    }
                }
                break;
            }
            case DATA:
            case DATA_ID:
            case PHONES:
            case PHONES_ID: {
                List<Long> rows = ids("view_data", and(ownCondition(uri), selection),
                        args(ownArgs(uri), selectionArgs));
                Set<Long> raws = rawsOf("data", rows);
                n = rows.isEmpty() ? 0 : db.delete("data", inIds(rows), idArgs(rows));
                for (Long raw : raws) {
                    aggregate(raw);
                }
                break;
            }
            default:
                throw new UnsupportedOperationException("cannot delete " + uri);
        }
        notifyChange(ContactsContract.AUTHORITY_URI);
        return n;
    }

    /** contacts/#/photo: the contact's photo (a thumbnail; the phone keeps no larger display_photo). */
    @Override
    File file(Uri uri) {
        if (MATCHER.match(uri) != CONTACTS_PHOTO) {
            return null;
        }
        Cursor c = db.rawQuery("SELECT data15 FROM data WHERE _id = (SELECT photo_id FROM contacts WHERE _id = ?)",
                new String[]{uri.getPathSegments().get(1)});
        byte[] photo = null;
        try {
            if (c.moveToFirst()) {
                photo = c.getBlob(0);
            }
        } finally {
            c.close();
        }
        if (photo == null) {
            return null;
        }
        try {
            File file = File.createTempFile("contact-photo", ".jpg", getContext().getCacheDir());
            file.deleteOnExit();
            FileOutputStream out = new FileOutputStream(file);
            out.write(photo);
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private String ownCondition(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS_ID:
            case RAW_ID:
            case DATA_ID:
                return "_id = ?";
            case PHONES:
                return "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'";
            case PHONES_ID:
                return "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "' AND _id = ?";
            default:
                return null;
        }
    }

    /** The arguments of ownCondition(uri)'s "?" marks. */
    private String[] ownArgs(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS_ID:
            case RAW_ID:
            case DATA_ID:
            case PHONES_ID:
                return new String[]{String.valueOf(id(uri))};
            default:
                return null;
        }
    }

    /** The raw contacts behind rows of a table ("contact": the contacts of raw contacts). */
    private Set<Long> rawsOf(String table, List<Long> ids) {
        Set<Long> out = new LinkedHashSet<Long>();
        if (ids.isEmpty()) {
            return out;
        }
        String sql;
        if (table.equals("data")) {
            sql = "SELECT raw_contact_id FROM data WHERE " + inIds(ids);
        } else if (table.equals("raw_contacts")) {
            sql = "SELECT _id FROM raw_contacts WHERE " + inIds(ids);
        } else if (table.equals("contact")) {
            sql = "SELECT contact_id FROM raw_contacts WHERE " + inIds(ids);
        } else {
            sql = "SELECT _id FROM raw_contacts WHERE contact_id IN (" + marks(ids) + ")";
        }
        Cursor c = db.rawQuery(sql, idArgs(ids));
        try {
            while (c.moveToNext()) {
                out.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return out;
    }

    /**
     * Joins a raw contact to its contact (made for it when it has none) and works out the contact's display name
     * (the structured name, else the first number), whether it has a number, and its photo.
     */
    private void aggregate(Long raw) {
        if (raw == null) {
            return;
        }
        Cursor r = db.rawQuery("SELECT contact_id, display_name FROM raw_contacts WHERE _id = ?",
                new String[]{String.valueOf(raw)});
        Long contact;
        try {
            if (!r.moveToFirst()) {
                return;
            }
            contact = r.isNull(0) ? null : r.getLong(0);
        } finally {
            r.close();
        }
        if (contact == null) {
            ContentValues c = new ContentValues();
            c.put("lookup", "0r" + raw);
            contact = db.insertOrThrow("contacts", null, c);
            readable(Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact),
                    ContactsContract.Contacts.Photo.CONTENT_DIRECTORY));
            db.execSQL("UPDATE raw_contacts SET contact_id = ? WHERE _id = ?", new Object[]{contact, raw});
        }
        String name = null;
        String firstNumber = null;
        Long photo = null;
        boolean hasPhone = false;
        Cursor d = db.rawQuery("SELECT data._id, mimetype, data1, data2, data3, data15 FROM data JOIN raw_contacts"
                + " ON data.raw_contact_id = raw_contacts._id WHERE raw_contacts.contact_id = ? ORDER BY data._id",
                new String[]{String.valueOf(contact)});
        try {
            while (d.moveToNext()) {
                String mime = d.getString(1);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mime) && name == null) {
                    name = d.getString(2);
                    if (TextUtils.isEmpty(name)) {
                        name = (TextUtils.isEmpty(d.getString(3)) ? "" : d.getString(3))
                                + (TextUtils.isEmpty(d.getString(4)) ? "" : " " + d.getString(4));
                        name = name.trim().isEmpty() ? null : name.trim();
                    }
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                    hasPhone = true;
                    if (firstNumber == null) {
                        firstNumber = d.getString(2);
                    }
                } else if (Photo.CONTENT_ITEM_TYPE.equals(mime) && !d.isNull(5) && photo == null) {
                    photo = d.getLong(0);
                }
            }
        } finally {
            d.close();
        }
        ContentValues c = new ContentValues();
        c.put("display_name", name != null ? name : firstNumber);
        c.put("has_phone_number", hasPhone ? 1 : 0);
        c.put("photo_id", photo);
        c.put("contact_last_updated_timestamp", stubs.device.Phone.now());
        db.update("contacts", c, "_id = ?", new String[]{String.valueOf(contact)});
        ContentValues rc = new ContentValues();
        rc.put("display_name", name != null ? name : firstNumber);
        db.update("raw_contacts", rc, "_id = ?", new String[]{String.valueOf(raw)});
    }
}
