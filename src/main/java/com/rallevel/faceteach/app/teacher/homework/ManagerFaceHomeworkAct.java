/*
 * Sends the face homework list and delete requests through the shared HttpHelper and reports each
 * outcome to the view interfaces given to the constructor. The list request is keyed by course id
 * and face id, and the delete by homework id and a homework type passed as a string. Each response
 * goes through the same checks. An empty body or any exception gives a failure with a fixed text,
 * and a "code" other than 1 gives a failure with the server's "msg". Code 1 alone leads to
 * success.
 */
package com.rallevel.faceteach.app.teacher.homework;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ManagerFaceHomeworkAct {

    private IFaceHomework mView;
    private IDeleteHomework deleteHomework;
    private HttpHelper mHelper;
    private FaceHomeworkCallback mCallback;
    private DeleteHomeworkCallback deleteCallback;

    public ManagerFaceHomeworkAct(IFaceHomework view, IDeleteHomework deleteHomework) {
        this.mHelper = HttpHelper.getInstance();
        this.mView = view;
        this.deleteHomework = deleteHomework;
        // One callback object per request kind is reused for every call, so overlapping requests
        // all report to the same view.
        mCallback = new FaceHomeworkCallback();
        deleteCallback = new DeleteHomeworkCallback();
    }

    public void deleteFaceHomework(String homeworkId, String homeworkType) {
        mHelper.deleteFaceHomework(homeworkId, homeworkType, deleteCallback);
    }

    public void getFaceHomework(String courseId, String faceId) {
        mHelper.getFaceHomework(courseId, faceId, mCallback);
    }

    private class FaceHomeworkCallback implements IStringRequestCallback {

        /**
         * Network failures ignore the given code and text and report one fixed message.
         */
        @Override
        public void onFailure(int code, String errorMsg) {
            mView.getFaceHomeworkFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int code, String res) {
            if(StringUtils.isEmpty(res)) {
                // The list request reports an empty body with a busy text, while the delete
                // callback below uses a network-error text for the same case.
                mView.getFaceHomeworkFail("系统繁忙！");
                return;
            }
            try {
                JsonObject obj = new JsonObject(res);
                int state = obj.optInt("code");
                if(state != 1) {
                    mView.getFaceHomeworkFail(obj.optString("msg"));
                    return;
                }
                // The entries are read from "homeworkList"; if that yields null, parseFaceHomework
                // throws on the length call and the catch reports it.
                JSONArray jsonArray = obj.optJSONArray("homeworkList");
                List<FaceHomeworkBean> list = parseFaceHomework(jsonArray);
                mView.getFaceHomeworkSuccess(list);
            } catch (Exception e) {
                // parse errors are reported as a failure
                mView.getFaceHomeworkFail("解析异常！");
            }
        }

        /**
         * Maps each array element, in order, to a bean with every field copied from the JSON key
         * of the same name. A non-object element throws JSONException, and then no list is
         * delivered.
         */
        private List<FaceHomeworkBean> parseFaceHomework(JSONArray jsonArray) throws JSONException {
            List<FaceHomeworkBean> list = new ArrayList<>();
            JsonObject obj = null;
            for(int i = 0; i < jsonArray.length(); i++) {
                obj = new JsonObject(jsonArray.getJSONObject(i));

                FaceHomeworkBean bean = new FaceHomeworkBean();
                bean.setHomeworkId(obj.optString("homeworkId"));
                bean.setHomeworkTitle(obj.optString("homeworkTitle"));
                bean.setHomeworkType(obj.optInt("homeworkType"));
                bean.setZtWay(obj.optInt("ztWay"));
                bean.setResId(obj.optString("resId"));
                bean.setPaperType(obj.optInt("paperType"));
                bean.setReplyCount(obj.optInt("replyCount"));
                bean.setLimitTime(obj.optString("limitTime"));

                list.add(bean);
            }

            return list;
        }
    }

    private class DeleteHomeworkCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int code, String errorMsg) {
            deleteHomework.deleteFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int code, String res) {
            if(StringUtils.isEmpty(res)) {
                deleteHomework.deleteFail("网络错误！");
                return;
            }
            try {
                JsonObject obj = new JsonObject(res);
                int state = obj.optInt("code");
                // Read before the check, so the server's message reaches both deleteSuccess and
                // deleteFail.
                String msg = obj.optString("msg");
                if(state != 1) {
                    deleteHomework.deleteFail(msg);
                    return;
                }
                deleteHomework.deleteSuccess(msg);
            } catch (Exception e) {
                deleteHomework.deleteFail("解析异常！");
            }
        }
    }
}
