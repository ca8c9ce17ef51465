package com.raltavio.keyguard.settings.activities.callbacks;

import com.raltavio.common.utils.http.HttpCallback;

final class ProfileFetchCallback implements
		HttpCallback {
	final ProfileFragment profileFragment;

	ProfileFetchCallback(ProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}

	@Override
	public void onResponse(String oldParamData, int resultState,
			Object responseData, int requestCode) {
		// Only forwards to ProfileFetchTask through requestHandler; resultState and data pass on
		// unchanged.
		profileFragment.requestHandler.post(new ProfileFetchTask(this,resultState, responseData));
	}


}
