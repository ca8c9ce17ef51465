package com.raltavio.keyguard.cover.rectangular.view.seekcircle;

/**
 * Told about progress changes of a SeekCircle; fromUser is true for changes made by a drag.
 */
public interface SeekCircleChangeListener {
	void onProgressChanged(SeekCircle seekCircle, int progress, boolean fromUser);

	void onStartTrackingTouch(SeekCircle seekCircle);

	void onStopTrackingTouch(SeekCircle seekCircle);
}
