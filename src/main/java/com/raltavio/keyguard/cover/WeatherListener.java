/*
 * Callback for the start and end of a weather update and for a found location given as two
 * doubles.
 */
package com.raltavio.keyguard.cover;

public interface WeatherListener {
    boolean onWeatherUpdating();

    void onWeatherUpdateComplated(int status, String info, String info2, String info3, double d, double d2, double d3, double d4, String info4);

    void onLocationFind(double d, double d2);
}
