/*
 * Extends org.json's JSONObject so that nested objects come back as this subclass and missing or
 * null strings read as empty.
 */
package com.rallevel.faceteach.http;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject extends JSONObject {

    public JsonObject() {
    }

    public JsonObject(String jsonStr) throws JSONException {
        super(jsonStr);
    }

    public JsonObject(JSONObject jsobj) throws JSONException {
        super(jsobj.toString());
    }


    public JsonObject getJsonObject(String name) throws JSONException {
        return new JsonObject(super.getJSONObject(name));
    }

    /**
     * json异常时返回为null
     */
    public JsonObject optJsonObject(String name) {
        try {
            // A missing key makes optJSONObject return null, so toString throws and the catch
            // returns null.
            return new JsonObject(super.optJSONObject(name));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String optString(String name) {
        // isNull is true for absent keys and for explicit JSON null, and both yield an empty
        // string.
        if (isNull(name)) {
            return "";
        }

        return super.optString(name);
    }

}
