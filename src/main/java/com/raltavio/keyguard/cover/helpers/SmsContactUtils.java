/*
 * Static helpers that read the SMS content provider and the contacts provider. getThreads pages
 * through conversations into SmsEntity objects. getThreadsNum fills each entity from one message
 * of its thread and resolves the sender through getPeopleName. getPeopleName tries several forms
 * of the number with and without the 86 prefix. getContactorStr picks the label to display.
 */
package com.raltavio.keyguard.cover.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.rectangular.activities.entity.SmsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SmsContactUtils {

    /**
     * getThreadsNum reads these columns by position (2 address, 4 date, 6 read, 7 type), so their
     * order here must not change.
     */
    public static String[] SMS_PROJECTION = new String[]{ "_id", // 0
            "thread_id", // 1
            "address", // 2
            "person", // 3
            "date", // 4
            "body", // 5
            "read", // 6
            "type", // 7
            "service_center", // 8
    };

    /**
     * These columns are read by position into the SmsEntity constructor in getThreads.
     */
    public static String[] CONVERSATION_PROJECTION = new String[]{ "thread_id",
            "msg_count",
            "snippet"
    };

	private static void closeCursor(Cursor cursor){
		if(cursor != null){
			cursor.close();
		}
	}

    /**
     * The label is the person if it is non-empty, otherwise the address, otherwise str_unknown.
     * str_unknown is also used when the entity is null.
     */
    public static String getContactorStr(String str_unknown, SmsEntity smsEntity) {
        String result = str_unknown;
        if (null != smsEntity) {
            if (null != smsEntity.getPerson() && !smsEntity.getPerson().equals("")) {
                result = smsEntity.getPerson();
            } else if (null != smsEntity.getAddress() && !smsEntity.getAddress().equals("")) {
                result = smsEntity.getAddress();
            }
        }

        return result;
    }

    public static String getNumberByThreadId(Context context, String threadId) {
        String result = "";
        String[] projection = new String[] { "address" };
        // The query has no sort order, so the address comes from whichever row the provider
        // returns first. The result is an empty string when the thread has no messages.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms"), projection, "thread_id = ?", new String[] { threadId }, null);
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        }

		closeCursor(cursor);
        return result;
    }

    /**
     * Matches data1 exactly, trying four forms in turn: the trimmed number with a leading +86 or
     * 86 removed, the raw number, "+86"+number and "86"+number. The first match's display name
     * wins. The result is "" if nothing matches, and a null or empty number returns the
     * unknown-name resource string.
     */
    public static String getPeopleName(Context context, String number) {
        String result = "";
        if (null == number || number.equals("")) {
            result = context.getResources().getString(R.string.str_unkown_phone_name);
        } else {
            String number_temp = number;
			if (number.trim().startsWith("+86")) {
				number_temp = number.trim().substring(3);
				Logger.i("》》》》》》》》》》》》》》》电话号码+86number="+number_temp);
			}
			// This test runs on the trimmed original, so for "+86123" it fails and the +86 strip
			// stands. For "86123" it gives "123".
			if (number.trim().startsWith("86")) {
				number_temp = number.trim().substring(2);
				Logger.i("》》》》》》》》》》》》》》》电话号码86number="+number_temp);
			}
            Logger.i("》》》》》》》》》》》》》》》电话号码："+number);
            String[] projection = new String[] { "display_name", "data1" };
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, "data1 = ?", new String[] { number_temp }, null);
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("display_name"));
            } else {
				closeCursor(cursor);
                cursor = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        "data1 = ?",
                        new String[] { number }, null);
				if(cursor.moveToFirst()){
					result = cursor.getString(cursor.getColumnIndex("display_name"));
				}else {
					closeCursor(cursor);
					cursor = context.getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							projection,
							"data1 = ?",
							new String[] { "+86" + number }, null);
					if(cursor.moveToFirst()){
						result = cursor.getString(cursor.getColumnIndex("display_name"));
					} else {
						closeCursor(cursor);
						cursor = context.getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								projection,
								"data1 = ?",
								new String[] { "86" + number }, null);
						if(cursor.moveToFirst()){
							result = cursor.getString(cursor.getColumnIndex("display_name"));
						}
					}
				}
            }

			// Earlier cursors are closed before each retry, so only the last one is still open
			// here.
			closeCursor(cursor);
        }

        return result;
    }

    /**
     * Uses the filter URI, so the contacts provider matches the encoded number instead of the
     * exact data1 equality used by getPeopleName. The result is the first row's name, or "".
     */
    public static String getPeopleNameFromPerson(Context context, String number) {
        String result = "";

        if (null != number && !number.equals("")) {
            String[] projection = new String[] { "display_name", "data1" };
            Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(number));
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex("display_name"));
            }

			closeCursor(cursor);
        }

        return result;
    }

    public static List getThreads(Context context, boolean unread, int offset, int limit) {
        ContentResolver resolver = context.getContentResolver();
        Uri url = Uri.parse("content://sms/conversations");
        Cursor cursor = null;
        List smsEntities = new ArrayList();

        try {
            // Paging is done by appending to the sort clause. For example, limit 10 and offset 20
            // gives "date desc limit 10 offset 20", which is the 21st–30th conversations by date.
            cursor = resolver.query(url, CONVERSATION_PROJECTION, null, null, "date desc limit " + limit + " offset " + offset);
            if (cursor != null && cursor.getCount() != 0) {
                for(int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    SmsEntity smsEntity = new SmsEntity(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                    smsEntities.add(smsEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(null != cursor) {
                cursor.close();
            }
        }

        return smsEntities;
    }

    /**
     * Mutates the given entities in place and copies them into a new list. Because the loop stops
     * early, the result is always a prefix of the input. Each thread costs one SMS query plus up
     * to four contact queries through getPeopleName.
     */
    public static List getThreadsNum(Context context, List smsEntities) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        List smsEntities1 = new ArrayList();

        try {
            Iterator iterator = smsEntities.iterator();

            while (iterator.hasNext()) {
                SmsEntity smsEntity = (SmsEntity) iterator.next();
                Uri uri = Uri.parse("content://sms");
                cursor = resolver.query(uri, SMS_PROJECTION, "thread_id = " + smsEntity.getThread_id(), null, null);
                if (null == cursor || cursor.getCount() == 0) {
                    // stops at the first thread without messages
                    closeCursor(cursor);
                    break;
                }

                cursor.moveToFirst();
                smsEntity.setAddress(cursor.getString(2));
                smsEntity.setDate(cursor.getLong(4));
                smsEntity.setRead(cursor.getString(6));
                smsEntity.setType(cursor.getString(7));
                smsEntity.setPerson(getPeopleName(context, cursor.getString(2)));
                closeCursor(cursor);
                smsEntities1.add(smsEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return smsEntities1;
    }
}
