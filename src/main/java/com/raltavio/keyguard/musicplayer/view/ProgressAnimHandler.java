package com.raltavio.keyguard.musicplayer.view;

import android.os.Handler;
import android.os.Message;

/**
 * Applies CircleProgressAnimator frames on the handler's thread. Each 4096 message from
 * ProgressTickTask moves progress up by one, and the animation stops when the bar's maximum is
 * reached.
 */
final class ProgressAnimHandler extends Handler
{
	final CircleProgressAnimator		animator;
	final CircleProgressBar				progressBar;

	ProgressAnimHandler( CircleProgressAnimator animator, CircleProgressBar bar )
	{
		this.animator = animator;
		progressBar = bar;
	}

	@Override
	public final void handleMessage( Message msg )
	{
		switch( msg.what )
		{
			case 4096:
				// Ticks queued before stopCartoom arrive after running is false and are dropped.
				if( animator.running )
				{
					animator.progressValue += 1.0f;
					progressBar.setMainProgress( (int)animator.progressValue );
					animator.lastUpdateTime = System.currentTimeMillis();
					if( animator.progressValue >= progressBar.maxProgress )
					{
						animator.stopCartoom();
					}
				}
				break;
		}
	}
}
