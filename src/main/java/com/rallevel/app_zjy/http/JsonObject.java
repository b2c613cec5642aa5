/*
 * Extends org.json's JSONObject so that nested objects come back as this subclass, and so that
 * optString returns an empty string instead of the literal text "null".
 */
package com.rallevel.app_zjy.http;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject extends JSONObject{

    public JsonObject() {
        super();
    }

    public JsonObject(String json) throws JSONException {
        super(json);
    }

    public JsonObject(JSONObject json) throws JSONException {
        // Copies by turning the source into text and parsing it again. A null argument throws
        // NullPointerException.
        super(json.toString());
    }

    public JsonObject getJsonObject(String name) throws JSONException {
        return new JsonObject(super.getJSONObject(name));
    }

    /**
     * 不存在或不是对象时返回 null
     */
    public JsonObject optJsonObject(String name) {
        JsonObject jsonObject = null;
        try {
            // A missing or non-object key makes optJSONObject return null. That null then fails
            // inside the copying constructor, and the catch turns the failure into a null result.
            jsonObject = new JsonObject(super.optJSONObject(name));
        }catch (Exception e){
        }
        return jsonObject;
    }


    @Override
    public String optString(String name) {
        String value = "";
        // isNull is true both for an absent key and for JSON null. For {"a":null}, optString("a")
        // therefore returns "" rather than "null".
        if(!isNull(name)){
            value = super.optString(name);
        }
        return value;
    }
}
