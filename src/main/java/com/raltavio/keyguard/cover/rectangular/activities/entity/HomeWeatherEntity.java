/*
 * A serializable weather result with short accessor names. F is the forecast, Ret the result code,
 * T the temperature, Ta the average temperature, Ti the temperature index, and W the weather text.
 * AQI and city use their full names. There is no logic, so unset numbers read as 0.
 */
package com.raltavio.keyguard.cover.rectangular.activities.entity;

import java.io.Serializable;

/**
 * 天气实体类
 * 
 */
public class HomeWeatherEntity implements Serializable {

	private String forecast;

	private double aqi;

	/**
	 * Exposed as getTi and setTi.
	 */
	private double temperatureIndex;

	/**
	 * Exposed as getRet and setRet.
	 */
	private int result;

	private String weather;

	/**
	 * Exposed as getTa and setTa; the plain temperature uses getT.
	 */
	private double temperatureAverage;

	private double temperature;

	private String city;

	public double getAqi() {
		return aqi;
	}

	public String getCity() {
		return city;
	}

	public String getF() {
		return forecast;
	}

	public int getRet() {
		return result;
	}

	public double getT() {
		return temperature;
	}

	public double getTa() {
		return temperatureAverage;
	}

	public double getTi() {
		return temperatureIndex;
	}

	public String getW() {
		return weather;
	}

	public void setAqi(double aqi) {
		this.aqi = aqi;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setF(String forecast) {
		this.forecast = forecast;
	}

	public void setRet(int result) {
		this.result = result;
	}

	public void setT(double temperature) {
		this.temperature = temperature;
	}

	public void setTa(double temperatureAverage) {
		this.temperatureAverage = temperatureAverage;
	}

	public void setTi(double temperatureIndex) {
		this.temperatureIndex = temperatureIndex;
	}

	public void setW(String weather) {
		this.weather = weather;
	}

}
