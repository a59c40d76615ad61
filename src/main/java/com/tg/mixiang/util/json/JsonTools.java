/*
 * parseModel converts text to one object. parseJsonArray parses the text as a JSON tree, requires
 * its root to be an array and converts each element to cls in order, so "[]" gives an empty list.
 */
package com.tg.mixiang.util.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonTools {
    private static final Gson gson = new Gson();

    public static <T> T parseModel(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> parseJsonArray(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
