/*
 * Handles the close button on the rectangular cover. A click first asks SensorService to stop,
 * then sends the cover-dismiss broadcast through the owner view's context.
 */
package com.raltavio.keyguard.cover.rectangular;

import android.content.Intent;
import android.view.View;

import com.raltavio.keyguard.services.SensorService;

/**
 * 矩形Cover关闭按钮响应事件
 * */
final class CloseButtonListener implements View.OnClickListener
{

	final RectangularCoverView owner;

	CloseButtonListener(RectangularCoverView o)
	{
		owner = o;
	}

	@Override
	public final void onClick(View v)
	{
		SensorService.startSensorService(owner.getContext(), "stop");
		Intent intent = new Intent();
		intent.setAction("com.raltavio.Action.watch.cover.dismiss");
		owner.getContext().sendBroadcast(intent);
	}

}
