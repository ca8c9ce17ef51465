/*
 * Runnable that sends the fragment's params to UserInfoApi.submitUserInfo, together with the
 * fragment's activity, the user id fixed at construction and headUploadCallback.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import com.raltavio.keyguard.cover.api.UserInfoApi;

/**
 * 异步请求上传更新后的用户资料信息
 */
final class SubmitUserInfoTask implements Runnable {
    final ProfileFragment fragment;
    final String userId;

    SubmitUserInfoTask(ProfileFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Both params and the callback are read from the fragment when run executes, not when the
        // task is built.
        UserInfoApi.submitUserInfo(fragment.getActivity(), userId, fragment.params,
                fragment.headUploadCallback);
    }
}
