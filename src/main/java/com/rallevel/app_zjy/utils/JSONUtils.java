package com.rallevel.app_zjy.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns request parameters given as a JSON object into a name/value map.
 */
public class JSONUtils {

    /**
     * Each key of the JSON object with its value as text; null when the text is not a JSON object.
     */
    public static Map<String, String> ParseJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
