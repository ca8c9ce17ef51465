package cc.pelbedor.plugs;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Passes xUtils results to the request's callback. Every path gives a non-null map.
 */
final class ApiResponseCallback extends RequestCallBack<String> {
    final ApiRequest request;

    ApiResponseCallback(ApiRequest apiRequest) {
        this.request = apiRequest;
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        error.printStackTrace();
        LogUtils.w("Api请求出错:" + msg);
        // -1 marks a transport failure; msg comes from xUtils.
        if (this.request.callBack != null) this.request.callBack.onResult(-1, msg, new HashMap<>());
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.w(":" + responseInfo.result);
        JSONObject jsonObject = JsonUtils.getObj(responseInfo.result);
        if (jsonObject != null) {
            // ret is -1 when missing or not an int. A missing msg or data becomes an empty string.
            int ret = JsonUtils.getVal(jsonObject, "ret", -1);
            String msg = JsonUtils.getVal(jsonObject, "msg");
            String obj = JsonUtils.getVal(jsonObject, "data");
            if (this.request.callBack != null) {
                // The data field is read as key=value pairs joined by '&', not as JSON.
                this.request.callBack.onResult(ret, msg, JsonUtils.parseData(obj));
            }
        } else {
            // A body that is not a JSON object also reports -1, with the raw body in the message.
            if (this.request.callBack != null)
                this.request.callBack.onResult(-1, "数据异常:" + responseInfo.result, new HashMap<>());
        }
    }
}
