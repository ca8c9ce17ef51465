/*
 * Carries a missed-call count from ListenerHub to its handler thread and passes it unchanged to
 * every registered MissCallListener.
 */
package com.raltavio.keyguard.cover;

final class MissCallNotifier implements Runnable {
	final ListenerHub hub;
	final int missCallCount;
	
	MissCallNotifier(ListenerHub hub, int missCallCount) {
		this.hub = hub;
		this.missCallCount = missCallCount;
	}
	
	@Override
	public final void run() {
		for (int i = 0; i < hub.missCallListeners.size(); i++)
			((MissCallListener)hub.missCallListeners.get(i)).onMissCallReviced(missCallCount);
	}
}
