/*
 * Looks up contacts in the Android contacts provider by phone number and turns the result into
 * photo URIs, images, IDs or a Bundle, and launches the system contact insert and edit screens.
 * Photo loading starts from getContactPhotoUri. Its contact URI is then handed either to
 * ImageLoader for an ImageView or to a ContactPhotoLoader thread that reports through
 * BitmapCallback. Each query's cursor goes through closeCursor, and the class holds no state
 * between calls.
 */
package com.raltavio.common.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.widget.ImageView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人工具类
 */
public final class ContactHelper {

	
	/** 通过手机号码获得联系人的头像Bitmap */
	public static boolean getBitmapByPhoneNumber(Context context,String phoneNumber, BitmapCallback callback) {
		// A null URI means no matching number or no photo, so no thread starts and the callback is
		// never called. On true, the callback fires later on the loader thread, with null if
		// decoding fails.
		Uri uri=getContactPhotoUri(context, phoneNumber);
		if (uri == null) {
			return false;
		}
		
		new ContactPhotoLoader(uri, context, callback).start();
		return true;
	}

	/** 通过号码获取联系人的头像,返回true表示获取成功 */
	public static boolean showContactHead(Context context, String phone, ImageView headView, int defResid) {
		if (phone == null || "".equals(phone.trim())) {
			headView.setImageResource(defResid);
			return false;
		}

		Uri uri = getContactPhotoUri(context, phone);
		// The default is set before loading so the view shows it while ImageLoader works, and
		// keeps it when no photo is found.
		headView.setImageResource(defResid);
		if (uri != null) {
			ImageLoader imageLoader ;
			imageLoader = CacheUtils.setImageLoaderSize(context,  200, 200, R.drawable.contact_head_icon);
			Logger.i("showContactHead() -- uri is:"+uri.toString());
			imageLoader.displayImage(uri.toString(), headView);
			return true;					
		}

		return false;
	}

	/** 获取联系人头像uri */
	public static Uri getContactPhotoUri(Context context, String phone) {
		if (TextUtils.isEmpty(phone)) {
			return null;
		}

		Uri uri = null;
		String[] projection = { ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
		// Matching is exact equality on the stored number, so the same number written with spaces
		// or a country prefix does not match.
		String selection = ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?";
		Cursor phoneCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, new String[] { phone }, null);

		// Only the first matching row is used; when several contacts share the number, the
		// provider's row order decides.
		if (phoneCursor != null && phoneCursor.moveToFirst()) {
			String contactId = phoneCursor.getString(0);
			long photoid = phoneCursor.getLong(1);

			Logger.i("------photoID:"+photoid);
			
			// A photo ID of 0, which is also what a null column reads as, means no photo, so null
			// is returned even for an existing contact.
			if (photoid > 0) {
				uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
			}
		}
		closeCursor(phoneCursor);

		return uri;
	}

	/** 获取联系人 */
	public static Bundle getContact(Context mContext, String searchKey) {
		// name starts empty and becomes a placeholder for an empty key or one under seven
		// characters, then is overwritten when a contact matches.
		Bundle contact = new Bundle();
		contact.putString("name", "");
		if (TextUtils.isEmpty(searchKey)) {
			contact.putString("name", "空号码");
		} else if (searchKey.length() < 7) {
			contact.putString("name", "短号或者特服号码");
		}
		contact.putParcelable("avatar", null);
		contact.putParcelable("location", null);
		contact.putString("number", searchKey);

		try {
			// 1.获取content instance
			ContentResolver cr = mContext.getContentResolver();
			// 2.创建一个list来存放所需的信息
			List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
			// 3.查询和要搜索的值匹配的people和联系人
			Cursor cursor = cr.query(Uri.parse("content://com.android.contacts/"+ "phone_lookup/" + Uri.encode(searchKey)), null, null, null, null);
			// Every phone row of every contact the lookup matches is collected, one map per
			// number, so a contact with three numbers adds three entries sharing id, name and
			// photo_id.
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String photoid = cursor.getString(cursor.getColumnIndex("photo_id"));
					String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
					String contactId = cursor.getString(cursor.getColumnIndex("_id"));
					// 4.用contactid得到联系人的电话号码
					Cursor dataCursor = cr.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
					if (dataCursor != null && dataCursor.getCount() > 0) {
						while (dataCursor.moveToNext()) {
							String number = dataCursor.getString(dataCursor.getColumnIndex(Phone.NUMBER));
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("id", contactId);
							map.put("name", displayName);
							map.put("photo_id", photoid);
							map.put("number", number);
							list.add(map);
						}
					}
					closeCursor(dataCursor);
				}
			}
			closeCursor(cursor);

