package com.raltavio.keyguard.musicplayer.view;

import java.util.TimerTask;

/**
 * Timer task that CircleProgressAnimator schedules once per frame and cancels in stopCartoom.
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
	}
}
