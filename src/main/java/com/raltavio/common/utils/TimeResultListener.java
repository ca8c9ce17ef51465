/*
 * Callback receiving the image ids for the four digits of an HH:mm time.
 */
package com.raltavio.common.utils;

public interface TimeResultListener {

	public void onGetTimeResult(int hourTen, int hourOne, int miuteTen,
			int miuteOne);
}
