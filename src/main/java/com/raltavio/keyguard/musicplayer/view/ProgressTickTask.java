package com.raltavio.keyguard.musicplayer.view;

import java.util.TimerTask;

/**
 * Timer task that CircleProgressAnimator schedules once per frame and cancels in stopCartoom. Each
 * tick asks the animator's handler (message 4096) to advance one frame on the main thread.
 */
final class ProgressTickTask extends TimerTask
{
	final CircleProgressAnimator	owner;

	ProgressTickTask( CircleProgressAnimator animator )
	{
		owner = animator;
	}

	@Override
	public final void run()
	{
		owner.handler.sendEmptyMessage( 4096 );
	}
}