			// 多个人员符合条件的时候，选择号码最短的那个
			int maxphone = 10000;
			// Keeps the entry with the shortest number: the first entry seeds the length, and a
			// later one wins only when strictly shorter, so ties keep the earlier. Example:
			// lengths 11, 9, 9 select the first 9-character entry. A null number counts as length
			// 0 after the first entry.
			HashMap<String, Object> map = null;
			for (HashMap<String, Object> contactitem : list) {
				String number = (String) contactitem.get("number");
				if (map == null) {
					map = contactitem;
					maxphone = number == null ? maxphone : number.length();
					continue;
				}

				int length = number == null ? 0 : number.length();
				if (maxphone > length) {
					map = contactitem;
					maxphone = length;
				}
			}
			// With no match, name keeps its placeholder and avatar stays a null value.
			if (map != null) {
				// 拿到联系人信息之后，根据图片ID获取
				contact.remove("name");
				contact.putString("name", (String) map.get("name"));
				contact.remove("avatar");
				byte[] buffer = null;
				String photoid = (String) map.get("photo_id");
				if (photoid != null) {
					// photo_id is the _ID of the Data row that holds the photo blob, so the blob
					// is read from that row.
					String columns = ContactsContract.Contacts.Data._ID + " = "+ photoid;
					String[] projection = new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO };
					Cursor c = mContext.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, columns, null, null);
					if (c != null) {
						if (c.moveToFirst())
							buffer = c.getBlob(0);
						c.close();
						if (buffer == null) {
							buffer = null;
						}
					}
				}
				if (buffer != null && buffer.length > 0)
					try {
						contact.putParcelable("avatar", BitmapFactory.decodeByteArray(buffer, 0, buffer.length));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			}// end map!=null
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// location is removed on every path, so the returned Bundle never has that key.
			contact.remove("location");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return contact;
	}

	/** 添加联系人 */
	public static void addContactor(Context context, String phone) {
		// Each setType replaces the previous type, so the intent goes out with the raw_contact
		// directory type and the number prefilled. NEW_TASK lets a non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("vnd.android.cursor.dir/person");
		intent.setType("vnd.android.cursor.dir/contact");
		intent.setType("vnd.android.cursor.dir/raw_contact");
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
		context.startActivity(intent);
	}

	/** 编辑联系方式 */
	public static void editContactor(Context context, int nId) {
		Uri contactUri = Uri.parse("content://com.android.contacts/contacts/"+ nId);
		Intent intent = new Intent(Intent.ACTION_EDIT, contactUri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 获取联系人在数据库中的ID */
	public static int checkPhoneid(Context context, String phoneid) {
		// Returns 0 when nothing matches; otherwise the loop leaves the _ID of the last matching
		// phone data row, a data row ID rather than a contact ID.
		int id = 0;
		Cursor phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[] { String.valueOf(phoneid) }, null);
		if (phone == null) {
			return id;
		}
		while (phone.moveToNext()) {
			id = phone.getInt(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
		}
		closeCursor(phone);
		return id;
	}

	public static int getContactID(Context context, String phone) {
		int contactID = 0;
		if (phone == null || "".equals(phone.trim())) {
			return contactID;
		}
		try {
			// Every occurrence of +86 is stripped before the exact-match query, so +8613900000000
			// is looked up as 13900000000.
			if (phone.contains("+86")) {
				phone = phone.replace("+86", "");
			}
			Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID }, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[] { phone }, null);
			// Only the first row's contact ID is taken. 0 means a blank number, no match or a
			// failed query.
			if (cursor != null && cursor.moveToFirst()) {
				contactID = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
			}
			closeCursor(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contactID;
	}

	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
}
