/*
 * Collects a contact and a problem description and submits them through FeedbackPlug, whose result
 * comes back through FeedBackResultCallback. showDialog and dismissKDialog keep at most one
 * LoadingDialog open. onDestroy clears pending handler work and the dialog before the activity
 * goes away.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.feedback.FeedbackPlug;

import com.raltavio.common.view.dialog.LoadingDialog;

/**
 * 问题反馈
 */
public class FeedBackActivity extends BaseActivity {
	EditText contactInput;
	EditText contentInput;
	private InputMethodManager inputMethodManager;
	FeedbackPlug feedback;
	private LoadingDialog dialog = null;
	
	/**
	 * 启动反馈页面
	 * 
	 * @param context
	 */
	public static void startFeekBackActivity(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, FeedBackActivity.class);
		context.startActivity(intent);
	}
	
	public void dismissKDialog() {
		
		// Nulling after dismiss makes repeated calls harmless and lets showDialog start clean.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	/** 
	 * 初始化头部，取消事件 
	 */
	@Override
	protected final void initHeader() {
		super.initHeader();
		this.setLeftButton(new FeedBackCloseClickListener(this));
		this.setTitle(R.string.setting_set_user_feedback);
	}
	
	public void initUI() {
		this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
		this.contactInput = ((EditText) findViewById(R.id.et_contact_type));
		this.contentInput = ((EditText) findViewById(R.id.et_problem_content));
		((Button) findViewById(R.id.bt_problem_commit))
		        .setOnClickListener(new FeedBackSubmitClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.feekback_layout);
		feedback = new FeedbackPlug(this);
		// The callback is attached before initUI wires the submit button, so it is in place by the
		// first submit.
		feedback.SetCallBack(new FeedBackResultCallback(this));
		initUI();
		initHeader();
	}
	
	/**
	 * 输入法消失
	 */
	@Override
	protected void onPause() {
		// Uses the focused view's window token to hide the soft keyboard before the screen pauses;
		// with no focus or no token, nothing is hidden.
		if ((getCurrentFocus() != null)
		        && (getCurrentFocus().getWindowToken() != null)) {
			this.inputMethodManager.hideSoftInputFromWindow(
			        getCurrentFocus().getWindowToken(), 2);
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Removing every queued callback first keeps posted work from touching this activity or
		// its dialog after destruction.
		handler.removeCallbacksAndMessages(null);
		dismissKDialog();
		super.onDestroy();
	}
	
	public void showDialog() {
		dismissKDialog();
		
		dialog = new LoadingDialog(this);
		dialog.setKDialogTitle(R.string.setting_main_start_service_alert_title);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
