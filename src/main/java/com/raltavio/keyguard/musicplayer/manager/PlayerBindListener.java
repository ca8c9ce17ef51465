/*
 * Callback pair reporting that the player service binding was made or released.
 */
package com.raltavio.keyguard.musicplayer.manager;

public interface PlayerBindListener {

    void onBindSuccess();

    void unBindSuccess();
}
