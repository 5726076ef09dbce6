/*
 * Wraps one shared Gson instance for converting between objects and JSON, and reads a single
 * top-level field as text.
 */
package com.pridatec.mclibrary.utils.function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonPraise {

    private static final Gson gson = new Gson();

    /**
     * json转对象，空时返回null
     */
    public static <T> T jsonToObj(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 取json对象中key的值（字符串形式），没有时返回""
     */
    public static String optCode(String json, String key) {
        // Throws if json is not a JSON object. A nested object or array under key gives "", and
        // numbers give their text, e.g. {"code":200} gives "200".
        JsonElement value = new JsonParser().parse(json).getAsJsonObject().get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }
}
