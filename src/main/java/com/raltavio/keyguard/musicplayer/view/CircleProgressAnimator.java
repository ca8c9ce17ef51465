/*
 * Runs a timed fill of CircleProgressBar. startCartoom borrows the bar's maxProgress as a frame
 * count and schedules a ProgressTickTask on the Timer. Each tick goes through ProgressAnimHandler,
 * which advances the bar by one and calls stopCartoom at the end. stopCartoom restores the saved
 * maximum and cancels the task, and the running flag blocks a second start while one is active.
 */
package com.raltavio.keyguard.musicplayer.view;

import android.os.Handler;

import java.util.Timer;

/**
 * 显示一个动画效果，需要自行设置总动画时间
 */
final class CircleProgressAnimator
{
	final CircleProgressBar		progressBar;	// 组件本身
	public Handler				handler;		// 处理动画每帧移动
	public Timer				timer;			// 用于每帧移动的定时器
	public int					savedMaxProgress; // 保存的最大进度
	public boolean				running;		// 是否正在运行中
	public int					frameIntervalMs; // 每帧移动间隔
	public float				progressValue;	// 加载动画进度值
	public ProgressTickTask				cartoomTask;
	long						lastUpdateTime;

	/**
	 * 构造
	 * 
	 * @param bar
	 */
	public CircleProgressAnimator( CircleProgressBar bar )
	{
		progressBar = bar;
		// The handler binds to the looper of the thread running this constructor, so frames are
		// applied on that thread, not on the Timer's.
		handler = new ProgressAnimHandler( this, progressBar );
		running = false;
		timer = new Timer();
		savedMaxProgress = 0;
		frameIntervalMs = 50;
		progressValue = 0.0f;
	}

	/**
	 * 开始一个动画效果
	 * 
	 * @param totalTime
	 *            动画总时间，单位秒
	 */
	public final synchronized void startCartoom( int totalTime )
	{
		if( totalTime > 0 && !running )
		{
			lastUpdateTime = 0L;
			running = true;
			progressBar.setMainProgress( 0 );
			progressBar.setSubProgress( 0 );
			savedMaxProgress = progressBar.maxProgress;
			// One progress step per frame: 1000 / 50 = 20 frames per second, so a totalTime of 3
			// gives maxProgress 60. The division runs first and truncates, so an interval of 30 ms
			// counts 33 frames per second.
			progressBar.maxProgress = 1000 / frameIntervalMs * totalTime;
			progressValue = 0.0f;
			cartoomTask = new ProgressTickTask( this );
			timer.schedule( cartoomTask, frameIntervalMs, frameIntervalMs );
		}
	}

	/**
	 * 关闭动画
	 */
	public final synchronized void stopCartoom()
	{
		if( running )
		{
			running = false;
			// Restores the maximum saved by startCartoom before resetting, so the bar returns to
			// its normal scale.
			progressBar.maxProgress = savedMaxProgress;
			progressBar.setMainProgress( 0 );
			progressBar.setSubProgress( 0 );
			if( cartoomTask != null )
			{
				cartoomTask.cancel();
				cartoomTask = null;
			}
		}
	}
}
