/*
 * Wraps the id from the feedback reply in a FeedbackResult and passes it, with the reply's code
 * and message, to the plug's callback.
 */
package cc.pelbedor.plugs.feedback;

import cc.pelbedor.plugs.ApiResultCallback;

import java.util.Map;

final class FeedbackCallback implements ApiResultCallback {
	final FeedbackPlug plug;
	
	FeedbackCallback(FeedbackPlug plug) {
		this.plug = plug;
	}
	
	@Override
	public final void onResult(int code, String message, Map dataMap)
	{
		FeedbackResult result = new FeedbackResult();
		result.id = (String)dataMap.get("id");
		plug.callback.onResult(code, message, result);
	}
}
