/*
 * Packs the check_update reply and the installed version read by UpdatePlug into an UpdateInfo for
 * the plug's callback.
 */
package cc.pelbedor.plugs.update;

import cc.pelbedor.plugs.ApiResultCallback;
import cc.pelbedor.plugs.JsonUtils;

import java.util.Map;

final class UpdateCallback implements ApiResultCallback {
	final UpdatePlug plug;
	
	UpdateCallback(UpdatePlug plug) {
		this.plug = plug;
	}
	
	@Override
	public final void onResult(int code, String message, Map dataMap)
	{
		UpdateInfo updateInfo = new UpdateInfo();
		// A null reply map still produces a callback, with an UpdateInfo whose fields are all null
		// or 0.
		if (dataMap != null) {
			String name = JsonUtils.getVal(dataMap, "name");
			String desc = JsonUtils.getVal(dataMap, "desc");
			long code2 = JsonUtils.getVal(dataMap, "code", 0l);
			updateInfo.versionCode = plug.versionCode;
			updateInfo.versionName = plug.versionName;
			updateInfo.code = code2;
			updateInfo.name = name;
			updateInfo.desc = desc;
		}
		
		plug.callback.onResult(code, message, updateInfo);
	}
}
