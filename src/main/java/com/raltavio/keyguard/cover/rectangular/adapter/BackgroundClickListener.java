/*
 * Bound to one row position; a click passes that position to the adapter's listener as it stands
 * at click time.
 */
package com.raltavio.keyguard.cover.rectangular.adapter;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {

	final BackgroundAdapter adapter;

	final int position;
	
	BackgroundClickListener(BackgroundAdapter o, int p) {
		adapter = o;
		position = p;
	}

	@Override
	public final void onClick(View view) {
		adapter.bgListener.changeBg(position);
	}

}
