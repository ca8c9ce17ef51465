package com.raltavio.common.utils.notify;

import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

@TargetApi(18)
public class NotifyListenerService extends NotificationListenerService {

	private CommandReceiver commandReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		commandReceiver = new CommandReceiver(this);
		registerReceiver(commandReceiver, new IntentFilter(
				".NotifyBag.ACTION_NOTIFY_COMMAND"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(commandReceiver);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		NotificationBag.load(sbn).sendBroadcast(getApplicationContext());
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		NotificationBag.load(sbn).sendCancelBroadcast(getApplicationContext());
	}

}
