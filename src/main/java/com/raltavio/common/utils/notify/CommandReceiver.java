package com.raltavio.common.utils.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.raltavio.common.utils.Logger;

import java.util.Calendar;

final class CommandReceiver extends BroadcastReceiver {

	final NotifyListenerService service;

	CommandReceiver(NotifyListenerService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String command = intent.getStringExtra("command");
		if ("list".equals(command)) {
			for (StatusBarNotification sbn : service.getActiveNotifications()) {
				if (NotificationBag.cp_package(sbn.getPackageName())) {
					NotificationBag nb = NotificationBag.load(sbn);
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(nb.getPostTime());
					Logger.d("getPackageName > " + nb.getPackageName());
					Logger.d("getText > " + nb.getText());
					Logger.d("getPostTime > " + c.toString());
					nb.sendListBroadcast(context);
				}
			}
		} else if ("clear".equals(command)) {
			// The package to clear (or "ALL") travels under the key NotificationBag uses for it.
			String packageName = intent.getStringExtra("package_name");
			if (packageName.equals("ALL")) {
				service.cancelAllNotifications();
			} else {
				try {
					for (StatusBarNotification sbn : service
							.getActiveNotifications()) {
						if (sbn.getPackageName().equals(packageName)) {
							service.cancelNotification(packageName,
									sbn.getTag(), sbn.getId());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
