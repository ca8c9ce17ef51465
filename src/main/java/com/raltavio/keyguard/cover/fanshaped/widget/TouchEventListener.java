package com.raltavio.keyguard.cover.fanshaped.widget;

/**
 * Receives panel touches. onTouch gets offsets from the down point rather than absolute positions.
 */
public interface TouchEventListener {

	/**
	 * touch down event
	 */
	void onTouchDown(final float downX, final float downY);

	/**
	 * touch up event
	 */
	void onTouchUp();

	/**
	 * touch move event
	 */
	void onTouch(final float x, final float y);
}
