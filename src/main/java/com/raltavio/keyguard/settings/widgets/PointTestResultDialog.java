/*
 * Content dialog that shows a point-test result text with an OK button, an icon, a sub-info line
 * and a divider. The base bottom bar is hidden, and callers set the text and the OK button's click
 * handling.
 */
package com.raltavio.keyguard.settings.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.dialog.KContentDialog;

/**
 * 点测试结果弹窗
 */
public final class PointTestResultDialog extends KContentDialog {

	private Button okButton;// 确定按钮
	private TextView resultTextView;// 测试结果

	public PointTestResultDialog(Context context) {
		super(context);
		hideBottomButton();

		// The views below come from this layout, so they are looked up only after it is set.
		setCenterContentView(R.layout.kdialog_point_test_result);
		okButton = (Button) findViewById(R.id.kdialog_button_ok);
		resultTextView = (TextView) findViewById(R.id.kdialog_point_test_result_textview);
	}

	/**
	 * 隐藏图标
	 */
	public final void hideIcon() {
		findViewById(R.id.kdialog_point_test_result_icon).setVisibility(View.GONE);
		// The divider is shared with hideSubInfo, so calling either method hides it.
		findViewById(R.id.setting_mine_line).setVisibility(View.GONE);
	}

	/**
	 * 隐藏副标题
	 */
	public final void hideSubInfo() {
		findViewById(R.id.kdialog_point_test_result_subinfo).setVisibility(View.GONE);
		findViewById(R.id.setting_mine_line).setVisibility(View.GONE);
	}

	/**
	 * 设置标题
	 *
	 * @param content 标题
	 */
	public final void setContentTitle(String content) {
		resultTextView.setText(content);
	}

	/**
	 * 设置button监听事件
	 */
	public final void setOnClickListener(View.OnClickListener clickListener) {
		// This class attaches no listener of its own to the OK button.
		okButton.setOnClickListener(clickListener);
	}
}
