/*
 * Fetches a file's description from a URL and gives the view its category name and a BeanResource
 * built by Gson. getFileByUrl passes the one GetFileCallback made in the constructor. The callback
 * treats code 1 as success and reads categoryName and url at the top level of the JSON. Otherwise
 * it sends msg, or a JSON error message, to requestFailFile. The view contract, IGetFileOperation,
 * is nested in this class.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.google.gson.Gson;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class TeaGetFileManager {

    private IGetFileOperation mView;
    HttpHelper mHelper = HttpHelper.getInstance();
    private GetFileCallback mCallback;

    public TeaGetFileManager(IGetFileOperation getFileOperation) {

        mView = getFileOperation;
        mCallback = new GetFileCallback();
    }

    public void getFileByUrl(String url) {
        mHelper.getFileByUrl(url,mCallback);
    }

    public class GetFileCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String error) {

        }

        @Override
        public void onSuccess(int statusCode, String content) {
            // An empty body returns without calling the view, as a transport failure does.
            if (StringUtils.isEmpty(content)){
                return;
            }

            try {
                JsonObject object = new JsonObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");
                if (code != 1){
                    mView.requestFailFile(msg);
                    return;
                }

                String categoryName = object.optString("categoryName");
                // The url field holds JSON text of its own, which Gson maps onto BeanResource.
                BeanResource resource = new Gson().fromJson(object.optString("url"), BeanResource.class);
                mView.requestSuccessFile(categoryName,resource);
            } catch (JSONException e) {
                mView.requestFailFile(e.getMessage());
            }
        }
    }


    public interface IGetFileOperation{
        void requestSuccessFile(String categoryName, BeanResource resource);

        void requestFailFile(String msg);
    }

}
