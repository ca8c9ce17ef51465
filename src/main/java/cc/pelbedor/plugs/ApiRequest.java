package cc.pelbedor.plugs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.raltavio.common.utils.Logger;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * One-shot request: set the name, data, method and callback, then call Do.
 */
public final class ApiRequest {

    private Context context;
    private String serverAddr;
    private String serverVersion;
    private String data;
    private String apiName;
    /**
     * Used when setMethod is never called.
     */
    private HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
    /**
     * Package-private so ApiResponseCallback can reach it.
     */
    ApiResultCallback callBack = null;


    public ApiRequest(Context context) {
        this.context = context;
        try {
            // Address and version come from manifest meta-data. On any failure both stay null and
            // the exception is only printed.
            ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            this.serverAddr = appInfo.metaData.getString("API_SERVER_ADDR");
            this.serverVersion = appInfo.metaData.getString("API_SERVER_VERSION");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    // Needs both the connected flag and the CONNECTED state. No manager or no
                    // active network counts as offline.
                    return mNetworkInfo.isConnected()
                            && (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    // Sends the request signed by the native signer over method, path and data
    public final void Do() {

        if (!isNetworkConnected(this.context)) {
            if (callBack != null) {
                // -11 means no network. The callback gets an empty map and nothing is sent.
                callBack.onResult(-11, "无网络连接", new HashMap<>());
            }
            return;
        }
        // 5000 ms connection timeout for the xUtils client.
        HttpUtils client = new HttpUtils(5000);
        // Example: version v1 and name login give /v1/login, appended to the server address.
        String apiPath = String.format("/%s/%s", this.serverVersion, this.apiName);
        String apiUrl = this.serverAddr + apiPath;
        // Methods other than POST and GET send nothing and call no callback.
        if (this.method == HttpRequest.HttpMethod.POST) {

            // The signature covers the lowercased method, path and data, but the data is sent in
            // its given case.
            String sig = DataUtils.getSig("post", apiPath.toLowerCase(), this.data.toLowerCase());
            RequestParams params = new RequestParams("utf-8");
            params.addBodyParameter("sig", sig);
            params.addBodyParameter("data", this.data);
            client.send(HttpRequest.HttpMethod.POST, apiUrl, params, this.createCallback());
            Logger.i("url:" + apiUrl + ",sig:" + sig + ",data:" + this.data);

        } else if (this.method == HttpRequest.HttpMethod.GET) {

            String sig = DataUtils.getSig("get", apiPath.toLowerCase(), this.data.toLowerCase());
            String args = this.data;
            // Only the data is URL-encoded; sig goes into the query as returned.
            args = Uri.encode(args);
            String params = String.format("sig=%s&data=%s", sig, args);
            client.send(HttpRequest.HttpMethod.GET, apiUrl + "?" + params, this.createCallback());
            Logger.i("url:" + apiUrl + "?" + params);
        }
    }

    private RequestCallBack<String> createCallback() {
        return new ApiResponseCallback(this);
    }

    public final void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public final void setData(String data) {
        this.data = data;
    }


    public final void setCallBack(ApiResultCallback callBack) {
        this.callBack = callBack;
    }

    public final void setMethod(HttpRequest.HttpMethod method) {
        this.method = method;
    }
}
