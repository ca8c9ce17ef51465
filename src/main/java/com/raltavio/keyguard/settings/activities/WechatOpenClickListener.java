/*
 * On click, launches a fixed external app's launcher activity in a new task, then copies the
 * clicked view's tag to the clipboard and shows a toast; if any step throws, a content dialog with
 * a left dismiss button is shown instead.
 */
package com.raltavio.keyguard.settings.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cc.pelbedor.kview.oem.nillkin.R;

import com.raltavio.common.view.dialog.KContentDialog;
import com.raltavio.common.view.dialog.KDialog2;

final class WechatOpenClickListener implements View.OnClickListener {
	final OpenWechatActivity activity;

	WechatOpenClickListener(OpenWechatActivity openWechatActivity) {
		activity = openWechatActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK makes the external activity open in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("http://weixin.qq.com/r/UHXNwjzEwgK9hy2hnyB0"));
		intent.setComponent(cmp);
		try {
			// The clipboard copy and toast follow only a launch that does not throw; a null tag is
			// copied as the text null.
			this.activity.startActivity(intent);
			// 获取剪切板管理器
			ClipboardManager cm = (ClipboardManager) this.activity
					.getSystemService(this.activity.CLIPBOARD_SERVICE);
			// 设置内容到剪切板,label为标签
			ClipData clip = ClipData.newPlainText("label", v.getTag() + "");
			// 添加到剪切板
			cm.setPrimaryClip(clip);
			Toast.makeText(this.activity, R.string.setting_kview_copy_wechat_public_no,
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			KDialog2 dialog = new KContentDialog(this.activity);
			dialog.setContentResource(R.string.setting_kview_check_isinstall_wechat)
					.setLeftButton(new WechatDialogDismissListener(this, dialog)).show();
		}
	}
}
