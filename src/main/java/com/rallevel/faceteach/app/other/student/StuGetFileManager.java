/*
 * Looks up a file resource by its address and reports the parsed result to the nested
 * IGetFileOperation listener. A JSON reply with code 1 supplies categoryName as the type, and Gson
 * parses its url field into a BeanResource. Any other code passes msg to requestFailFile.
 */
package com.rallevel.faceteach.app.other.student;

import com.google.gson.Gson;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class StuGetFileManager {
    private IGetFileOperation mView;
    private GetFileCallback mCallback;

    HttpHelper mHelper = HttpHelper.getInstance();

    public StuGetFileManager(IGetFileOperation view) {
        this.mView = view;
        this.mCallback = new GetFileCallback();
    }

    public void getFileByUrl(String url) {
        mHelper.getFileByUrl(url, mCallback);
    }


    public class GetFileCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int what, String result) {
            // Empty replies are dropped without calling the listener.
            if (StringUtils.isEmpty(result)) return;
            try {
                JsonObject object = new JsonObject(result);
                int code = object.optInt("code");
                String msg = object.optString("msg");
                // A missing code reads as 0 through optInt, so it takes this failure branch.
                if (1 != code) {
                    mView.requestFailFile(msg);
                    return;
                }
                String type = object.optString("categoryName");
                BeanResource bean = new Gson().fromJson(object.optString("url"),BeanResource.class);
                mView.requestSuccessFile(type, bean);
            } catch (JSONException e) {
                // A reply that is not valid JSON is reported with the parser's message.
                mView.requestFailFile(e.getMessage());
            }
        }

        @Override
        public void onFailure(int what, String errMsg) {

        }
    }

    /**
     * Implemented by screens that want file lookup results: one callback carries the type and
     * resource, the other the error text.
     */
    public interface IGetFileOperation {
        void requestSuccessFile(String type, BeanResource bean);

        void requestFailFile(String errMsg);
    }
}
