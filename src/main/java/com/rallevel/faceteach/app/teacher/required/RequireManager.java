/*
 * Fetches a unit's requirement through HttpHelper and passes the parsed result to one registered
 * listener. setRequireListener stores the listener and creates the response callback. getRequire
 * hands that callback to the request, so the listener must be set before any fetch. The callback
 * reads the response envelope. On code 1 it builds a BeanRequire from the requireInfo object,
 * including a document list that Gson decodes from JSON.
 */
package com.rallevel.faceteach.app.teacher.required;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallevel.faceteach.app.teacher.required.bean.BeanRequire;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.List;

import org.json.JSONException;

public class RequireManager {


    /**
     * Receives each parsed result; it is set only through setRequireListener.
     */
    private IRequireOperation mView;
    private HttpHelper mHelper = HttpHelper.getInstance();
    /**
     * Created together with mView in setRequireListener and null until then.
     */
    private GetRequireCallback mGetCallback;

    public RequireManager(Context context){



    }

    /**
     * 解析要求信息
     */
    private BeanRequire parseRequire(JsonObject object) throws JSONException {
        // Content maps to content and RequireId maps to id; requireType is not read here, so it
        // stays at its default 0.
        BeanRequire beanResponse = new BeanRequire();
        beanResponse.setContent(object.optString("Content"));
        beanResponse.setId(object.optString("RequireId"));
        Gson gson = new Gson();
        // Without a DocJson array the document list stays null, so callers must handle a null
        // list. Gson decodes the array's JSON text through the TypeToken, which keeps the
        // FaceTeachImage element type that a plain List.class would lose.
        if (object.optJSONArray("DocJson") != null) {
            List<FaceTeachImage> faceTeachImageList = gson.fromJson(object.optJSONArray("DocJson").toString()
                    ,new TypeToken<List<FaceTeachImage>>(){}.getType());
            beanResponse.setDocList(faceTeachImageList);
        }
        return beanResponse;
    }


    public void getRequire(String unitId, int requireType) {
        mHelper.getRequire(unitId, requireType, mGetCallback);
    }

    public interface IRequireOperation {
        void getRequireSuccess(BeanRequire beanRequire);
    }

    public void setRequireListener(IRequireOperation iRequirOperation) {
        this.mView = iRequirOperation;
        mGetCallback = new GetRequireCallback();
    }

    private class GetRequireCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int requestCode, String message) {

        }

        @Override
        public void onSuccess(int requestCode, String response) {
            if (!StringUtils.isEmpty(response)) {
                try {
                    JsonObject jsonObject = new JsonObject(response);
                    jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                    // Only code 1 reaches the listener. Any other code, and also an empty
                    // response, produces no callback at all. A success without requireInfo reports
                    // null rather than an empty bean.
                    if (code == 1) {
                        if (jsonObject.optJsonObject("requireInfo") != null) {
                            mView.getRequireSuccess(parseRequire(jsonObject.optJsonObject("requireInfo")));
                        }else {
                            mView.getRequireSuccess(null);
                        }
                    }
                } catch (
                        JSONException e)

                {
                    // Malformed JSON is only logged, and the listener is not told.
                    e.printStackTrace();
                }
            }


        }
    }
}
