// Part of the device stand-in (stubs/device): the phone's call log (content://call_log/calls), the columns of
// CallLog.Calls (number, date, duration, type, new, is_read, name, ...). Rows come from the phone's calls and
// the calllog command; apps query, update (e.g. new = 0 once seen) and delete them.
package stubs.device.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogProvider extends SqlProvider {
    private static final int CALLS = 1, CALLS_ID = 2, CALLS_FILTER = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALLS_ID);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/filter/*", CALLS_FILTER);
    }

    @Override
    String[] schema() {
        return new String[]{"CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                + " presentation INTEGER NOT NULL DEFAULT 1, date INTEGER, duration INTEGER, data_usage INTEGER,"
                + " type INTEGER, features INTEGER NOT NULL DEFAULT 0, subscription_component_name TEXT,"
                + " subscription_id TEXT, new INTEGER, name TEXT, numbertype INTEGER, numberlabel TEXT,"
                + " countryiso TEXT, voicemail_uri TEXT, is_read INTEGER, geocoded_location TEXT, lookup_uri TEXT,"
                + " matched_number TEXT, normalized_number TEXT, photo_id INTEGER NOT NULL DEFAULT 0, photo_uri TEXT,"
                + " formatted_number TEXT, last_modified INTEGER DEFAULT 0)"};
    }

    private String own(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CALLS:
                return null;
            case CALLS_ID:
                return "_id = ?";
            case CALLS_FILTER:
                return inIds(matching(uri.getLastPathSegment()));
            default:
                throw unknown(uri);
        }
    }

    /** The arguments of own(uri)'s "?" marks. */
    private String[] ownArgs(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CALLS_ID:
                return new String[]{String.valueOf(id(uri))};
            case CALLS_FILTER:
                return idArgs(matching(uri.getLastPathSegment()));
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select("calls", projection, own(uri), ownArgs(uri), selection, selectionArgs, sortOrder);
    }

    private java.util.List<Long> matching(String number) {
        java.util.List<Long> out = new java.util.ArrayList<Long>();
        Cursor c = db.query("calls", new String[]{"_id", "number"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                if (c.getString(1) != null && android.telephony.PhoneNumberUtils.compare(c.getString(1), number)) {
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
        return MATCHER.match(uri) == CALLS_ID ? CallLog.Calls.CONTENT_ITEM_TYPE : CallLog.Calls.CONTENT_TYPE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != CALLS) {
            throw unknown(uri);
        }
        ContentValues v = new ContentValues(values);
        v.put(CallLog.Calls.LAST_MODIFIED, stubs.device.Phone.now());
        long id = db.insertOrThrow("calls", null, v);
        notifyChange(CallLog.Calls.CONTENT_URI);
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = new ContentValues(values);
        v.put(CallLog.Calls.LAST_MODIFIED, stubs.device.Phone.now());
        int n = db.update("calls", v, and(own(uri), selection), args(ownArgs(uri), selectionArgs));
        if (n > 0) {
            notifyChange(CallLog.Calls.CONTENT_URI);
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = db.delete("calls", and(own(uri), selection), args(ownArgs(uri), selectionArgs));
        if (n > 0) {
            notifyChange(CallLog.Calls.CONTENT_URI);
        }
        return n;
    }
}
