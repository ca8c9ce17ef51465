/*
 * Click handler on the album page that sends the user to RoundCameraPage through AlbumPage.go.
 */
package com.raltavio.keyguard.cover.round.activities;

import android.view.View;

final class RoundPageClickListener implements View.OnClickListener {
	final AlbumPage activity;

	RoundPageClickListener(AlbumPage activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.go(RoundCameraPage.class);
	}
}
