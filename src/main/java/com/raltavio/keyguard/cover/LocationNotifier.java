/*
 * Delivers a found location to weather listeners: ListenerHub posts it, and run calls
 * onLocationFind on each entry of the hub's weather list.
 */
package com.raltavio.keyguard.cover;

final class LocationNotifier implements Runnable {
	final ListenerHub hub;
	final double latitude;
	final double longitude;
	
	LocationNotifier(ListenerHub hub, double latitude, double longitude) {
		this.hub = hub;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.weatherListeners.size(); i++)
			((WeatherListener)hub.weatherListeners.get(i)).onLocationFind(latitude, longitude);
	}
}
