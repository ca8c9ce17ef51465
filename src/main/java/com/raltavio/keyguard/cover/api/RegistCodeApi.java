/*
 * Sends a contact number in a form post for two registration-code operations and reports through
 * the caller's HttpCallback. Both methods build the same request: a contact field in the post
 * data, a JSON parser bound to HomeWeatherEntity, and a post through the shared HttpClient
 * instance.
 */
package com.raltavio.keyguard.cover.api;

import android.content.Context;

import com.raltavio.common.utils.http.HttpCallback;
import com.raltavio.common.utils.http.HttpClient;
import com.raltavio.common.utils.http.HttpRequest;
import com.raltavio.common.utils.http.parser.JsonResultParser;
import com.raltavio.keyguard.cover.rectangular.activities.entity.HomeWeatherEntity;

import java.util.Hashtable;

public final class RegistCodeApi {

    /**
     * Posts number under the key contact, and the response is parsed as HomeWeatherEntity for the
     * callback.
     */
    public static void commitRegistCode(Context context, String number,
            HttpCallback callback) {
        HttpRequest httpRequest = new HttpRequest(null);
        httpRequest.setParser(new JsonResultParser(HomeWeatherEntity.class,
                false));
        httpRequest.setOnRequestListener(callback);
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        // Hashtable rejects null values, so a null number throws NullPointerException here before
        // the request is sent.
        data.put("contact", number);
        httpRequest.setPostData(data);
        HttpClient.getInstance(context).doPost(httpRequest);
    }

    /**
     * Builds exactly the same request as commitRegistCode; only the method name differs.
     */
    public static void findRegistCode(Context context, String number,
            HttpCallback callback) {
        HttpRequest httpRequest = new HttpRequest(null);
        httpRequest.setParser(new JsonResultParser(HomeWeatherEntity.class,
                false));
        httpRequest.setOnRequestListener(callback);
        Hashtable<String, Object> data = new Hashtable<String, Object>();
        data.put("contact", number);
        httpRequest.setPostData(data);
        HttpClient.getInstance(context).doPost(httpRequest);
    }
}
