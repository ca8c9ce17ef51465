/*
 * Runnable posted after a memory cleanup: formats the freed memory size through the home view's
 * localized template and shows it as a short custom toast.
 */
package com.raltavio.keyguard.cover.rectangular.activities;

import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.utils.call.CallHelper;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

final class CleanMemoryToast implements java.lang.Runnable {

	final CleanMemoryCallback owner;
	final long memorySize;
	
	CleanMemoryToast(CleanMemoryCallback owner, long memorySize) {
		this.owner = owner;
		this.memorySize = memorySize;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// CallHelper.getMemorySize turns the raw size into display text, which fills the
		// template's placeholder.
		String tips = String.format( owner.home.getResources().getString(R.string.home_clean_memory),
				CallHelper.getMemorySize(memorySize) );
		
		CustomToast.makeText(owner.home.getContext(), tips,
				Toast.LENGTH_SHORT).show();
	}
}
