/*
 * Holds a feedback message and contact details and renders them, with device data from KApp, as
 * the form body that FeedbackPlug posts.
 */
package cc.pelbedor.plugs.feedback;

import android.net.Uri;

import com.raltavio.common.KApp;

import java.util.Locale;

public final class FeedbackData {
	/**
	 * 联系方式
	 */
	public String contact;
	/**
	 * 反馈意见
	 */
	public String content;

	/**
	 * 对象的请求参数字符串表示
	 */
	@Override
	public final String toString() {
		// Only contact and content are URI-encoded. The sd value reads like "3.0(1080*1920)":
		// density, then width by height.
		return String.format(Locale.getDefault(),
				"contact=%s&content=%s&sdk=%s&sd=%s&pkg=%s&brand=%s&model=%s&ime=%s&v=%s",
				Uri.encode(contact), Uri.encode(content), KApp.sdkVersion,
				KApp.displayMetrics.density + "(" + KApp.displayMetrics.widthPixels + "*" + KApp.displayMetrics.heightPixels + ")",
				KApp.packageName, KApp.deviceBrand, KApp.deviceModel, KApp.deviceId, KApp.screenType);
	}
}
