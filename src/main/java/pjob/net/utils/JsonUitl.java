/*
 * Converts JSON to and from Java objects with one shared Gson; stringToList converts an array
 * element by element.
 */
package pjob.net.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 转换工具
 */
public class JsonUitl {

    private static Gson mGson = new Gson();

    public static String objectToString(Object object) {
        return mGson.toJson(object);
    }

    public static Object StringToObject(String json, Class<?> cls) {
        return mGson.fromJson(json, cls);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        // The top-level value must be a JSON array; converting each element with the concrete cls
        // gives typed items, not generic maps.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(mGson.fromJson(element, cls));
        }
        return list;
    }
}
