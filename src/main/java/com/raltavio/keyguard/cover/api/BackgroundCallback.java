/*
 * Parses the background-list response into a BackgroudBean and reports it to the loader's
 * listener. BackgroundLoader.Do hands an instance to the HTTP call, and the listener is read
 * through owner only when a reply or failure arrives, so whichever listener is set at that moment
 * receives the result. Code 0 means a list was parsed; -1 means a transport failure or a missing
 * data.f array.
 */
package com.raltavio.keyguard.cover.api;

import com.raltavio.common.utils.Logger;
import com.raltavio.keyguard.settings.activities.entity.BackgroudBean;
import com.raltavio.keyguard.settings.activities.entity.BackgroudItem;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cc.pelbedor.plugs.JsonUtils;

final class BackgroundCallback extends RequestCallBack<String> {
    final BackgroundLoader owner;
    BackgroundCallback(BackgroundLoader owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFailure(HttpException e, String s) {
        Logger.e(e);
        // The failure text from the HTTP layer is passed on as the description, with no bean.
        owner.listener.onComplated(-1, s, null);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.w(responseInfo.result);
        JSONObject jo = JsonUtils.getObj(responseInfo.result);
        String dec = JsonUtils.getVal(jo, "msg");
        JSONObject focus = JsonUtils.getChild(jo, "data");
        JSONArray ff;
        // Success requires both a data object and an f array inside it; otherwise the server's msg
        // text is forwarded with code -1.
        if (focus != null && (ff = JsonUtils.getArray(focus, "f")) != null) {
            int i=0,length = ff.length();
            List f = new ArrayList<>();
            for (;i < length; ++i) {
                try {
                    // An element that cannot be read as an object is logged and skipped, so the
                    // list can be shorter than the array; an empty array still reports code 0 with
                    // an empty list.
                    JSONObject fj = ff.getJSONObject(i);
                    if (fj != null) {
                        BackgroudItem item = new BackgroudItem();
                        // d falls back to 0 when missing, while n is copied as read.
                        item.setD(JsonUtils.getVal(fj, "d", 0));
                        item.setN(JsonUtils.getVal(fj, "n"));
                        f.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            BackgroudBean bean = new BackgroudBean();
            bean.setF(f);
            owner.listener.onComplated(0, "", bean);
        } else 
            owner.listener.onComplated(-1, dec,null);
    }
}
