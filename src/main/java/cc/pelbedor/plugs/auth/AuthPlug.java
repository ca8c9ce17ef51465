/*
 * Registers the device by posting the serial given through SetData, together with DeviceInfo
 * fields, to the userauth API, while AuthCallback saves a successful reply. Callers set a
 * callback, then data, then call Do. The getters read only the saved preferences, so they reflect
 * the last successful reply and not the serial passed in.
 */
package cc.pelbedor.plugs.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cc.pelbedor.plugs.ApiRequest;
import cc.pelbedor.plugs.ApiTask;
import cc.pelbedor.plugs.ObjectResultCallback;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public final class AuthPlug implements ApiTask {
	private Context context;
	private String sn;
	SharedPreferences prefs;
	ObjectResultCallback callback;
	
	public AuthPlug(Context context) {
		this.context = context;
		// Multi-process mode lets other processes of the app read the saved serial, time and
		// signature.
		prefs = context.getSharedPreferences("UserSets", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
	}

	@Override
	public final void Do() {
		// Without a callback Do sends nothing, since AuthCallback reports through this field.
		if(callback != null) {
			// sn device_id device_model version oem_id chan_id software_id
			DeviceInfo deviceInfo = DeviceInfo.Init(context);
			String parameter = String.format("sn=%s&device_id=%s&device=%s&version=%s&oem_id=%s&chan_id=%s&software=%s&sdk=%s&density=%s&xy=%s",
					sn, deviceInfo.imei, deviceInfo.model, deviceInfo.versionCode, deviceInfo.oemId, deviceInfo.chanId,
					deviceInfo.softwareId, deviceInfo.sdkVersion, deviceInfo.density, deviceInfo.resolution);
			ApiRequest apiRequest = new ApiRequest(context);
			apiRequest.setApiName("userauth");
			apiRequest.setMethod(HttpMethod.POST);
			apiRequest.setData(parameter);
			apiRequest.setCallBack(new AuthCallback(this));
			apiRequest.Do();
		}
	
	}
	
	/**
	 * 判断当前是否已经注册绑定
	 */
	public final boolean IsValidated() {
		return !TextUtils.isEmpty(getSN());
	}

	@Override
	public final void SetCallBack(
			ObjectResultCallback callBack) {
		callback = callBack;
	}

	public final void SetData(String SN) {
		sn = SN ;
	}
	
	/**
	 * 获取当前注册的时间
	 */
	public final long getRegisterTime() {
		// This is 0 when no successful registration has been saved.
		return prefs.getLong("time", 0);
	}
	
	/**
	 * 获取当前的SN
	 */
	public final String getSN() {
		return prefs.getString("sn", "");
	}
	
	/**
	 * 获取当前SN的签名
	 */
	public final String getSnSig() {
		return prefs.getString("sig", "");
	}

	@Override
	public final void SetData(Object object) {
		SetData((String)object);
	}
}
