/*
 * Closes the albums panel after setting its pageState as the result and calling
 * setOpenCoverNotByTime(false).
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {
	final AlbumsView activity;
	ResultClickListener(AlbumsView activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.setResult(activity.pageState);
		activity.setOpenCoverNotByTime(false);
		activity.finish();
	}
}
