/*
 * Ticker thread: while running is true it lowers offset by one, passes it to the callback, then
 * sleeps 20 ms, so text moves roughly 50 pixels a second.
 */
package com.raltavio.keyguard.cover.fanshaped.widget;

final class DrawThread extends Thread {
	public volatile boolean running = true;
	int offset = 0;
	/**
	 * 绘制回调接口
	 */
	private NotifyDrawCallback callback;

	@Override
	public void run() {

		super.run();

		while (running) {

			offset--;
			try {

				callback.onNotifyDraw(offset);
				sleep(20);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	public void setDrawableCallBack(final NotifyDrawCallback notifydrawcallback) {
		callback = notifydrawcallback;
	}
}
