/*
 * Validates the feedback form and, when both fields have text, shows a progress dialog and sends a
 * FeedbackData through the activity's feedback request; FeedBackResultCallback then handles the
 * reply.
 */
package com.raltavio.keyguard.settings.activities;

import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import cc.pelbedor.plugs.feedback.FeedbackData;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.cover.rectangular.view.CustomToast;

final class FeedBackSubmitClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackSubmitClickListener(FeedBackActivity feedBackActivity) {
		activity = feedBackActivity;
	}

	/**
	 * The checks use trimmed text, so whitespace-only input counts as empty; contact is checked
	 * first, so a click shows at most one warning, while the untrimmed text is what gets sent.
	 */
	@Override
	public final void onClick(View v) {
		// 获取联系信息内容
		String contactInfo = this.activity.contactInput.getText().toString();
		// 获取问题描述内容
		String problemDesc = this.activity.contentInput.getText().toString();
		// 判断联系方式是否为空
		if (contactInfo.trim().isEmpty()) {
			CustomToast.makeText(this.activity, R.string.contact_information_not_null).show();
		} else { // 判断描述内容是否为空
			if (problemDesc.trim().isEmpty()) {
				Toast.makeText(this.activity, R.string.problem_description_not_null,
						Toast.LENGTH_LONG).show();
			} else {
				// 显示进度对话框
				this.activity.showDialog();
				// 反馈内容
				FeedbackData feedbackData = new FeedbackData();
				feedbackData.contact = contactInfo;
				feedbackData.content = problemDesc;
				Logger.i("-----feedBackData ------------" + feedbackData);
				// 发布反馈数据
				this.activity.feedback.SetData(feedbackData);
				// Do runs after SetData so the request carries this form's values.
				this.activity.feedback.Do();
			}
		}
	}
}
