// Part of the device stand-in (stubs/device): the phone's text messages (content://sms), the columns of
// Telephony.Sms (thread_id, address, person, date, date_sent, read, seen, type, body, service_center, ...).
// content://sms/inbox, /sent, /draft, /outbox are the rows of one type (and set it on insert); a message joins
// the thread of its address (numbers compared as the phone does); content://sms/conversations gives one row a
// thread (thread_id, msg_count, snippet, date) and conversations/# the thread's messages. Changes notify
// content://sms/ID, as the phone's provider does.
package stubs.device.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;

import java.util.List;

public class SmsProvider extends SqlProvider {
    private static final String AUTH = "sms";
    private static final Uri SMS = Uri.parse("content://sms");
    private static final int ALL = 1, ALL_ID = 2, BOX = 3, BOX_ID = 4, CONVERSATIONS = 5, CONVERSATION = 6;
    private static final String[] BOXES = {"", "inbox", "sent", "draft", "outbox"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTH, null, ALL);
        MATCHER.addURI(AUTH, "#", ALL_ID);
        for (int i = 1; i < BOXES.length; i++) {
            MATCHER.addURI(AUTH, BOXES[i], BOX);
            MATCHER.addURI(AUTH, BOXES[i] + "/#", BOX_ID);
        }
        MATCHER.addURI(AUTH, "conversations", CONVERSATIONS);
        MATCHER.addURI(AUTH, "conversations/#", CONVERSATION);
    }

    @Override
    String[] schema() {
        return new String[]{
                "CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT, person INTEGER,"
                        + " date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER, read INTEGER DEFAULT 0,"
                        + " status INTEGER DEFAULT -1, type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                        + " service_center TEXT, locked INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1,"
                        + " error_code INTEGER DEFAULT 0, creator TEXT, seen INTEGER DEFAULT 0)",
                "CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)",
                "CREATE VIEW conversations AS SELECT s.thread_id AS thread_id, COUNT(*) AS msg_count,"
                        + " (SELECT body FROM sms b WHERE b.thread_id = s.thread_id ORDER BY b.date DESC, b._id DESC LIMIT 1)"
                        + " AS snippet, MAX(s.date) AS date FROM sms s GROUP BY s.thread_id",
        };
    }

    private static int box(Uri uri) {
        String first = uri.getPathSegments().get(0);
        for (int i = 1; i < BOXES.length; i++) {
            if (BOXES[i].equals(first)) {
                return i;
            }
        }
        return 0;
    }

    private String own(Uri uri) {
        switch (MATCHER.match(uri)) {
            case ALL:
                return null;
            case ALL_ID:
                return "_id = ?";
            case BOX:
                return "type = ?";
            case BOX_ID:
                return "type = ? AND _id = ?";
            case CONVERSATION:
                return "thread_id = ?";
            default:
                throw unknown(uri);
        }
    }

    /** The arguments of own(uri)'s "?" marks. */
    private String[] ownArgs(Uri uri) {
        switch (MATCHER.match(uri)) {
            case ALL_ID:
            case CONVERSATION:
                return new String[]{String.valueOf(id(uri))};
            case BOX:
                return new String[]{String.valueOf(box(uri))};
            case BOX_ID:
                return new String[]{String.valueOf(box(uri)), String.valueOf(id(uri))};
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MATCHER.match(uri) == CONVERSATIONS) {
            return select("conversations", projection, null, null, selection, selectionArgs, sortOrder);
        }
        return select("sms", projection, own(uri), ownArgs(uri), selection, selectionArgs,
                sortOrder == null ? Telephony.Sms.DEFAULT_SORT_ORDER : sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        int m = MATCHER.match(uri);
        return m == ALL_ID || m == BOX_ID ? "vnd.android.cursor.item/sms" : "vnd.android.cursor.dir/sms";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int m = MATCHER.match(uri);
        if (m != ALL && m != BOX) {
            throw unknown(uri);
        }
        ContentValues v = new ContentValues(values);
        if (m == BOX) {
            v.put(Telephony.Sms.TYPE, box(uri));
        } else if (!v.containsKey(Telephony.Sms.TYPE)) {
            v.put(Telephony.Sms.TYPE, Telephony.Sms.MESSAGE_TYPE_INBOX);
        }
        if (!v.containsKey(Telephony.Sms.DATE)) {
            v.put(Telephony.Sms.DATE, stubs.device.Phone.now());
        }
        if (!v.containsKey(Telephony.Sms.THREAD_ID) && v.getAsString(Telephony.Sms.ADDRESS) != null) {
            v.put(Telephony.Sms.THREAD_ID, thread(v.getAsString(Telephony.Sms.ADDRESS)));
        }
        long id = db.insertOrThrow("sms", null, v);
        Uri row = ContentUris.withAppendedId(SMS, id);
        notifyChange(row);
        return row;
    }

    /** The thread of an address: the one of a message to or from the same number, else a new one. */
    private long thread(String address) {
        Cursor c = db.query("threads", new String[]{"_id", "address"}, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                if (address.equals(c.getString(1)) || PhoneNumberUtils.compare(address, c.getString(1))) {
                    return c.getLong(0);
                }
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("address", address);
        return db.insertOrThrow("threads", null, v);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<Long> rows = ids("sms", and(own(uri), selection), args(ownArgs(uri), selectionArgs));
        if (rows.isEmpty()) {
            return 0;
        }
        int n = db.update("sms", values, inIds(rows), idArgs(rows));
        notifyChange(rows.size() == 1 ? ContentUris.withAppendedId(SMS, rows.get(0)) : SMS);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<Long> rows = ids("sms", and(own(uri), selection), args(ownArgs(uri), selectionArgs));
        if (rows.isEmpty()) {
            return 0;
        }
        int n = db.delete("sms", inIds(rows), idArgs(rows));
        notifyChange(SMS);
        return n;
    }
}
