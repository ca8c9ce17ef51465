/*
 * Submits the FeedbackData given through SetData to the feedback API, and FeedbackCallback
 * converts the reply and reports to the callback set here. SetCallBack must come before Do, or
 * nothing happens.
 */
package cc.pelbedor.plugs.feedback;

import android.content.Context;

import cc.pelbedor.plugs.ApiRequest;
import cc.pelbedor.plugs.ApiTask;
import cc.pelbedor.plugs.ObjectResultCallback;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public final class FeedbackPlug implements ApiTask {
	private Context context;
	private FeedbackData data;
	
	ObjectResultCallback callback;
	
	public FeedbackPlug(Context context){
		this.context = context;
	}

	/**
	 * 执行提交反馈信息
	 */
	@Override
	public final void Do() {
		if(callback != null) {
			// A missing payload is reported through the callback as code -1 with a null result,
			// and no request is made.
			if(data == null)
				callback.onResult(-1, "反馈数据出错.", null);
			else{
				ApiRequest apiRequest = new ApiRequest(context);
				apiRequest.setApiName("feedback");
				apiRequest.setData(data.toString());
				apiRequest.setMethod(HttpMethod.POST);
				apiRequest.setCallBack(new FeedbackCallback(this));
				apiRequest.Do();
			}
		}
	
	}

	@Override
	public final void SetCallBack(ObjectResultCallback callBack) {
		callback = callBack;
	}

	public final void SetData(FeedbackData data) {
		this.data = data;
	}
	
	@Override
	public final void SetData(Object object) {
		SetData((FeedbackData)object);
	}
}
