/*
 * Click listener that opens the memory-clean screen from the other-settings activity. It sets the
 * activity's paused flag first, so repeat taps start nothing while the flag stays true.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;

final class OtherSettingMemoryCleanListener implements View.OnClickListener{

	final OtherSettingActivity activity;
	
	OtherSettingMemoryCleanListener(final OtherSettingActivity anActivity)
	{
		this.activity = anActivity;
	}
	
	@Override
	public final void onClick(View v) {
		if (!this.activity.paused) {
			this.activity.paused = true;
			MemoryCleanActivity.startMemoryCleanActivity(this.activity);
		}

	}
 
}
