/*
 * Reads and updates the user profile on the server. queryUserInfo issues a GET keyed by the device
 * IMEI with a UserInfoEntity parser. submitUserInfo either uploads a new avatar file or form-posts
 * the other fields, in both cases through the shared upload sender, with the reply kept as a
 * String.
 */
package com.raltavio.keyguard.cover.api;

import android.content.Context;

import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.common.utils.http.HttpClient;
import com.raltavio.common.utils.http.HttpRequest;
import com.raltavio.common.utils.http.UploadRequest;
import com.raltavio.common.utils.http.RequestSender;
import com.raltavio.common.utils.http.parser.JsonResultParser;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;

import java.util.Map;

public final class UserInfoApi {

    /**
     * 查询用户信息
     */
    public static void queryUserInfo(Context context, String imei,
            HttpCallback callback) {
        // ApiUrls places the IMEI into the query string unencoded.
        HttpRequest httpRequest = new HttpRequest(ApiUrls.queryUserInfo(imei));
        httpRequest.setParser(new JsonResultParser(UserInfoEntity.class, false));
        httpRequest.setOnRequestListener(callback);
        HttpClient.getInstance(context).doGet(httpRequest);
    }

    /**
     * 上传用户修改信息
     * 
     * @param imagePath
     *            头像路径
     * @param postData
     *            无头像,传递的其他参数
     */
    public static void submitUserInfo(Context context, String imagePath,
            Map<String, Object> postData, HttpCallback callback) {
        UploadRequest uploadRequest = new UploadRequest();
        // A non-empty imagePath wins: the avatar goes to the file service and postData is ignored,
        // so changing both needs two calls. A null or empty path sends postData to the report
        // endpoint instead.
        if (imagePath != null && !imagePath.equals("")) {
            uploadRequest.setUrl(ApiUrls.submitUserHead());
            uploadRequest.setUploadFilePath(imagePath);
        } else {
            uploadRequest.setPostData(postData);
            uploadRequest.setUrl(ApiUrls.submitUserInfo());
        }

        // The response is kept as a raw String and not mapped to an entity.
        uploadRequest.setParser(new JsonResultParser(String.class, false));
        uploadRequest.setOnRequestListener(callback);
        RequestSender.startUploadFile(context, uploadRequest, null);
    }
}
