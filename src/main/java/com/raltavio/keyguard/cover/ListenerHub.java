/*
 * Fans out device, call, message, weather, music and setting events to registered listeners on a
 * single thread. Callers register any object with add, which files it under each listener
 * interface it implements, and unregister it with remove. Each event method the hub implements
 * wraps its arguments in a matching notifier Runnable and posts it to the hub's Handler. Later the
 * notifier reads the hub's public listener list and calls the same method on each entry. Besides
 * the lists, the only state kept is the last call state, which onPhoneStateChanged writes
 * directly.
 */
package com.raltavio.keyguard.cover;

import android.graphics.Bitmap;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.util.Vector;

public final class ListenerHub implements WeatherListener, MusicPlayStateListener, SettingListener, BatteryListener, SignalListener, PhoneStateListener2, MissCallListener, SmsListener, NetworkListener {
	private int phoneState = TelephonyManager.CALL_STATE_IDLE;
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that builds the
	 * hub; every notifier runs there, one at a time, in the order posted.
	 */
	Handler handler = new Handler();
	/**
	 * The lists are public because the notifier classes read them by index when dispatching; add
	 * only stores an object in a list after checking it against that list's interface.
	 */
	public  Vector missCallListeners = new Vector();
	public  Vector phoneStateListeners = new Vector();
	public  Vector smsListeners = new Vector();
	public  Vector signalListeners = new Vector();
	public  Vector networkListeners = new Vector();
	public  Vector batteryListeners = new Vector();
	public  Vector weatherListeners = new Vector();
	public  Vector musicListeners = new Vector();
	/**
	 * Holds SettingListener entries, read by SettingNotifier.
	 */
	public  Vector listeners = new Vector();
	
	public ListenerHub() {
	}
	
	/**
	 * A listener implementing several interfaces lands in every matching list, so one add can
	 * register it for, say, both battery and signal events. Null is ignored. The contains check
	 * (by equals) keeps the same listener from being stored twice in a list, so it is called once
	 * per event.
	 */
	public final void add(Object listener) {
		if (listener == null)
			return;
		
		if (listener instanceof MissCallListener && !missCallListeners.contains(listener))
			missCallListeners.add((MissCallListener)listener);
		
		if (listener instanceof PhoneStateListener2 && !phoneStateListeners.contains(listener))
			phoneStateListeners.add((PhoneStateListener2)listener);
		
		if (listener instanceof BatteryListener && !batteryListeners.contains(listener))
			batteryListeners.add((BatteryListener)listener);
		
		if (listener instanceof NetworkListener && !networkListeners.contains(listener))
			networkListeners.add((NetworkListener)listener);
		
		if (listener instanceof SignalListener && !signalListeners.contains(listener))
			signalListeners.add((SignalListener)listener);
		
		if (listener instanceof SmsListener && !smsListeners.contains(listener))
			smsListeners.add((SmsListener)listener);
		
		if (listener instanceof WeatherListener && !weatherListeners.contains(listener))
			weatherListeners.add((WeatherListener)listener);
		if (listener instanceof SettingListener && !listeners.contains(listener))
			listeners.add((SettingListener)listener);
		if (listener instanceof MusicPlayStateListener && !musicListeners.contains(listener))
			musicListeners.add((MusicPlayStateListener)listener);
	}
	
	public final int getPhoneState() {
		return phoneState;
	}
	
	/**
	 * True for off-hook or ringing, and also when the stored state is the raw value 3.
	 */
	public final boolean isCalling() {
		return phoneState == TelephonyManager.CALL_STATE_OFFHOOK
		|| phoneState == TelephonyManager.CALL_STATE_RINGING
		|| phoneState == 3;
	}
	
	@Override
	public final void onBatteryChanged(int level, int status) {
		Runnable runnable = new BatteryChangedNotifier(this, level, status);
		handler.post(runnable);
	}

	@Override
	public final void onBatteryLow() {
		Runnable runnable = new BatteryLowNotifier(this);
		handler.post(runnable);
	}

