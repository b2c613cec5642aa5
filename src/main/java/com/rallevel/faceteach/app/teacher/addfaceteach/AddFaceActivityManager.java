/*
 * Sends the lesson-form requests through the shared HttpHelper and turns each JSON reply into
 * calls on a UI listener. Replies carry an integer "code" and a "msg": code 1 means success, and
 * any other code sends msg to the listener's failure method. Class-list replies go to the
 * IGetClassListOperation given to the first constructor. Create and course-list replies go to the
 * ICreateFaceOperation given to the second. Callers must therefore build the manager with the
 * listener that matches the requests they make.
 */
package com.rallevel.faceteach.app.teacher.addfaceteach;

import android.content.Context;

import com.rallevel.faceteach.bean.BeanClass;
import com.rallevel.faceteach.bean.BeanZjyCourseBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddFaceActivityManager {
    private Context mContext;
    private HttpHelper mHelper = HttpHelper.getInstance();
    private IGetClassListOperation mClassListOperation;
    private GetClassListCallback mClassListCallback;
    /**
     * Listener for createFace and requestCourseList; only the second constructor sets it.
     */
    private ICreateFaceOperation mView;
    private CreateFaceCallback mCreateFaceCallback;

    public AddFaceActivityManager(Context context, IGetClassListOperation operation) {
        mClassListOperation = operation;
        mContext = context;
        mClassListCallback = new GetClassListCallback();
    }

    /**
     * Used by the lesson form; mView receives both create results and course-list results.
     */
    public AddFaceActivityManager(Context context, ICreateFaceOperation operation) {
        mView = operation;
        mContext = context;
        mCreateFaceCallback = new CreateFaceCallback();
        mClassListCallback = new GetClassListCallback();
    }

    /**
     * Maps each array element to a BeanClass, reading the class id from "Id", the name from "name"
     * and the term from "termId". Order follows the array, and an empty array gives an empty list.
     */
    private ArrayList<BeanClass> parseClassList(JSONArray array) throws JSONException {
        ArrayList<BeanClass> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JsonObject object = new JsonObject(array.optJSONObject(i));
            BeanClass termBaseClass = new BeanClass();
            termBaseClass.setOpenClassId(object.optString("Id"));
            termBaseClass.setClassName(object.optString("name"));
            termBaseClass.setTermId(object.optString("termId"));
            data.add(termBaseClass);
        }
        return data;
    }

    /**
     * Same pattern for courses: "Id" becomes the course open id and "CourseName" the name, and any
     * other keys are ignored.
     */
    private List<BeanZjyCourseBase.BeanZjyCourse> parseCourseList(JSONArray array) throws JSONException {
        List<BeanZjyCourseBase.BeanZjyCourse> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {

            JsonObject object = new JsonObject(array.optJSONObject(i));
            BeanZjyCourseBase.BeanZjyCourse zjyCourse = new BeanZjyCourseBase.BeanZjyCourse();
            zjyCourse.setCourseOpenId(object.optString("Id"));
            zjyCourse.setCourseName(object.optString("CourseName"));
            data.add(zjyCourse);
        }
        return data;
    }

    /**
     * requestData is the JSON text built by the form; the reply is handled by CreateFaceCallback.
     */
    public void createFace(String requestData) {
        mHelper.createFace(requestData, mCreateFaceCallback);
    }

    /**
     * Results arrive on GetClassListCallback, which reads the "courseClassList" array.
     */
    public void requestClassList(String openCourseId) {
        mHelper.requestClassListSimple(openCourseId, mClassListCallback);
    }

    /**
     * Only a non-empty reply body reaches mView. A body that fails to parse is logged and triggers
     * no callback, so the view keeps whatever course list it already had.
     */
    public void requestCourseList() {
        mHelper.requestCourseListSimple(new IStringRequestCallback() {
            @Override
            public void onFailure(int statusCode, String string) {

            }

            @Override
            public void onSuccess(int statusCode, String string) {
                if (!StringUtils.isEmpty(string)) {
                    try {
                        JsonObject object = new JsonObject(string);
                        int code = object.optInt("code");
                        String msg = object.optString("msg");
                        // A reply with any code other than 1 shows msg and returns before the
                        // course array is parsed.
                        if (code != 1) {
                            mView.getCourseListFailure(msg);
                            return;
                        }
                        List<BeanZjyCourseBase.BeanZjyCourse> courseList = parseCourseList(object.optJSONArray("courseList"));
                        mView.getCourseListSuccess(courseList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Callbacks the lesson form implements: the two create methods settle its progress dialog, and
     * the course-list methods feed its course picker.
     */
    public interface ICreateFaceOperation {
        void createFaceSuccess();

        void createFaceFailure(String msg);

        void getCourseListSuccess(List<BeanZjyCourseBase.BeanZjyCourse> courseList);

        void getCourseListFailure(String msg);
    }

    /**
     * Mirrors the course-list handling for classes: code 1 parses "courseClassList" into BeanClass
     * items, and other codes pass msg on.
     */
    private class GetClassListCallback implements IStringRequestCallback {
        @Override
        public void onFailure(int statusCode, String string) {
        }

        @Override
        public void onSuccess(int statusCode, String string) {
            if (!StringUtils.isEmpty(string)) {
                try {
                    JsonObject object = new JsonObject(string);
                    int code = object.optInt("code");
                    String msg = object.optString("msg");
                    if (code != 1) {
                        mClassListOperation.getClassListFailure(msg);
                        return;
                    }
                    ArrayList<BeanClass> termBaseClasses = parseClassList(object.optJSONArray("courseClassList"));
                    mClassListOperation.getClassListSuccess(termBaseClasses);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every outcome reaches the view, so the progress dialog is replaced in each case. A transport
     * failure passes its own text, an empty body or a parse error uses "系统繁忙", and a non-1 code
     * uses the server msg.
     */
    private class CreateFaceCallback implements IStringRequestCallback {
        @Override
        public void onFailure(int statusCode, String string) {
            mView.createFaceFailure(string);
        }

        @Override
        public void onSuccess(int statusCode, String string) {
            if (StringUtils.isEmpty(string)) {
                mView.createFaceFailure("系统繁忙");
                return;
            }
            try {
                JsonObject object = new JsonObject(string);
                int code = object.optInt("code");
                if (code != 1) {
                    mView.createFaceFailure(object.optString("msg"));
                    return;
                }
                mView.createFaceSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                mView.createFaceFailure("系统繁忙");
            }
        }
    }
}
