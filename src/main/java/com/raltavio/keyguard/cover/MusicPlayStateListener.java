/*
 * Callback for track metadata and a play flag when music playback state changes.
 */
package com.raltavio.keyguard.cover;

public interface MusicPlayStateListener {
    void onMusicPlayStateChanged(String title, String album, String artist, String path, boolean playStatu);
}