	@Override
	public final void onLocationFind(double lat, double lon) {
		Runnable runnable = new LocationNotifier(this, lat, lon);
		handler.post(runnable);
	}

	@Override
	public final void onMissCallReviced(int count) {
		Runnable runnable = new MissCallNotifier(this, count);
		handler.post(runnable);
	}

	@Override
	public final void onMusicPlayStateChanged(String artist, String album,
			String title, String path, boolean isplay) {
		Runnable runnable = new MusicNotifier(this, artist, album, title, path, isplay);
		handler.post(runnable);
	}

	@Override
	public final void onNetworkTypeChanged(int state) {
		Runnable runnable = new NetworkTypeNotifier(this, state);
		handler.post(runnable);
	}

	@Override
	public final void onPhoneStateChanged(int phoneAction, String phoneNumber, int robotResult, int callState, Bitmap photoBitmap, String name, String ads) {
		// Stored on the calling thread before posting, so getPhoneState and isCalling already
		// report the new state while listeners still wait for their notifier to run.
		phoneState = callState;
		Runnable runnable = new PhoneStateNotifier(this, phoneAction, phoneNumber, robotResult, callState, photoBitmap, name, ads);
		handler.post(runnable);
	}

	@Override
	public final void onRemoteNumberInfo(String number, String code, String sp1, String specialNumName , String photoUrl) {
		Runnable runnable = new RemoteNumberNotifier(this, number, code, sp1, specialNumName, photoUrl);
		handler.post(runnable);
	}

	@Override
	public final void onSignalChanged(int sim, int signalDbm, int signalAsu) {
		Runnable runnable = new SignalNotifier(this, sim, signalDbm, signalAsu);
		handler.post(runnable);
	}

	@Override
	public final void onSmsReviced(int count) {
		Runnable runnable = new SmsNotifier(this, count);
		handler.post(runnable);
	}

	@Override
	public final void onWeatherUpdateComplated(int requestid, String city, String time, String weather, double high, double low, double tmp, double extra, String path) {
		Runnable runnable = new WeatherNotifier(this, requestid, city, time, weather, high, low, tmp, extra, path);
		handler.post(runnable);
	}

	/**
	 * Answers true at once; unlike the other callbacks it posts nothing, so weather listeners
	 * never hear of this call.
	 */
	@Override
	public final boolean onWeatherUpdating() {
		return true;
	}

	@Override
	public final void onWifiSignalChanged(int signalStrength) {
		Runnable runnable = new WifiSignalNotifier(this, signalStrength);
		handler.post(runnable);
	}

	/**
	 * Mirrors add: the object leaves every list whose interface it implements. A null or
	 * unregistered object changes nothing, since instanceof is false for null and contains guards
	 * each removal.
	 */
	public final void remove(Object listener) {
		if (listener instanceof MissCallListener && missCallListeners.contains(listener))
			missCallListeners.remove(listener);
		
		if (listener instanceof PhoneStateListener2 && phoneStateListeners.contains(listener))
			phoneStateListeners.remove(listener);
		
		if (listener instanceof BatteryListener && batteryListeners.contains(listener))
			batteryListeners.remove(listener);
		
		if (listener instanceof NetworkListener && networkListeners.contains(listener))
			networkListeners.remove(listener);
		
		if (listener instanceof SignalListener && signalListeners.contains(listener))
			signalListeners.remove(listener);
		
		if (listener instanceof SmsListener && smsListeners.contains(listener))
			smsListeners.remove(listener);
		
		if (listener instanceof WeatherListener && weatherListeners.contains(listener))
			weatherListeners.remove(listener);
		if (listener instanceof SettingListener && listeners.contains(listener))
			listeners.remove(listener);
		if (listener instanceof MusicPlayStateListener && musicListeners.contains(listener))
			musicListeners.remove(listener);
	}

	@Override
	public void onSettingChanged(String key) {
		Runnable runnable = new SettingNotifier(this, key);
		handler.post(runnable);
	}
	
}
