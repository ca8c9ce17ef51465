package com.raltavio.common.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.raltavio.common.model.SmsInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's messages and the contacts' photos for the cover pages.
 */
public final class ContactSmsUtil {

    /**
     * Every message, newest first. The date is in milliseconds, type 1 is received and 2 sent,
     * read "0" is unread. An empty list when the provider cannot be read.
     */
    public static List getSmsInfo(Context context) {
        List list = new ArrayList();
        String[] projection = { "address", "body", "date", "type", "thread_id", "read" };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://sms"), projection,
                    null, null, "date desc");
            while (cursor != null && cursor.moveToNext()) {
                SmsInfo info = new SmsInfo();
                info.setPhoneNumber(cursor.getString(0));
                info.setSmsbody(cursor.getString(1));
                info.setDate(cursor.getString(2));
                info.setType(cursor.getString(3));
                info.setThread_id(cursor.getString(4));
                info.setRead(cursor.getString(5));
                list.add(info);
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The photo of the contact with this number, or null when the number is no contact's or the
     * contact has no photo.
     */
    public static Bitmap getPeopleHeadBitmapFromNum(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        Bitmap bitmap = null;
        try {
            cursor = resolver.query(lookup, new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                Uri contact = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
                InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contact);
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bitmap;
    }
}
