/*
 * Builds a NumberResult from the number_check reply and hands it to the plug's callback.
 */
package cc.pelbedor.plugs.phone;

import cc.pelbedor.plugs.ApiResultCallback;
import cc.pelbedor.plugs.JsonUtils;

import java.util.Map;

final class NumberCallback implements ApiResultCallback {
	final NumberPlugs plug;
	
	NumberCallback(NumberPlugs plug) {
		this.plug = plug;
	}
	
	@Override
	public final void onResult(int code, String message, Map dataMap)
	{
		NumberResult result = new NumberResult();
		// The number is read from the plug when the reply arrives, so a SetData call in between
		// changes it.
		result.number = plug.number;
		result.from = JsonUtils.getVal(dataMap, "from");
		result.location = JsonUtils.getVal(dataMap, "location");
		result.result = JsonUtils.getVal(dataMap, "result");
		result.type = JsonUtils.getVal(dataMap, "type");
		plug.callback.onResult(code, message, result);
	}
}
