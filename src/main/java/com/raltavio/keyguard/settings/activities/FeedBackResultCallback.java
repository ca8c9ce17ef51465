/*
 * Receives the outcome of a feedback submission for FeedBackActivity: it hides the progress dialog
 * in every case, then shows a success or failure toast.
 */
package com.raltavio.keyguard.settings.activities;

import cc.pelbedor.kview.oem.nillkin.R;

import cc.pelbedor.plugs.ObjectResultCallback;
import cc.pelbedor.plugs.feedback.FeedbackResult;

import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

final class FeedBackResultCallback implements ObjectResultCallback<FeedbackResult> {
	final FeedBackActivity activity;

	FeedBackResultCallback(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	/**
	 * @param msg
	 *            详情
	 * @param data
	 *            数据
	 */
	@Override
	public final void onResult(int state, String msg, FeedbackResult data) {
		this.activity.dismissKDialog();// 取消进度条
		// Only state 1 is success; any other state keeps the screen open so the user can try
		// again.
		if (state == 1) { // 提交成功
			CustomToast.makeText(this.activity, R.string.str_problem_commit_success).show();
			// The one-second delay lets the success toast show before the screen closes.
			this.activity.handler.postDelayed(new FeedBackFinishRunnable(this), 1000L); // 结束反馈界面
		} else { // 提交失败
			CustomToast.makeText(this.activity, R.string.str_problem_commit_fail).show();
		}
	}
}
