/*
 * Callback interface whose single method receives an int position.
 */
package com.raltavio.keyguard.musicplayer.manager;

public interface PositionListener {
	  public abstract void onChanged(int position);
}
