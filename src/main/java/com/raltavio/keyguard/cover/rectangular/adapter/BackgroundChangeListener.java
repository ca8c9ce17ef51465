/*
 * Callback through which a clicked background row reports its position.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

public  interface BackgroundChangeListener {
	
	/**设置CoverView背景图片*/
	public void changeBg(int pos);
}
