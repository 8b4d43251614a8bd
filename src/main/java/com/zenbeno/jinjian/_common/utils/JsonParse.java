/*
 * Builds a flat JSON object string from alternating key and value arguments using Gson's
 * JsonObject.
 */
package com.zenbeno.jinjian._common.utils;

import com.google.gson.JsonObject;

public class JsonParse {

    /**
     * 按 键,值,键,值... 的顺序拼成JSON对象文本，如 toJson("mobile","138...","password",null)
     * 得到 {"mobile":"138...","password":null}。值为null(或最后一个键没有值)时写JSON null。
     */
    public static String toJson(String... keyValues) {
        JsonObject object = new JsonObject();
        // A repeated key overwrites its earlier value, because JsonObject keeps one entry per
        // name; calling it with no arguments gives {}.
        for (int i = 0; i < keyValues.length; i += 2) {
            String value = i + 1 < keyValues.length ? keyValues[i + 1] : null;
            object.addProperty(keyValues[i], value);
        }
        return object.toString();
    }
}
