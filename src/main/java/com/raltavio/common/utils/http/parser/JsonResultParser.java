package com.raltavio.common.utils.http.parser;

import com.raltavio.common.utils.http.ResultParser;
import com.raltavio.common.utils.http.entity.MyApiResult;
import com.raltavio.common.utils.http.entity.MyApiResultTmp;

public final class JsonResultParser
implements ResultParser {
    private boolean asList;
    private Class dataClass;

    public JsonResultParser(Class dataClass) {
        this(dataClass, false);
    }

    public JsonResultParser(Class dataClass, boolean asList) {
        this.dataClass = dataClass;
        this.asList = asList;
    }

    @Override
    public final Object parseData(String json) {
        Object object = null;
        MyApiResultTmp tmp = (MyApiResultTmp) JacksonUtils.shareJacksonUtils().parseJson2Obj(json, MyApiResultTmp.class);
        if (tmp != null) {
            if (tmp.getData() != null) {
                String data = tmp.getData();
                if (this.asList) {
                    object = JacksonUtils.shareJacksonUtils().parseJson2List(data, this.dataClass);
                } else {
                    object = JacksonUtils.shareJacksonUtils().parseJson2Obj(data, this.dataClass);
                }
            }
            MyApiResult result = new MyApiResult();
            result.setRet(tmp.getRet());
            result.setMsg(tmp.getMsg());
            // fall back to the raw data string when it could not be parsed
            if (object != null) {
                result.setData(object);
            } else {
                result.setData(tmp.getData());
            }
            object = result;
        }
        return object;
    }
}
