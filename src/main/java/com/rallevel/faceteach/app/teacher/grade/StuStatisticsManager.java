/*
 * Fetches one student's overall score summary and hands it to the view passed to the constructor.
 * request sends the ids to HttpHelper with a callback built once in the constructor, so request
 * can be called right after construction. On a code-1 reply, the stuScoreInfo object is parsed
 * twice: once into a BeanStuScore holding each score and once into a BeanScorePercent holding each
 * percentage. Both beans go to getStuStatisticsSuccess together.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.content.Context;

import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.utils.StringUtils;

import org.json.JSONException;

public class StuStatisticsManager {
    private IStuStatisticsOperation mView;
    private HttpHelper mHttpHelper;
    private GetStuStatisticsCallback mStatisticsCallback;

    /**
     * The context is unused; only the view and the shared HttpHelper are stored.
     */
    public StuStatisticsManager(Context context, IStuStatisticsOperation view) {
        this.mView = view;
        mHttpHelper = HttpHelper.getInstance();
        mStatisticsCallback = new GetStuStatisticsCallback();
    }

    public void request(String cOpenId, String openClassId, String stuId) {
        mHttpHelper.getClassStuScoreStatistics(cOpenId, openClassId, stuId, mStatisticsCallback);
    }

    /**
     * requestFail, which this class calls on every failure, comes from IBase, since this interface
     * declares only the success method.
     */
    public interface IStuStatisticsOperation extends IBase {
        void getStuStatisticsSuccess(BeanStuScore score, BeanScorePercent percent);
    }

    private class GetStuStatisticsCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int code, String msg) {
            // An empty body is ignored, and any code other than 1 passes the server msg to
            // requestFail. A parse error is logged and reported to requestFail.
            if (!StringUtils.isEmpty(msg)) {
                try {
                    JsonObject jsonObject = new JsonObject(msg);
                    String errorMsg = jsonObject.optString("msg");
                    int errorCode = jsonObject.optInt("code");
                    if (errorCode != 1) {
                        mView.requestFail(errorMsg);
                    } else {
                        // Both parsers read the same stuScoreInfo object, where scores and
                        // percentages sit under separate keys, such as onLineScore and
                        // onLinePercent.
                        mView.getStuStatisticsSuccess(parseStuScore(jsonObject.optJsonObject("stuScoreInfo")),
                                parseScorePercent(jsonObject.optJsonObject("stuScoreInfo")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.requestFail(e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(int error, String msg) {
            // The error code is dropped; only msg reaches the view, as with server-side failures.
            mView.requestFail(msg);
        }
    }

    /**
     * 得分比例
     *
     * @param json stuScoreInfo
     */
    private BeanScorePercent parseScorePercent(JsonObject json) {
        // All five percentages are read as doubles, from keys that pair with the five score keys
        // in parseStuScore.
        double onLinePercent = json.optDouble("onLinePercent");
        double offLinePercent = json.optDouble("offLinePercent");
        double homeWorkPercent = json.optDouble("homeWorkPercent");
        double examPercent = json.optDouble("examPercent");
        double groupTaskPercent = json.optDouble("groupTaskPercent");
        BeanScorePercent bean = new BeanScorePercent();
        bean.setOnLinePercent(onLinePercent);
        bean.setOffLinePercent(offLinePercent);
        bean.setHomeWorkPercent(homeWorkPercent);
        bean.setExamPercent(examPercent);
        bean.setGroupTaskPercent(groupTaskPercent);
        return bean;
    }

    /**
     * 我的得分
     *
     * @param json stuScoreInfo
     */
    private BeanStuScore parseStuScore(JsonObject json) {
        double offLineScore = json.optDouble("offLineScore");
        double onLineScore = json.optDouble("onLineScore");
        double homeWorkScore = json.optDouble("homeWorkScore");
        double examScore = json.optDouble("examScore");
        double groupTaskScore = json.optDouble("groupTaskScore");
        // totalScore is read as a string, unlike the five double scores, and is passed on without
        // conversion.
        String totalScore = json.optString("totalScore");
        BeanStuScore stuScore = new BeanStuScore();
        stuScore.setOffLineScore(offLineScore);
        stuScore.setOnlineScore(onLineScore);
        stuScore.setHomeworkScore(homeWorkScore);
        stuScore.setExamScore(examScore);
        stuScore.setGroupTaskScore(groupTaskScore);
        stuScore.setTotalScore(totalScore);
        return stuScore;
    }
}
