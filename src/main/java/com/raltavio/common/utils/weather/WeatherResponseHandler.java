package com.raltavio.common.utils.weather;

import android.content.Intent;

import com.raltavio.common.utils.JsonUtils;
import com.raltavio.common.utils.Logger;
import com.raltavio.common.utils.preferences.StyleSettings;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

final class WeatherResponseHandler extends RequestCallBack<String> {
    final WeatherUpdater updater;

    WeatherResponseHandler(WeatherUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onFailure(HttpException e, String msg) {
        Logger.e(e);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> stringResponseInfo) {
        Logger.w("获取天气信息,服务器返回天气数据:" + stringResponseInfo.result);
        JSONObject root = JsonUtils.getObj(stringResponseInfo.result);
        if (root == null) return;

        int success = JsonUtils.getVal(root, "ret", -1);
        if (success != 0) return;
        JSONObject child = JsonUtils.getChild(root, "data");
        if(child == null) return;
        Logger.e("----data:"+child.toString());
        String weatherId = JsonUtils.getVal(child, "w");
        String city = JsonUtils.getVal(child, "c");
        double temp_now = JsonUtils.getVal(child, "t", -1d);
        double temp_min = JsonUtils.getVal(child, "ti", -1d);
        double temp_max = JsonUtils.getVal(child, "ta", -1d);
        double aqi = JsonUtils.getVal(child,"aqi",-1d);
        // unit setting 1: convert Celsius to Fahrenheit
        if (StyleSettings.getUpdateWeatherUnit() == 1) {
            if (child.has("t")) temp_now = 32 + 1.8 * temp_now;
            if (child.has("ti")) temp_min = 32 + 1.8 * temp_min;
            if (child.has("ta")) temp_max = 32 + 1.8 * temp_max;
        }
        String from = JsonUtils.getVal(child, "f");

        Intent intent = new Intent("com.raltavio.action.watch.weather");
        intent.putExtra("id", weatherId);
        intent.putExtra("city", city);
        intent.putExtra("temp_now", temp_now);
        intent.putExtra("temp_min", temp_min);
        intent.putExtra("temp_max", temp_max);
	    intent.putExtra("aqi", aqi);
        intent.putExtra("from", from);
        Logger.d(String.format("解析好的天气信息:w:%s,c:%s,tn:%s,ti:%s,ta:%s,aqi:%s,f:%s", weatherId, city, temp_now, temp_min, temp_max,aqi, from));

        updater.context.sendBroadcast(intent);

        updater.obtainMessage(WeatherUpdater.RECEIVE_WEATHER_STOP).sendToTarget();
    }
}
