package com.raltavio.keyguard.cover.rectangular.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.keyguard.cover.rectangular.activities.entity.CallRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Number places through the native phone stand-in and the kuphone.so asset (China locale). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class NumberLocationTest {

    /** The phone's address book, here without entries. */
    public static class NoContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return new MatrixCursor(p != null ? p : new String[]{"_id", "display_name", "data1"});
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void callLogRowsShowThePlaceOfTheNumberPrefix() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(NoContacts.class, ContactsContract.AUTHORITY);
        CallLogAdapter adapter = new CallLogAdapter(app, null, false);
        adapter.assignment(Arrays.asList(
                new CallRecord(1, "+86 138-1234-5678", "12-01", "10:00", 1, null),
                new CallRecord(2, "075512345678", "12-01", "10:05", 3, null),
                new CallRecord(3, "19999999999", "12-01", "10:09", 2, null),
                new CallRecord(4, "110", "12-01", "10:12", 2, null)));
        FrameLayout parent = new FrameLayout(app);
        assertEquals("广东深圳", place(adapter.getView(0, null, parent)));
        assertEquals("广东深圳", place(adapter.getView(1, null, parent)));
        assertEquals("", place(adapter.getView(2, null, parent)));
        assertEquals(app.getString(R.string.phone_number_short), place(adapter.getView(3, null, parent)));
    }

    @Test
    public void quickDialLookupGivesPlaceOrShortNumberText() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutCallPhoneAdapter adapter = new ShortcutCallPhoneAdapter(app);
        assertEquals("北京", adapter.loadContact("13800138000").getAddress());
        assertEquals(app.getString(R.string.phone_number_short), adapter.loadContact("10086").getName());
    }

    private static String place(View row) {
        return ((TextView) row.findViewById(R.id.contact_ownership_of_land)).getText().toString();
    }
}
