/*
 * Sends the course homework list and save homework requests through the shared HttpHelper and
 * turns each text response into a call on the view interfaces given to the constructor. Both
 * callbacks are built once and reused for every request, so any number of calls report to the same
 * two views. Each response is checked the same way. An empty body or a parse exception gives a
 * failure with a fixed text, and a "code" other than 1 gives a failure with the server's "msg".
 * Only code 1 leads to success.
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

public class ManagerAddHomeworkAct {

    private ICourseHomework mView;
    private ISaveHomework saveHomework;
    private HttpHelper mHelper;
    private CourseHomeworkCallback mCallback;
    private SaveHomeworkCallback saveCallback;

    /**
     * Both views must be non-null, since the callbacks call them without checks.
     */
    public ManagerAddHomeworkAct(ICourseHomework view, ISaveHomework saveHomework) {
        this.mHelper = HttpHelper.getInstance();
        this.mView = view;
        this.saveHomework = saveHomework;
        mCallback = new CourseHomeworkCallback();
        saveCallback = new SaveHomeworkCallback();
    }

    public void getCourseHomework(String courseId) {
        mHelper.getCourseHomework(courseId, mCallback);
    }

    public void saveHomework(String courseId, String homeworkTitle, String homeworkRemark, String paperId) {
        mHelper.saveHomework(courseId, homeworkTitle, homeworkRemark, paperId, saveCallback);
    }

    private class CourseHomeworkCallback implements IStringRequestCallback {

        /**
         * The code and error text are not passed on; the view always gets the same network-error
         * message.
         */
        @Override
        public void onFailure(int code, String errorMsg) {
            mView.getCourseHomeworkFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int code, String res) {
            if(StringUtils.isEmpty(res)) {
                mView.getCourseHomeworkFail("系统繁忙！");
                return;
            }
            try {
                JsonObject obj = new JsonObject(res);
                int state = obj.optInt("code");
                if(state != 1) {
                    mView.getCourseHomeworkFail(obj.optString("msg"));
                    return;
                }
                // If "list" is absent and this yields null, the length call in parseCourseHomework
                // throws and the catch below reports a parse failure.
                JSONArray jsonArray = obj.optJSONArray("list");
                List<CourseHomeworkBean> list = parseCourseHomework(jsonArray);
                mView.getCourseHomeworkSuccess(list);
            } catch (Exception e) {
                mView.getCourseHomeworkFail("解析异常！");
            }
        }

        /**
         * Builds one bean per array element in order, so a two-element array gives a two-bean
         * list. A non-object element makes getJSONObject throw JSONException, which aborts the
         * whole list.
         */
        private List<CourseHomeworkBean> parseCourseHomework(JSONArray jsonArray) throws JSONException {
            List<CourseHomeworkBean> list = new ArrayList<>();
            JsonObject obj = null;
            for(int i = 0; i < jsonArray.length(); i++) {
                obj = new JsonObject(jsonArray.getJSONObject(i));

                CourseHomeworkBean bean = new CourseHomeworkBean();
                bean.setId(obj.optString("Id"));
                bean.setTitle(obj.optString("Title"));
                bean.setHomeworkType(obj.optInt("homeworkType"));
                bean.setRemark(obj.optString("Remark"));

                list.add(bean);
            }

            return list;
        }
    }

    private class SaveHomeworkCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int code, String errorMsg) {
            saveHomework.saveFail("网络错误,请在网络正常时同步");
        }

        @Override
        public void onSuccess(int code, String res) {
            if(StringUtils.isEmpty(res)) {
                saveHomework.saveFail("网络错误！");
                return;
            }
            try {
                JsonObject obj = new JsonObject(res);
                int state = obj.optInt("code");
                // msg is read before the check so both branches pass the server's message on.
                String msg = obj.optString("msg");
                if(state != 1) {
                    saveHomework.saveFail(msg);
                    return;
                }
                saveHomework.saveSuccess(msg);
            } catch (Exception e) {
                saveHomework.saveFail("解析异常！");
            }
        }
    }
}
