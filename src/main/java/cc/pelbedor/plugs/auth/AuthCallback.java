/*
 * Turns the user-auth reply into an AuthResult, stores it in the plug's preferences when the code
 * is non-negative, and always passes the result to the plug's callback.
 */
package cc.pelbedor.plugs.auth;

import cc.pelbedor.plugs.ApiResultCallback;
import cc.pelbedor.plugs.DataUtils;
import cc.pelbedor.plugs.JsonUtils;

import java.util.Map;

final class AuthCallback implements ApiResultCallback {
	final AuthPlug plug;
	
	AuthCallback(AuthPlug plug) {
		this.plug = plug;
	}
	
	@Override
	public final void onResult(int code, String message, Map dataMap)
	{
		AuthResult result = new AuthResult();
		result.sn = JsonUtils.getVal(dataMap, "sn");
		result.time = JsonUtils.getVal(dataMap, "time", 0l);
		result.sig = JsonUtils.getVal(dataMap, "sig");
		if(code >= 0) {
			plug.prefs.edit().putString("sn", result.sn).commit();
			plug.prefs.edit().putLong("time", result.time).commit();
			// The saved sig is derived locally from the serial, not copied from the reply's sig
			// field, which reaches the caller only through the AuthResult.
			plug.prefs.edit().putString("sig", DataUtils.getSig("get", "", result.sn)).commit();
		}
		plug.callback.onResult(code, message, result);
	}
}
