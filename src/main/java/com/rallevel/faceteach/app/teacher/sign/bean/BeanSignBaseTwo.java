/*
 * Maps a JSON reply about sign records onto plain objects with Gson: a result code, a message, a
 * total count and a list of DataListBean entries. Static helpers on both the outer class and
 * DataListBean turn a JSON string into one object or a list, either from the whole string or from
 * the value under a given key. The keyed variants first parse the text with org.json, take that
 * value as text and hand it to Gson. On a JSONException they return null for an object and an
 * empty list for a list. Neither class is Parcelable.
 */
package com.rallevel.faceteach.app.teacher.sign.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanSignBaseTwo {

    private int code;
    private String msg;
    private int allSignCount;
    private List<DataListBean> dataList;

    public static List<BeanSignBaseTwo> arrayBeanSignBaseTwoFromData(String str) {

        // The anonymous TypeToken subclass keeps the full generic type ArrayList<BeanSignBaseTwo>,
        // which a class literal would lose to erasure, so Gson builds real BeanSignBaseTwo
        // elements.
        Type listType = new TypeToken<ArrayList<BeanSignBaseTwo>>() {
        }.getType();

        // Expects str to hold a JSON array at top level; Gson parse errors are not caught here and
        // reach the caller, and a null str gives null.
        return new Gson().fromJson(str, listType);
    }

    // Parses the list stored under the given key of the JSON object.
    public static List<BeanSignBaseTwo> arrayBeanSignBaseTwoFromData(String str, String cls) {
        try {
            JSONObject jsonObject = new JSONObject(str);


            Type listType = new TypeToken<ArrayList<BeanSignBaseTwo>>() {
            }.getType();

            // getString returns the value under cls as text, turning a nested array back into JSON
            // for Gson to parse again. A missing key or malformed outer text throws JSONException.
            return new Gson().fromJson(jsonObject.getString(cls), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get an empty list rather than null in
        // that case; Gson failures still propagate.
        return new ArrayList();
    }

    public static BeanSignBaseTwo objectFromData(String str) {

        // Default Gson fills fields by their Java names through reflection, so the JSON keys code,
        // msg, allSignCount and dataList must match exactly.
        return new Gson().fromJson(str, BeanSignBaseTwo.class);
    }

    // Parses the object stored under the given key of the JSON object.
    public static BeanSignBaseTwo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BeanSignBaseTwo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the list helper, the keyed object helper reports an org.json error as null, so
        // callers must check for it.
        return null;
    }

    public int getAllSignCount() {
        return allSignCount;
    }

    public int getCode() {
        return code;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getMsg() {
        return msg;
    }

    public void setAllSignCount(int allSignCount) {
        this.allSignCount = allSignCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataListBean {

        /**
         * With the default Gson used here, JSON keys must carry the same capitals as these fields:
         * Id, Title, DateCreated, State, SignedCount, Gesture, SignType.
         */
        private String Id;
        private String Title;
        private String DateCreated;
        private int State;
        private int SignedCount;
        private String Gesture;
        private int SignType;

        public static List<DataListBean> arrayDataListBeanFromData(String str) {

            // Same erasure workaround as the outer class, here for ArrayList<DataListBean>.
            Type listType = new TypeToken<ArrayList<DataListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        // Parses the list stored under the given key of the JSON object.
        public static List<DataListBean> arrayDataListBeanFromData(String str, String cls) {
            try {
                JSONObject jsonObject = new JSONObject(str);


                Type listType = new TypeToken<ArrayList<DataListBean>>() {
                }.getType();

                // Example: for str {"list":[{"Id":"a"}]} and cls "list", getString yields the
                // array's text and Gson returns one DataListBean with Id "a" and the other fields
                // null or 0.
                return new Gson().fromJson(jsonObject.getString(cls), listType);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public static DataListBean objectFromData(String str) {

            return new Gson().fromJson(str, DataListBean.class);
        }

        // Parses the object stored under the given key of the JSON object.
        public static DataListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // Example: for str {"data":{"Id":"7"}} and key "data", Gson receives the inner
                // object's text and returns a DataListBean with Id "7", State 0 and Title null.
                return new Gson().fromJson(jsonObject.getString(key), DataListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only when org.json threw, so null here means a malformed outer string or a
            // missing key.
            return null;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public String getGesture() {
            return Gesture;
        }

        public String getId() {
            return Id;
        }

        public int getSignType() {
            return SignType;
        }

        public int getSignedCount() {
            return SignedCount;
        }

        public int getState() {
            return State;
        }

        public String getTitle() {
            return Title;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public void setGesture(String Gesture) {
            this.Gesture = Gesture;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setSignType(int SignType) {
            this.SignType = SignType;
        }

        public void setSignedCount(int SignedCount) {
            this.SignedCount = SignedCount;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
