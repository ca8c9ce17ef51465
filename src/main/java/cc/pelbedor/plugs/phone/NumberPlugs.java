/*
 * Resolves phone numbers in two ways: a server check posted by Do and reported through
 * NumberCallback, and static helpers that find the matching contact's name and avatar plus a
 * region from a native lookup over a data file. The static block loads the native library and
 * copies that file out of the assets first. getContact then calls getLoc, which trims the number
 * to a lookup key before lookupLocation queries the native code.
 */
package cc.pelbedor.plugs.phone;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.ApiRequest;
import cc.pelbedor.plugs.ApiTask;
import cc.pelbedor.plugs.ObjectResultCallback;

import com.raltavio.common.KApp;
import com.raltavio.common.utils.CacheUtils;
import com.raltavio.common.utils.DeviceUtils;
import com.raltavio.common.utils.Logger;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class NumberPlugs implements ApiTask {
	private Context context;
	String number;
	ObjectResultCallback callback;

	/**
	 * Absolute path of the data file in the app's files directory, passed to every native lookup.
	 */
	private static String soPath;

	public NumberPlugs(Context context) {
		this.context = context;
	}

	static {
		// soPath is still null when the class loads, so the branch runs. The path is set before
		// the copy, so it names the file even if the copy fails, and a file already on disk is
		// kept as it is.
		System.loadLibrary("pelbedor-phone");
		if (TextUtils.isEmpty(soPath)) {
			File i = new File(KApp.appContext.getFilesDir(), "kuphone.so");
			soPath = i.getAbsolutePath();
			if (!i.exists()) {
				InputStream in;
				try {
					in = KApp.appContext.getAssets().open("kuphone.so");
					byte[] bs = new byte[8192];
					FileOutputStream fos = KApp.appContext.openFileOutput("kuphone.so", Context.MODE_PRIVATE);
					// A read may return less than the whole asset, so it is copied until the end.
					int n;
					while ((n = in.read(bs)) > 0) {
						fos.write(bs, 0, n);
					}
					in.close();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static native byte[] getLoc(String path, String number);

	/**
	 * Numbers shorter than 5 characters skip the native lookup and return the short-number text;
	 * longer ones look up key, the prefix cut from them. The native bytes are decoded as GB2312; if
	 * that fails, "" is returned.
	 */
	private static String lookupLocation(String number, String key) {
		String loc = "";
		if (TextUtils.isEmpty(number)) {
			loc = "";
		} else {
			if (number.length() < 5) {
				loc = KApp.appContext.getResources().getString(
						R.string.phone_number_short);
			} else {
				byte[] r = getLoc(soPath, key);
				try {
					loc = new String(r, "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return loc;
	}

	public static Bundle getContact(Context context, String num) {
		Bundle b = new Bundle();
		Logger.e("--------getcontact-----number:" + num);
		b.putString("name", "");

		// An empty number or "0" gets the null-number text, and a number under 7 characters gets
		// the short-number text. Both cases return only the name key, with no avatar, location or
		// number.
		if (TextUtils.isEmpty(num) || "0".equals(num)) {
			b.putString("name", context.getString(R.string.phone_number_null));
		} else if (num.length() < 7) {
			b.putString("name", context.getString(R.string.phone_number_short));
		} else {
			b.putParcelable("avatar", null);
			b.putParcelable("location", null);
			b.putString("number", num);
			try {
				ContentResolver cr = context.getContentResolver();
				ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

				// PhoneLookup finds the contacts that match the number. Each contact's phone rows
				// are then queried, so every number of every match becomes one map in list.
				Cursor cursor = cr.query(
						Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(num)),
						null, null, null, null);

				if (cursor != null) {
					while (cursor.moveToNext()) {
						String photo_id = cursor.getString(cursor
								.getColumnIndex("photo_id"));
						String contactName = cursor.getString(cursor
								.getColumnIndex("display_name"));
						String contactId = cursor.getString(cursor
								.getColumnIndex("_id"));
						Cursor phone = cr.query(Phone.CONTENT_URI, null,
								Phone.CONTACT_ID + " = " + contactId, null,
								null);

						if (phone != null) {
							while (phone.moveToNext()) {
								String phoneNumber = phone.getString(phone
										.getColumnIndex("data1"));
								HashMap<String, String> map = new HashMap<String, String>();
								map.put("id", contactId);
								map.put("name", contactName);
								map.put("photo_id", photo_id);
								map.put("number", phoneNumber);
								list.add(map);
							}
							phone.close();
						}
					}
					cursor.close();
				}
				// 选出号码最短的联系人
				HashMap<String, String> m = null;
				// Picks the entry with the shortest phone number. The first entry sets l, a later
				// entry wins only when strictly shorter, and a null number counts as length 0.
				// With numbers of 11 and then 9 digits the second is chosen, and a tie keeps the
				// earlier one.
				int l = 10000;
				for (HashMap<String, String> map : list) {
					String phoneNumber = (String) map.get("number");
					if (m == null) {
						if (phoneNumber != null) {
							l = phoneNumber.length();
							m = map;
						} else {
							m = map;
						}
						continue;
					}

					int t = 0;
					if (phoneNumber != null) {
						t = phoneNumber.length();
					}
					if (l > t) {
						m = map;
						l = t;
					}
				}
				if (m != null) {
					b.remove("name");
					b.putString("name", m.get("name"));
					b.remove("avatar");
					b.putParcelable("avatar",
							getContactHead(context, m.get("id")));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				b.remove("location");
				b.putString("location", getLoc(num));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Logger.e("--------getcontact-----name:" + b.getString("name"));
		return b;
	}

	public static Bitmap getContactHead(Context context, String id) {
		if (null == id || "".equals(id.trim())) {
			return null;
		}
		Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
				Long.parseLong(id));
		if (uri == null) {
			return null;
		}
		ImageLoader mImageLoader = null;
		// Both caches are cleared before each load, so the avatar is read anew from the contact
		// every time.
		mImageLoader = CacheUtils.getContactImageLoader(context, 200, 200);
		mImageLoader.clearMemoryCache();
		mImageLoader.clearDiskCache();
		Bitmap result = mImageLoader.loadImageSync(uri.toString());
		return result;
	}

	public static String getLoc(String num) {
		String loc = "";
		LogUtils.d("incomingNumber:" + num);
		// When DeviceUtils.isChinaLocal is false no lookup happens and "" is returned.
		if (DeviceUtils.isChinaLocal(KApp.appContext)) {
			String searchNum = null;
			if (TextUtils.isEmpty(num))
				searchNum = null;
			else {
				String p0 = num.replace("-", "").replace(" ", ""); // 过滤掉不需要的字符
				// After dashes and spaces are removed, "+86 139-1234-5678" becomes
				// "+8613912345678" and then "13912345678".
				if (p0.startsWith("+86"))
					p0 = p0.replace("+86", "");
				LogUtils.d("num:" + p0);
				// The pattern accepts only digits with at least one non-zero digit. Anything else
				// gives an empty key and so an empty location.
				String reg = "^[0-9]*[1-9][0-9]*$";
				if (p0.matches(reg)) {
					int len = p0.length();
					if (!p0.startsWith("0")) { // 手机号码
						// An 11-digit mobile number is cut to its first 7 digits, so "13912345678"
						// gives "1391234". Other lengths are used whole.
						if (len == 11)
							p0 = p0.substring(0, 7);
					} else { // 固定电话

						if (len == 12 || len == 11 || len == 10) {
							// For 10 to 12 digit landlines, the two digits after the leading 0
							// decide how long the area code is. A value up to 29 keeps two digits,
							// so "01012345678" gives "10"; otherwise three are kept, so
							// "075512345678" gives "755". Other lengths keep the full number.
							int txtLen = Integer.parseInt(p0.substring(1, 3));
							if (txtLen <= 29) {
								p0 = p0.substring(1, 3);
							} else {
								p0 = p0.substring(1, 4);
							}
						}
					}
				} else {
					p0 = "";
				}
				searchNum = p0;
				LogUtils.d("after num:" + searchNum);
			}
			LogUtils.d("searchNum:" + searchNum);
			if (!TextUtils.isEmpty(searchNum)) {
				// The original number, not the key, decides the short-number case inside
				// lookupLocation.
				loc = lookupLocation(num, searchNum);
				LogUtils.d("location:" + loc);
			} else {
				loc = "";
			}
		}
		return loc;
	}

	/**
	 * 获取归属地及号码.
	 */
	@Override
	public void Do() {
		ApiRequest apiRequest = new ApiRequest(context);
		apiRequest.setMethod(HttpRequest.HttpMethod.POST);
		// If SetData was never called, the body is "num=null".
		apiRequest.setData("num=" + number);
		apiRequest.setApiName("number_check");
		apiRequest.setCallBack(new NumberCallback(this));
		apiRequest.Do();

	}

	@Override
	public void SetCallBack(ObjectResultCallback callBack) {
		callback = callBack;
	}

	public void SetData(String number) {
		this.number = number;
	}

	@Override
	public void SetData(Object object) {
		SetData((String)object);
	}
}
