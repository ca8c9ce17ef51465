package com.raltavio.common.utils.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.raltavio.common.utils.Logger;

public final class NotificationBag {

	private Bundle extras = new Bundle();
	private String loadType = "";

	public static boolean cp_package(String pkname) {
		for (String ps : new String[] { "com.facebook.katana",
				"com.facebook.orca", "com.tencent.mobileqq",
				"com.twitter.android", "com.tencent.mm" }) {
			if (ps.equals(pkname))
				return true;
		}
		return false;
	}

	public static NotificationBag create() {
		return new NotificationBag();
	}

	public static NotificationBag load(Bundle extras) {
		NotificationBag nb = create();
		nb.extras.putAll(extras);
		return nb;
	}

	@TargetApi(18)
	public static NotificationBag load(StatusBarNotification sbn) {
		Notification notification = sbn.getNotification();

		if (notification != null) {
			NotificationBag nb = create()
					.setIcon(notification.largeIcon)
					.setPackageName(sbn.getPackageName())
					.setPostTime(sbn.getPostTime())
					.setText(notification.tickerText);
			nb.loadType = "StatusBarNotification";
			return nb;
		}

		return create();
	}

	public static NotificationBag load(AccessibilityEvent event) {
		Notification notification = (Notification) event.getParcelableData();

		if (notification != null) {
			NotificationBag nb = create()
					.setIcon(notification.largeIcon)
					.setPackageName(event.getPackageName())
					.setPostTime(event.getEventTime())
					.setText(notification.tickerText);
			nb.loadType = "AccessibilityEvent";
			return nb;
		}

		return create();
	}

	public final Parcelable getIcon() {
		return extras.getParcelable("icon");
	}

	public final String getPackageName() {
		return extras.getString("package_name");
	}

	public final long getPostTime() {
		return extras.getLong("time");
	}

	public final String getText() {
		return extras.getString("text");
	}

	public final boolean is_package(String... pkname) {
		for (String ps : pkname)
			if (ps.equals(getPackageName()))
				return true;

		return false;
	}

	public final void sendBroadcast(Context mContext) {
		if (extras == null || mContext == null) {
			return;
		}
		if (extras.size() == 0) {
			return;
		}
		Intent intent = new Intent(".NotifyBag.ACTION_NOTIFY_POSTED");
		intent.setPackage(mContext.getPackageName());

		intent.putExtras(extras);
		Logger.d("LoadType:" + loadType);
		Logger.d("PackageName:" + getPackageName());
		Logger.d("Text:" + getText());
		mContext.sendBroadcast(intent);
	}

	public final void sendCancelBroadcast(Context mContext) {
		if (extras == null || mContext == null)
			return;
		if (extras.size() == 0)
			return;
		Intent intent = new Intent(".NotifyBag.ACTION_NOTIFY_CANCELED");
		intent.setPackage(mContext.getPackageName());

		intent.putExtras(extras);
		mContext.sendBroadcast(intent);
	}

	public final void sendListBroadcast(Context mContext) {
		if (extras == null || mContext == null)
			return;
		if (extras.size() == 0)
			return;
		Intent intent = new Intent(".NotifyBag.ACTION_NOTIFY_LIST");
		intent.setPackage(mContext.getPackageName());

		intent.putExtras(extras);
		mContext.sendBroadcast(intent);
	}

	public final NotificationBag setIcon(Parcelable icon) {
		extras.putParcelable("icon", icon);
		return this;
	}

	public final NotificationBag setPackageName(CharSequence packageName) {
		if (!TextUtils.isEmpty(packageName))
			extras.putString("package_name", packageName.toString());
		return this;
	}

	public final NotificationBag setPostTime(long time) {
		extras.putLong("time", time);
		return this;
	}

	public final NotificationBag setText(CharSequence text) {
		if (!TextUtils.isEmpty(text))
			extras.putString("text", text.toString());

		return this;
	}
}
