/*
 * Hands a music play-state change from ListenerHub to each registered MusicPlayStateListener on
 * the hub's handler thread.
 */
package com.raltavio.keyguard.cover;

final class MusicNotifier implements Runnable {
	final ListenerHub hub;
	/**
	 * first to fourth hold artist, album, title and path in the order ListenerHub passes them, and
	 * run hands them back in that order.
	 */
	final String first;
	final String second;
	final String third;
	final String fourth;
	final boolean isPlaying;

	MusicNotifier(ListenerHub hub, String first, String second, String third,
                  String fourth, boolean isPlaying) {
		this.hub = hub;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.isPlaying = isPlaying;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.musicListeners.size(); i++)
			((MusicPlayStateListener)hub.musicListeners.get(i)).onMusicPlayStateChanged(first, second, third, fourth, isPlaying);
	}
}
