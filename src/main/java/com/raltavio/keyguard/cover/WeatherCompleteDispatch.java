/*
 * Runnable that holds one finished weather result and delivers it to each WeatherListener on the
 * CoverWindowView. The result is a status code plus text, city, a weather description, four
 * numeric readings and a forecast.
 */
package com.raltavio.keyguard.cover;

final class WeatherCompleteDispatch implements Runnable {
    final CoverWindowView owner;
    final int code;
    final String text;
    final String city;
    final String weather;
    final double temperature;
    final double windSpeed;
    final double humidity;
    final double airQuality;
    final String forecast;

    WeatherCompleteDispatch(CoverWindowView owner, int code, String text, String city, String weather, double temperature, double windSpeed, double humidity, double airQuality, String forecast) {
        this.owner = owner;
        this.code = code;
        this.text = text;
        this.city = city;
        this.weather = weather;
        this.temperature = temperature;
        this.windSpeed = windSpeed;
        this.humidity = humidity;
        this.airQuality = airQuality;
        this.forecast = forecast;
    }

    @Override
    public final void run() {
        // Values map by position onto onWeatherUpdateComplated, so temperature, windSpeed,
        // humidity and airQuality fill its four double parameters in that order.
        for (int i = 0; i < owner.weatherListeners.size(); i++) {
            ((WeatherListener) owner.weatherListeners.get(i)).onWeatherUpdateComplated(code, text, city, weather, temperature, windSpeed, humidity, airQuality, this.forecast);
        }
    }
}
