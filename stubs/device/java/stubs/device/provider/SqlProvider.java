// Part of the device stand-in (stubs/device): what its system content providers (contacts, call log, SMS,
// media store) share: an SQLite database in memory, queries on a table or view narrowed by the URI's own
// condition and the caller's selection (which, with the sort order, may carry "limit" as on a phone), and the
// change notifications that a phone's providers send.
package stubs.device.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

abstract class SqlProvider extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String sql : schema()) {
            db.execSQL(sql);
        }
        return true;
    }

    /** The CREATE statements of the provider's tables and views. */
    abstract String[] schema();

    static String and(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return TextUtils.isEmpty(b) ? null : b;
        }
        return TextUtils.isEmpty(b) ? a : "(" + a + ") AND (" + b + ")";
    }

    static String[] args(String[] a, String... b) {
        List<String> out = new ArrayList<String>();
        if (a != null) {
            out.addAll(Arrays.asList(a));
        }
        if (b != null) {
            out.addAll(Arrays.asList(b));
        }
        return out.isEmpty() ? null : out.toArray(new String[0]);
    }

    /** The rows of table (or view) matching the URI's own condition and then the caller's selection. */
    Cursor select(String table, String[] projection, String where, String[] whereArgs, String selection,
                  String[] selectionArgs, String sortOrder) {
        return db.query(table, projection, and(where, selection), args(whereArgs, selectionArgs), null, null,
                TextUtils.isEmpty(sortOrder) ? null : sortOrder);
    }

    /** The _id values of the rows of table (or view) that a condition selects. */
    List<Long> ids(String table, String where, String[] whereArgs) {
        List<Long> out = new ArrayList<Long>();
        Cursor c = db.query(table, new String[]{"_id"}, where, whereArgs, null, null, null);
        try {
            while (c.moveToNext()) {
                out.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return out;
    }

    static String inIds(List<Long> ids) {
        return "_id IN (" + marks(ids) + ")";
    }

    /** One "?" per row id: an IN list whose arguments are idArgs(ids). */
    static String marks(List<Long> ids) {
        return TextUtils.join(",", Collections.nCopies(ids.size(), "?"));
    }

    static String[] idArgs(List<Long> ids) {
        String[] out = new String[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = String.valueOf(ids.get(i));
        }
        return out;
    }

    void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    static long id(Uri uri) {
        return Long.parseLong(uri.getPathSegments().get(uri.getPathSegments().size() - 1));
    }

    /** The file behind a content URI (a picture, a song), or null. */
    File file(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = file(uri);
        if (f == null || !f.isFile()) {
            throw new FileNotFoundException("no file for " + uri);
        }
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * ContentResolver.openInputStream(uri) reads the URI's file as a plain FileInputStream: under Robolectric on
     * Java 17 the stream of a ParcelFileDescriptor cannot be closed (its descriptor field is not open to it),
     * and apps close what they read.
     */
    void readable(final Uri uri) {
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(uri, new Supplier<InputStream>() {
            @Override
            public InputStream get() {
                File f = file(uri);
                try {
                    return f == null ? null : new FileInputStream(f);
                } catch (FileNotFoundException e) {
                    return null;
                }
            }
        });
    }

    static IllegalArgumentException unknown(Uri uri) {
        return new IllegalArgumentException("Unknown URL " + uri);
    }
}
