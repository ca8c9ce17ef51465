/*
 * Applies the outcome of a profile submit once it is posted to requestHandler, branching on
 * whether the submit was the avatar step or a plain save. For the avatar step it takes the stored
 * file name from the reply, writes it into the cached profile and submits again. For a plain save
 * it adopts the returned profile, refreshes the form and shows a success toast. Every path ends by
 * clearing committing.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.http.entity.MyApiResult;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;

import cc.pelbedor.kview.oem.nillkin.R;

final class HeadUploadTask implements Runnable {
	final HeadUploadCallback callback;
	final int resultState;
	final Object responseData;

	HeadUploadTask(HeadUploadCallback callback, int state, Object data) {
		this.callback = callback;
		this.resultState = state;
		this.responseData = data;
	}

	@Override
	public void run() {
		// State 1 with a body is the only case read as a reply; anything else shows the no-network
		// toast.
		if (resultState == 1 && responseData != null) {
			MyApiResult myApiResult = (MyApiResult) responseData;
			if (myApiResult != null) {
				int ret = myApiResult.getRet();
				if (ret == 0) {
					if (callback.profileFragment.uploadingHead) {
						Object user_imgs = myApiResult.getData();
						if (user_imgs != null) {
							JSONObject jObject = JSON
									.parseObject((String) user_imgs);
							// The data is a JSON string whose "u" field holds the stored avatar
							// name, e.g. {"u":"a.png"} sets headName to a.png.
							callback.profileFragment.headName = jObject
									.getString("u");
							Logger.i("head name:"
									+ callback.profileFragment.headName);
							callback.profileFragment.userInfo
									.setD(callback.profileFragment.headName);
							callback.profileFragment.postUserInfo(callback.profileFragment.userInfo, "");
						}
						// Cleared even when no data came back, so the next reply is handled as a
						// profile save.
						callback.profileFragment.uploadingHead = false;
					} else {
						try {
							callback.profileFragment.userInfo = (UserInfoEntity) myApiResult
									.getData();
							callback.profileFragment.refreshUserInfo();
							CustomToast.makeText(callback.profileFragment.getActivity(),
									R.string.setting_mine_submit_success)
									.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					Logger.i("onResponse() -- 提交用户信息,错误码:" + ret);
					CustomToast.makeText(callback.profileFragment.getActivity(),
							R.string.setting_mine_submit_failure).show();
				}
			} else {
				Logger.i("onResponse() --  提交用户信息,myApiResult 为null");
				CustomToast.makeText(callback.profileFragment.getActivity(),
						R.string.setting_mine_submit_failure).show();
			}
		} else {
			CustomToast.makeText(callback.profileFragment.getActivity(),
					R.string.setting_mine_submit_nonet).show();
		}
		callback.profileFragment.committing = false;
	}

}
