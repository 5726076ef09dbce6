package com.pridatec.mclibrary.utils.function;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonPraise {

    private static final Gson gson = new Gson();

    /**
     * json转对象，空或格式错误时返回null
     */
    public static <T> T jsonToObj(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 取json对象中key的值（字符串形式），没有或格式错误时返回""
     */
    public static String optCode(String json, String key) {
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            JsonElement value = object.get(key);
            return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
