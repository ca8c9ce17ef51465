/*
 * Reads, deletes and updates rows of the platform call log through the ContentResolver, and maps
 * query rows into CallRecord objects whose DATE millis are rendered as "MM-dd" and "HH:mm"
 * strings. The two list queries share the same column lookup and row mapping, and each caps its
 * result at 50 rows by appending a limit to the sort order. Permission failures are caught rather
 * than thrown, so callers get an empty list or a count of 0. closeCursor is the null-tolerant
 * close used after the list queries, and checkMissedCallCount and updateMissedCallisRead both work
 * on the "new" column of missed-call rows.
 */
package com.raltavio.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CallLogUtils {

    /**
     * Shared by both list methods, so every record's date and time strings use the same patterns;
     * for example, a call at 9:05 in the evening renders as "21:05".
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    /**
     * Returns a raw list of CallRecord for up to 50 incoming, outgoing and missed calls, in the
     * provider's default order. The list is empty when permission is denied or no row matches.
     */
    public static List checkLogs(Context aContext) {
        Cursor cur = null;
        try {
            ContentResolver cr = aContext.getContentResolver();
            Uri uri = CallLog.Calls.CONTENT_URI;
            // The IN filter names only the three call types, so rows with any other type value are
            // left out of the list.
            String where = CallLog.Calls.TYPE + " in ('" + CallLog.Calls.INCOMING_TYPE + "', '" + CallLog.Calls
                    .OUTGOING_TYPE + "', '" + CallLog.Calls.MISSED_TYPE + "')";
            // The row cap is carried inside the sort order string because query() has no separate
            // limit argument, so it relies on the provider accepting this suffix.
            String sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER + " limit 50";
            cur = cr.query(uri, null, where, null, sortOrder);
        }catch (SecurityException ex) {
            // On a permission failure cur is still null, so the code below skips the loop and
            // returns an empty list.
            ex.printStackTrace();
            closeCursor(cur);
            cur = null;
        }

        List list = new ArrayList();
        // A null cursor and a zero-row cursor both fall through to an empty list.
        if((cur != null) && (0 < cur.getCount())) {
            int id, ColUid, ColPhone, ColTime, ColType, ColContactName;

            // Column indices are looked up once before the loop so that each row is read by index.
            ColUid = cur.getColumnIndex(CallLog.Calls._ID);
            ColPhone = cur.getColumnIndex(CallLog.Calls.NUMBER);
            ColTime = cur.getColumnIndex(CallLog.Calls.DATE);
            ColType = cur.getColumnIndex(CallLog.Calls.TYPE);
            ColContactName = cur.getColumnIndex(CallLog.Calls.CACHED_NAME);

            while (cur.moveToNext()) {
                id = cur.getInt(ColUid);
                // The DATE column is read as text and parsed as epoch milliseconds, once for each
                // formatter, which gives the record separate date and time strings.
                CallRecord tmp = new CallRecord(id, cur.getString(ColPhone), dateFormat.format(new Date(Long
                        .parseLong(cur.getString(ColTime)))), timeFormat.format
                        (new Date(Long.parseLong(cur.getString(ColTime)))),
                        cur.getInt(ColType), cur.getString(ColContactName));
                list.add(tmp);
            }
        }

        // Runs whether or not any rows were read, and closeCursor tolerates the null left by a
        // failed query.
        closeCursor(cur);

        return list;
    }

    /**
     * Counts missed-call rows whose "new" column equals "1", capped at 50 by the limit. Any
     * exception, including the one from calling getCount on a null cursor, yields 0, and the
     * finally block closes the cursor either way.
     */
    public static int checkMissedCallCount(Context aContext) {
        Cursor cur = null;

        int ret;

        try {
            ContentResolver cr = aContext.getContentResolver();
            Uri uri = CallLog.Calls.CONTENT_URI;
            // The "new" column is named by literal text. Rows set to "2" by updateMissedCallisRead
            // no longer match this filter.
            String where = CallLog.Calls.TYPE + " = ? and new = ?";
            String sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER + " limit " + 50;

            cur = cr.query(uri, null, where, new String[] { "" + CallLog.Calls.MISSED_TYPE, "1" }, sortOrder);
            ret = cur.getCount();
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = 0;
        } finally {
            closeCursor(cur);
        }
        return ret;
    }

    /**
     * Works like checkLogs, but the type filter is passed as a bound selection argument and
     * matches only missed calls, both read and unread.
     */
    public static List checkMissedCalls(Context aContext) {
        Cursor cur = null;
        try {
            ContentResolver cr = aContext.getContentResolver();
            Uri uri = CallLog.Calls.CONTENT_URI;
            String where = CallLog.Calls.TYPE + "=?";
            String sortOrder = CallLog.Calls.DEFAULT_SORT_ORDER + " limit " + 50;

            cur = cr.query(uri, null, where, new String[]{Integer.toString(CallLog.Calls.MISSED_TYPE)}, sortOrder);
        } catch (SecurityException ex) {
            ex.printStackTrace();
            closeCursor(cur);
            cur = null;
        }

        List list = new ArrayList();
        if((cur != null) && (0 < cur.getCount())) {
            int ColUid, ColPhone, ColTime, ColType, ColContactName;

            ColUid = cur.getColumnIndex(CallLog.Calls._ID);
            ColPhone = cur.getColumnIndex(CallLog.Calls.NUMBER);
            ColTime = cur.getColumnIndex(CallLog.Calls.DATE);
            ColType = cur.getColumnIndex(CallLog.Calls.TYPE);
            ColContactName = cur.getColumnIndex(CallLog.Calls.CACHED_NAME);

            while(cur.moveToNext()) {
                CallRecord tmp = new CallRecord(cur.getInt(ColUid), cur.getString(ColPhone), dateFormat.format(new Date(Long
                        .parseLong(cur.getString(ColTime)))), timeFormat.format
                        (new Date(Long.parseLong(cur.getString(ColTime)))),
                        cur.getInt(ColType), cur.getString(ColContactName));
                list.add(tmp);
            }
        }
        closeCursor(cur);
        return list;
    }

    public static void closeCursor(Cursor aCursor) {
        if(null != aCursor) aCursor.close();
    }

    /**
     * Deletes only rows that match both the number and the id. Returns the number of rows removed,
     * which is 0 when nothing matched or permission was denied.
     */
    public static int deleteCallLogByNumber(Context aContext, String number, int id) {
        int res = 0;
        String path = "number=? and _id=?";
        try {
            res = aContext.getContentResolver().delete(CallLog.Calls.CONTENT_URI, path,
                    new String[] { number, String.valueOf(id) });
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Sets "new" to "2" on every missed-call row, whether or not it was already read, so a later
     * checkMissedCallCount returns 0 for those rows. Returns the number of rows changed, or 0 on a
     * permission failure.
     */
    public static int updateMissedCallisRead(Context aContext) {
        int res = 0;
        ContentValues values = new ContentValues();
        values.put("new", "2");
        ContentResolver resolver = aContext.getContentResolver();
        try {
            res = resolver.update(CallLog.Calls.CONTENT_URI, values, CallLog.Calls.TYPE + " = ?", new String[] { "" +
                    CallLog.Calls.MISSED_TYPE });
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return res;
    }
}
