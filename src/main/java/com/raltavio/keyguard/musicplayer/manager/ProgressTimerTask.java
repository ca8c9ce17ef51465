/*
 * Timer task that forwards each tick to PlayerEngine.reportProgress, which ignores ticks unless a
 * prepared track is playing.
 */
package com.raltavio.keyguard.musicplayer.manager;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask
{
	final PlayerEngine owner;
	ProgressTimerTask(PlayerEngine playerengine)
    {
        super();
        owner = playerengine;
    }

    @Override
    public final void run()
    {
        owner.reportProgress();
    }

}
