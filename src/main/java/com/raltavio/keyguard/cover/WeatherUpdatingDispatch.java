/*
 * Runnable that calls onWeatherUpdating on each WeatherListener on the CoverWindowView. The
 * boolean each listener returns is ignored.
 */
package com.raltavio.keyguard.cover;

final class WeatherUpdatingDispatch implements Runnable {
    final CoverWindowView owner;

    WeatherUpdatingDispatch(CoverWindowView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.weatherListeners.size(); i++) {
            ((WeatherListener) owner.weatherListeners.get(i)).onWeatherUpdating();
        }
    }
}
