/*
 * Fetches one student's score breakdown for a class from HttpHelper and parses the JSON reply into
 * beans for a listener. request picks a callback by state: 1 goes to the online callback, 2 to the
 * offline callback, and 3, 4 and 5 to the list callback; any other value sends nothing.
 * setOnOffline and setStuScoreDetail store the listener and create the matching callbacks, so the
 * setter that covers a state must be called before request, or a null callback is passed on. Every
 * callback treats a reply code other than 1 as failure and sends the server's msg to the
 * listener's requestFail.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.content.Context;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StuScoreDetailManager {
    private HttpHelper mHttpHelper;
    /**
     * Receives the results of states 1 and 2; the online and offline callbacks both report to this
     * one listener.
     */
    private IOnOfflineOperation mOnOfflineOperation;
    private GetOnlineCallback mOnlineCallback;
    private GetOfflineCallback mOfflineCallback;
    /**
     * Stays null until setStuScoreDetail runs, then is reused for every request with state 3, 4 or
     * 5.
     */
    private GetStuScoreDetailCallback mScoreDetailCallback;
    private IStuScoreDetailOperation mDetailOperation;

    /**
     * The context is not kept; only the shared HttpHelper instance is stored.
     */
    public StuScoreDetailManager(Context context) {
        mHttpHelper = HttpHelper.getInstance();
    }

    /**
     * Every branch calls the same endpoint with the state passed through; only the callback
     * differs, and it decides how the reply is parsed. Example: state 4 goes through
     * mScoreDetailCallback and yields a List of BeanStuScoreDetail, while state 1 yields a
     * BeanOnline plus a score.
     */
    public void request(String cOpenId, String openClassId, String stuId, int state) {
        switch (state) {
            case 1://线上评分
                mHttpHelper.getStuScoreDetailStatistics(cOpenId, openClassId, stuId, state, mOnlineCallback);
                break;
            case 2://线下评分
                mHttpHelper.getStuScoreDetailStatistics(cOpenId, openClassId, stuId, state, mOfflineCallback);
                break;
            case 3://作业评分
            case 4://考试评分
            case 5:
                mHttpHelper.getStuScoreDetailStatistics(cOpenId, openClassId, stuId, state, mScoreDetailCallback);
                break;
        }
    }

    /**
     * Each call replaces the listener and builds fresh callbacks. An older callback object still
     * in flight reads mOnOfflineOperation only when its reply arrives, so that reply also reaches
     * the newest listener.
     */
    public void setOnOffline(IOnOfflineOperation operation) {
        this.mOnOfflineOperation = operation;
        mOnlineCallback = new GetOnlineCallback();
        mOfflineCallback = new GetOfflineCallback();
    }

    public void setStuScoreDetail(IStuScoreDetailOperation operation) {
        this.mDetailOperation = operation;
        mScoreDetailCallback = new GetStuScoreDetailCallback();
    }

    /**
     * Listener for states 1 and 2; the score argument comes from stuScoreInfo, separate from the
     * breakdown bean, which can be null.
     */
    public interface IOnOfflineOperation extends IBase {
        void getOnlineSuccess(BeanOnline online, double score);

        void getOfflineSuccess(BeanOffline offline, double score);
    }

    public interface IStuScoreDetailOperation extends IBase {
        void getScoreDetailSuccess(List<BeanStuScoreDetail> list);
    }

    /**
     * Reports the online score from stuScoreInfo together with the online breakdown in data. An
     * empty body reaches the listener as nothing. A transport error or unparsable body is passed
     * to requestFail.
     */
    private class GetOnlineCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int code, String msg) {
            if (!StringUtils.isEmpty(msg)) {
                try {
                    JsonObject jsonObject = new JsonObject(msg);
                    String errorMsg = jsonObject.optString("msg");
                    int errorCode = jsonObject.optInt("code");
                    // Only code 1 counts as success; msg is read before the check so it is at hand
                    // for the failure path.
                    if (errorCode != 1) {
                        mOnOfflineOperation.requestFail(errorMsg);
                    } else {
                        JsonObject stuScoreInfo = jsonObject.optJsonObject("stuScoreInfo");
                        // onLineScore comes from stuScoreInfo, while the per-activity breakdown
                        // comes from the separate data object.
                        double score = stuScoreInfo.optDouble("onLineScore");
                        JsonObject data = jsonObject.optJsonObject("data");
                        mOnOfflineOperation.getOnlineSuccess(parseOnline(data), score);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mOnOfflineOperation.requestFail(e.getMessage());
                }
            }

        }

        private BeanOnline parseOnline(JsonObject jsonObject) {
            // A missing data object gives a null bean rather than an exception, so
            // getOnlineSuccess can receive null alongside a score.
            if (jsonObject == null) return null;
            //在线
            int askAnswerCount = jsonObject.optInt("askAnswerCount");
            int cellLogCount = jsonObject.optInt("cellLogCount");
            int commentCount = jsonObject.optInt("commentCount");
            int errorCount = jsonObject.optInt("errorCount");
            // learningTime is kept as the raw string, with no conversion.
            String learningTime = jsonObject.optString("learningTime");
            int noteCount = jsonObject.optInt("noteCount");
            int postCount = jsonObject.optInt("postCount");
            int process = jsonObject.optInt("process");

            // The counts above are raw activity totals; from here on the values are percentages
            // read as doubles, with hasSetPercent read as an int.
            int hasSetPercent = jsonObject.optInt("hasSetPercent");
            double studyProgressPercent = jsonObject.optDouble("studyProgressPercent");
            double studyTimePercent = jsonObject.optDouble("studyTimePercent");
            double commentPercent = jsonObject.optDouble("commentPercent");
            double askAnswerPercent = jsonObject.optDouble("askAnswerPercent");
            double notePercent = jsonObject.optDouble("notePercent");
            double correctErrorPercent = jsonObject.optDouble("correctErrorPercent");
            BeanOnline beanOnline = new BeanOnline();
            beanOnline.setAskAnswerCount(askAnswerCount);
            beanOnline.setCellLogCount(cellLogCount);
            beanOnline.setCommentCount(commentCount);
            beanOnline.setErrorCount(errorCount);
            beanOnline.setLearningTime(learningTime);
            beanOnline.setNoteCount(noteCount);
            beanOnline.setPostCount(postCount);
            beanOnline.setProcess(process);

            beanOnline.setHasSetPercent(hasSetPercent);
            beanOnline.setStudyProgressPercent(studyProgressPercent);
            beanOnline.setStudyTimePercent(studyTimePercent);
            beanOnline.setCommentPercent(commentPercent);
            beanOnline.setAskAnswerPercent(askAnswerPercent);
            beanOnline.setNotePercent(notePercent);
            beanOnline.setCorrectErrorPercent(correctErrorPercent);

            return beanOnline;
        }

        @Override
        public void onFailure(int error, String msg) {
            // Transport failures reach the same requestFail as server-side errors; the error code
            // is dropped, so the listener can't tell the two apart.
            mOnOfflineOperation.requestFail(msg);
        }
    }

    private class GetOfflineCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int code, String msg) {
            // Same flow as the online callback, but the score is offLineScore and the result goes
            // to getOfflineSuccess; an empty body reports nothing.
            if (!StringUtils.isEmpty(msg)) {
                try {
                    JsonObject jsonObject = new JsonObject(msg);
                    String errorMsg = jsonObject.optString("msg");
                    int errorCode = jsonObject.optInt("code");
                    if (errorCode != 1) {
                        mOnOfflineOperation.requestFail(errorMsg);
                    } else {
                        JsonObject stuScoreInfo = jsonObject.optJsonObject("stuScoreInfo");
                        double score = stuScoreInfo.optDouble("offLineScore");
                        JsonObject data = jsonObject.optJsonObject("data");
                        mOnOfflineOperation.getOfflineSuccess(parseOffline(data), score);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mOnOfflineOperation.requestFail(e.getMessage());
                }
            }

        }

        private BeanOffline parseOffline(JsonObject jsonObject) {
            // Returns null for a missing data object, so getOfflineSuccess may get a null bean
            // with a score.
            if (jsonObject == null) return null;
            int signCount = jsonObject.optInt("signCount");
            int stuSignCount = jsonObject.optInt("stuSignCount");
            int attendCount = jsonObject.optInt("attendCount");
            int perforScore = jsonObject.optInt("perforScore");
            // faceteachTestScore is the only double here; the other values, percentages included,
            // are read as ints, whereas the online percentages are doubles.
            double faceteachTestScore = jsonObject.optDouble("faceteachTestScore");
            int hasSetPercent = jsonObject.optInt("hasSetPercent");
            int signPercent = jsonObject.optInt("signPercent");
            int attendPercent = jsonObject.optInt("attendPercent");
            int classPerforPercent = jsonObject.optInt("classPerforPercent");
            int testAvgPercent = jsonObject.optInt("testAvgPercent");
            int groupTaskScore = jsonObject.optInt("groupTaskScore");
            BeanOffline beanOffline = new BeanOffline();
            beanOffline.setSignCount(signCount);
            beanOffline.setStuSignCount(stuSignCount);
            beanOffline.setAttendCount(attendCount);
            beanOffline.setPerforScore(perforScore);
            beanOffline.setFaceteachTestScore(faceteachTestScore);

            beanOffline.setHasSetPercent(hasSetPercent);
            beanOffline.setSignPercent(signPercent);
            beanOffline.setAttendPercent(attendPercent);
            beanOffline.setClassPerforPercent(classPerforPercent);
            beanOffline.setTestAvgPercent(testAvgPercent);
            beanOffline.setGroupTaskScore(groupTaskScore);
            return beanOffline;
        }

        @Override
        public void onFailure(int error, String msg) {
            mOnOfflineOperation.requestFail(msg);
        }
    }

    private class GetStuScoreDetailCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int code, String msg) {
            // On success this callback reads only the data array; unlike the other two callbacks,
            // it reads no stuScoreInfo score.
            if (!StringUtils.isEmpty(msg)) {
                try {
                    JsonObject jsonObject = new JsonObject(msg);
                    String errorMsg = jsonObject.optString("msg");
                    int errorCode = jsonObject.optInt("code");
                    if (errorCode != 1) {
                        mDetailOperation.requestFail(errorMsg);
                    } else {
                        JSONArray data = jsonObject.optJSONArray("data");
                        mDetailOperation.getScoreDetailSuccess(parseDetail(data));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mDetailOperation.requestFail(e.getMessage());
                }
            }

        }

        /**
         * Each array element becomes exactly one row, in server order, so the capacity is preset
         * to the array length. If building a row throws JSONException, onSuccess catches it and
         * passes it to requestFail.
         */
        private List<BeanStuScoreDetail> parseDetail(JSONArray data) throws JSONException {
            List<BeanStuScoreDetail> details = new ArrayList<>(data.length());
            for (int i = 0; i < data.length(); i++) {
                // Each element is fetched with optJSONObject and wrapped in the app's JsonObject
                // so the same opt readers apply to it.
                JsonObject object = new JsonObject(data.optJSONObject(i));
                String dateCreated = object.optString("dateCreated");
                int getScore = object.optInt("getScore");
                // The id key is read as capital Id, unlike the other camelCase keys.
                String id = object.optString("Id");
                int state = object.optInt("state");
                String title = object.optString("title");
                int totalScore = object.optInt("totalScore");
                String useTime = object.optString("useTime");
                // weightScore stays a string, while weight and the two scores are ints.
                String weightScore = object.optString("weightScore");
                int weight = object.optInt("weight");
                BeanStuScoreDetail detail = new BeanStuScoreDetail();
                detail.setDateCreated(dateCreated);
                detail.setGetScore(getScore);
                detail.setId(id);
                detail.setState(state);
                detail.setTitle(title);
                detail.setTotalScore(totalScore);
                detail.setUseTime(useTime);
                detail.setWeightScore(weightScore);
                detail.setWeight(weight);
                details.add(detail);
            }
            return details;
        }

        @Override
        public void onFailure(int error, String msg) {
            // Failure goes to mDetailOperation, the listener set through setStuScoreDetail.
            mDetailOperation.requestFail(msg);
        }
    }
}
