/*
 * Fetches a class session's student self-evaluation list and saves a teacher's star and score for
 * one student. Results go to the IStuEvaluationOperation view passed to the constructor. The list
 * request reuses one callback that parses each entry into a BeanStuRating, while each save builds
 * its own. Both treat code 1 as success and otherwise pass the server's msg to requestFail.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.content.Context;

import com.rallevel.faceteach.app.teacher.other.bean.BeanStuRating;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StuEvaluationManager {
    private HttpHelper mHttpHelper;
    private IStuEvaluationOperation mView;
    private GetStuEvaluationCallback mCallback;

    public StuEvaluationManager(Context context,IStuEvaluationOperation view) {
        mHttpHelper = HttpHelper.getInstance();
        mCallback = new GetStuEvaluationCallback();
        this.mView = view;
    }

    /**
     * Results arrive asynchronously through the shared mCallback.
     */
    public void request(String openClassId){
        mHttpHelper.getStuEvaluationList(openClassId,mCallback);
    }


    /**
     * Sends both the star count and the numeric score; the view then gets saveScoreSuccess or
     * requestFail with the server's msg.
     */
    public void saveEvaluationStuScore(String openClassId,String studentId,int star,int evaluationScore) {
        mHttpHelper.saveEvaluationStuScore(openClassId, studentId, star, evaluationScore, new IStringRequestCallback() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                mView.requestFail(strMsg);
            }

            @Override
            public void onSuccess(int code, String strRst) {
                // An empty body produces no callback at all, so the view hears nothing. A
                // transport failure, by contrast, reaches onFailure.
                if (!StringUtils.isEmpty(strRst)){
                    try {
                        JsonObject jsonObject = new JsonObject(strRst);
                        String msg = jsonObject.optString("msg");
                        // msg is read before the branch because both outcomes pass it on, e.g. a
                        // code of 0 sends that msg to requestFail.
                        if (jsonObject.optInt("code")==1){
                            mView.saveScoreSuccess(msg);
                        }else {
                            mView.requestFail(msg);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.requestFail("解析错误");
                    }
                }
            }
        });
    }



    private class GetStuEvaluationCallback implements IStringRequestCallback{

        @Override
        public void onFailure(int errorNo, String strMsg) {
            mView.requestFail(strMsg);
        }

        @Override
        public void onSuccess(int code, String strRst) {
            // As with saving, an empty body is dropped without notifying the view.
            if (!StringUtils.isEmpty(strRst)){

                try {
                    JsonObject jsonObject = new JsonObject(strRst);
                    String msg = jsonObject.optString("msg");
                    if (jsonObject.optInt("code")!=1){
                        mView.requestFail(msg);
                    }else {
                        // If this array is missing, parseRatingList's null guard yields an empty
                        // list rather than a failure.
                        JSONArray stuSelfEvaluationList = jsonObject.optJSONArray("stuSelfEvaluationList");
                        List<BeanStuRating> beanList = parseRatingList(stuSelfEvaluationList);
                        mView.getStuEvaluationSuccess(beanList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.requestFail("解析错误");
                }

            }
        }

        /**
         * Copies each element's fields into a new BeanStuRating in array order, so a two-element
         * array gives a two-bean list. A null array skips the loop and returns an empty list, not
         * null.
         */
        private List<BeanStuRating> parseRatingList(JSONArray jsonArray) throws JSONException {
            List<BeanStuRating> beanList = new ArrayList<>();
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JsonObject jsonObject = new JsonObject(jsonArray.optJSONObject(i));
                BeanStuRating beanStuRating = new BeanStuRating();
                beanStuRating.setAvatorUrl(jsonObject.optString("AvatorUrl"));
                beanStuRating.setOpenClassName(jsonObject.optString("OpenClassName"));
                // Star and PerformanceScore are read as ints, and PerformanceScore is stored as
                // the bean's score.
                beanStuRating.setStar(jsonObject.optInt("Star"));
                beanStuRating.setStuId(jsonObject.optString("StuId"));
                beanStuRating.setStuName(jsonObject.optString("StuName"));
                beanStuRating.setStuNo(jsonObject.optString("StuNo"));
                beanStuRating.setOpenClassId(jsonObject.optString("OpenClassId"));
                beanStuRating.setScore(jsonObject.optInt("PerformanceScore"));
                beanList.add(beanStuRating);
            }
            return beanList;
        }
    }

    /**
     * Adds the list and save success hooks to IBase, whose requestFail receives every failure
     * message in this manager.
     */
    public interface IStuEvaluationOperation extends IBase {

        void getStuEvaluationSuccess(List<BeanStuRating> beans);

        void saveScoreSuccess(String msg);
    }
}
