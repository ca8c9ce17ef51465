/*
 * Contract for a component that is started and later stopped.
 */
package com.raltavio.common.utils;

public interface Monitor {

	public void start();

	public void stop();
}
