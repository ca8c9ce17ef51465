/*
 * Applies a profile fetch reply. With state 1, ret 0 and non-null data, it stores the returned
 * profile in the fragment and calls refreshUserInfo, which caches it and fills the form. Every
 * other outcome is only logged, and the form stays as it was.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import android.util.Log;

import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.http.entity.MyApiResult;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;

final class ProfileFetchTask implements Runnable {
	final ProfileFetchCallback callback;
	final int resultState;
	final Object responseData;

	ProfileFetchTask(ProfileFetchCallback callback, int state, Object data) {
		this.callback = callback;
		this.resultState = state;
		this.responseData = data;
	}

	@Override
	public void run() {
		if (resultState == 1 && responseData != null) {
			MyApiResult myApiResult = (MyApiResult) responseData;
			if (myApiResult != null) {
				int ret = myApiResult.getRet();
				// A success code with no data is logged like an error, so the profile shown from
				// the cache stays in place.
				if (ret == 0 && myApiResult.getData() != null) {
					callback.profileFragment.userInfo = (UserInfoEntity) myApiResult.getData();
					callback.profileFragment.refreshUserInfo();
				} else {
					Log.e(callback.profileFragment.logTag, "onResponse() -- 请求用户信息,错误码:" + ret);
				}
			} else {
				Logger.i("onResponse() -- 请求用户信息,myApiResult 为null");
			}
		} else {
			Logger.i("网络请求失败");
		}
	}

}
