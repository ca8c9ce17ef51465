/*
 * Persists two integers for music playback: the current track's index in the list and the seek
 * position, both 0 when unset.
 */
package com.raltavio.common.utils.preferences;

/**
 * 系统设置
 * 
 */
public final class MusicSettings extends SettingsStore {
	/**
	 * 当前音乐在列表中的位置
	 */
	public static int getCurrentMusic() {
		return get("music_list_position", 0);
	}

	public static void setCurrentMusic(int valeu) {
		set("music_list_position", valeu);
	}

	public static int getMusicPosition() {
		return get("music_seek_position", 0);
	}

	public static void setMusicPosition(int value) {
		set("music_seek_position", value);
	}

}
