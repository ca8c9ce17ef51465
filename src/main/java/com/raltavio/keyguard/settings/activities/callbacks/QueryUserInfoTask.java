/*
 * Runnable that calls UserInfoApi.queryUserInfo with the fragment's activity, the user id fixed at
 * construction and the fragment's profileFetchCallback.
 */
package com.raltavio.keyguard.settings.activities.callbacks;

import com.raltavio.keyguard.cover.api.UserInfoApi;

/**
 * 异步获取用户资料信息,发起服务器端请求查询用户资料信息模块
 */
final class QueryUserInfoTask implements Runnable {
    final ProfileFragment fragment;
    final String userId;

    QueryUserInfoTask(ProfileFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        // The callback field is read only when run executes, so it must be set by then.
        UserInfoApi.queryUserInfo(fragment.getActivity(), userId, fragment.profileFetchCallback);
    }
}
