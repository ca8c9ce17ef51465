/*
 * Runnable given to the service bind call; when run, it registers a PlayerCallbackRelay for the
 * manager under the relay's class-name tag.
 */
package com.raltavio.keyguard.musicplayer.manager;

final class ObserverRegistrar implements Runnable {
   final MusicPlayerManager manager;

   ObserverRegistrar(MusicPlayerManager manager) {
      this.manager = manager;
   }

   @Override
   public final void run() {
      this.manager.playerService.addObserver(PlayerCallbackRelay.class.toString(),
            new PlayerCallbackRelay(this.manager));
   }
}
