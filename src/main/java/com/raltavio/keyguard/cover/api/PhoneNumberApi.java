/*
 * Submits a tag for a phone number as a form post. The number, tag and type are serialized to
 * JSON, URL-encoded, and sent as the single data field through the shared upload sender. The reply
 * is parsed as UserInfoEntity and handed to the caller's callback.
 */
package com.raltavio.keyguard.cover.api;

import android.content.Context;

import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.common.utils.http.UploadRequest;
import com.raltavio.common.utils.http.RequestSender;
import com.raltavio.common.utils.http.parser.JacksonUtils;
import com.raltavio.common.utils.http.parser.JsonResultParser;
import com.raltavio.keyguard.settings.activities.entity.UserInfoEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class PhoneNumberApi {

    /**
     * 标记电话号码
     * 
     * @param number
     *            电话号码
     * @param tag
     *            标记内容
     * @param type
     *            标记类型
     */
    public static void markPhoneNumber(Context context, HttpCallback callback,
            String number, String tag, int type) {

        // The short keys n, m and t carry the number, tag and type in the JSON body.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("n", number);
        map.put("m", tag);
        map.put("t", type);
        String postdata = "";
        try {
            postdata = JacksonUtils.shareJacksonUtils().parseObj2Json(map);
            // If UTF-8 encoding throws, postdata keeps the unencoded JSON from the previous step.
            postdata = URLEncoder.encode(postdata, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The same map is reused, so it is cleared here to leave only the encoded data entry in
        // the post.
        map.clear();
        map.put("data", postdata);
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.setUrl(ApiUrls.markPhoneNumber());
        uploadRequest.setPostData(map);
        uploadRequest.setRequestType(1);
        uploadRequest.setParser(new JsonResultParser(UserInfoEntity.class,
                false));
        uploadRequest.setOnRequestListener(callback);
        RequestSender.startUploadFile(context, uploadRequest, null);
    }
}
