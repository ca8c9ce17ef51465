/*
 * Checks for an app update by posting the package name to check_update. UpdateCallback combines
 * the reply with the installed version captured at construction and reports to the callback set
 * here.
 */
package cc.pelbedor.plugs.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cc.pelbedor.plugs.ApiRequest;
import cc.pelbedor.plugs.ApiTask;
import cc.pelbedor.plugs.ObjectResultCallback;

import com.lidroid.xutils.http.client.HttpRequest;

public final class UpdatePlug implements ApiTask {
	int versionCode;
	String versionName;
	private Context context;
	ObjectResultCallback callback;

	public UpdatePlug(Context context) {
		this.context = context;
		PackageInfo packageInfo;
		// The installed version is read once here. If the package lookup fails, versionCode stays
		// 0 and versionName stays null.
		try {
			packageInfo = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void Do() {
		// Without a callback Do sends nothing.
		if (callback != null) {
			ApiRequest apiRequest = new ApiRequest(context);
			apiRequest.setMethod(HttpRequest.HttpMethod.POST);
			apiRequest.setApiName("check_update");
			
			String parameter = "pkg="+context.getPackageName();
			apiRequest.setData(parameter);
			apiRequest.setCallBack(new UpdateCallback(this));
			apiRequest.Do();
		}
	}

	@Override
	public final void SetCallBack(
			ObjectResultCallback callBack) {
		callback = callBack;
	}
	
	/**
	 * Takes no data, since Do builds its body from the package name alone.
	 */
	@Override
	public final void SetData(Object object) {
	}
	
	public final String getStateDescripition(int state) {
		String description = "暂无更新";
		return description;
	}
	
}
