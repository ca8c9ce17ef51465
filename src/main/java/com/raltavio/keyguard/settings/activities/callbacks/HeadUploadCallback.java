package com.raltavio.keyguard.settings.activities.callbacks;

import android.util.Log;

import com.raltavio.common.utils.http.HttpCallback;

/**
 * Result of profile and head submits; the work runs in HeadUploadTask, posted through
 * requestHandler, not in this callback.
 */
final class HeadUploadCallback implements
		HttpCallback {
	final ProfileFragment profileFragment;

	HeadUploadCallback(ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onResponse(String oldParamData, int resultState,
			Object responseData, int requestCode) {
		Log.i(profileFragment.logTag, "onResponse() -- state:" + resultState);
		profileFragment.requestHandler.post(new HeadUploadTask(this,resultState, responseData));
	}

	
}
