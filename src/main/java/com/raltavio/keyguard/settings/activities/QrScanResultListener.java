/*
 * Handles a QR scan for RegisterActivity: it vibrates, extracts a registration code from one of
 * two accepted formats, fills the code field and sends the register request, or else shows an
 * error dialog.
 */
package com.raltavio.keyguard.settings.activities;

import cc.pelbedor.kview.oem.nillkin.R;
import cc.pelbedor.plugs.qrscanner.ScanListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class QrScanResultListener implements ScanListener {
	final RegisterActivity activity;

	QrScanResultListener(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	/**
	 * @param result
	 *            分析结果
	 */
	@Override
	public final boolean onSuccess(String result) {
		this.activity.vibrator.vibrate(100L);
		Pattern pattern = Pattern.compile("^khsn://([\\w]+)$", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(result);
		boolean register = false;
		if (matcher.find()) {
			register = true;
			String code = matcher.group(1);
			this.activity.registCodeEdit.setText(code.toUpperCase());
			this.activity.registRequest.SetData(code.toUpperCase());
			this.activity.registRequest.Do();
		} else {
			// Second format: an http address whose path is /getapp/, digits, then exactly ten word
			// characters and .html; for example, /getapp/12/abcde12345.html gives ABCDE12345.
			pattern = Pattern.compile("^http://([^/]+)/getapp/([\\d]+)/([\\w]{10}).html$",
					Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(result);
			if (matcher.find()) {
				register = true;
				String code = matcher.group(3);
				this.activity.registCodeEdit.setText(code.toUpperCase());
				this.activity.registRequest.SetData(code.toUpperCase());
				this.activity.registRequest.Do();
			}
		}
		if (!register) {
			String scanRegistErrorMsg = this.activity.getString(R.string.scan_regist_error_msg);
			RegisterActivity.showScanResultDialog(this.activity, scanRegistErrorMsg);
		}
		return false;
	}
}
