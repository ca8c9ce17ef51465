package com.raltavio.common.utils.http.parser;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.raltavio.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared Jackson ObjectMapper. Fields the classes do not know are skipped; text that does not
 * parse gives null.
 */
public final class JacksonUtils {

    private static JacksonUtils instance;

    private final ObjectMapper mapper;

    private JacksonUtils() {
        mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static synchronized JacksonUtils shareJacksonUtils() {
        if (instance == null) {
            instance = new JacksonUtils();
        }
        return instance;
    }

    public Object parseJson2Obj(String json, Class clazz) {
        try {
            return mapper.readValue(json, clazz);
        } catch (Exception e) {
            Logger.w("parseJson2Obj() -- " + e);
            return null;
        }
    }

    /**
     * A JSON array as a list of clazz objects.
     */
    public List parseJson2List(String json, Class clazz) {
        try {
            CollectionType type = mapper.getTypeFactory().constructCollectionType(ArrayList.class, clazz);
            return mapper.readValue(json, type);
        } catch (Exception e) {
            Logger.w("parseJson2List() -- " + e);
            return null;
        }
    }

    public String parseObj2Json(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            Logger.w("parseObj2Json() -- " + e);
            return null;
        }
    }
}
