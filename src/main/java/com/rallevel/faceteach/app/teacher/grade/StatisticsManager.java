/*
 * Fetches a class's student score list through HttpHelper and turns the JSON reply into a list of
 * BeanStuScore and one BeanScorePercent of component weights. requestScoreList hands the single
 * GetScoreCallback to the helper. Its onSuccess checks the reply code, parses the
 * classStuScorelist array and the testPercent object, and passes both to getScoreListSuccess
 * together. A code other than 1, a JSONException or a transport failure goes to requestFail
 * instead.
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

/**
 * 学生成绩数据请求
 */
public class StatisticsManager {
    private IStatisticsOperation mView;
    private HttpHelper mHttpHelper;
    private GetScoreCallback mScoreCallback;

    public StatisticsManager(Context context, IStatisticsOperation operation) {
        mView = operation;
        // One callback instance serves every requestScoreList call, and all replies go to the same
        // view.
        mScoreCallback = new GetScoreCallback();
        mHttpHelper = HttpHelper.getInstance();
    }

    public void requestScoreList(String courseOpenId, String openClassId) {
        mHttpHelper.getClassStuScoreList(courseOpenId, openClassId, mScoreCallback);

    }

    /**
     * Builds one bean per array element and keeps the array's order. totalScore is kept as a
     * string, the component scores are read as doubles and isPass as an int.
     */
    private List<BeanStuScore> parseStuScoreList(JSONArray jArray) throws JSONException {
        List<BeanStuScore> mStuScorelist = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            JsonObject jsonObject = new JsonObject(jArray.optJSONObject(i));

            BeanStuScore item = new BeanStuScore();
            item.setClassStuId(jsonObject.optString("classStuId"));
            // totalScore stays text here; StatisticsViewManager parses it when sorting by final
            // score.
            item.setTotalScore(jsonObject.optString("totalScore"));
            item.setOffLineScore(jsonObject.optDouble("offLineScore"));
            item.setOnlineScore(jsonObject.optDouble("onlineScore"));
            item.setGroupTaskScore(jsonObject.optDouble("groupTaskScore"));
            item.setStatisScore(jsonObject.optDouble("statisScore"));
            item.setExamScore(jsonObject.optDouble("examScore"));
            item.setHomeworkScore(jsonObject.optDouble("homeworkScore"));
            item.setIsPass(jsonObject.optInt("isPass"));
            item.setStuId(jsonObject.optString("stuId"));
            item.setStuName(jsonObject.optString("stuName"));
            item.setStuNo(jsonObject.optString("stuNo"));

            mStuScorelist.add(item);
        }
        return mStuScorelist;
    }

    /**
     * Only the five weight keys are read; any other keys in testPercent are ignored.
     */
    private BeanScorePercent parsePercent(JsonObject jsonObject) {
        BeanScorePercent percent = new BeanScorePercent();
        percent.setExamPercent(jsonObject.optDouble("examPercent"));
        percent.setHomeWorkPercent(jsonObject.optDouble("homeWorkPercent"));
        percent.setOffLinePercent(jsonObject.optDouble("offLinePercent"));
        percent.setOnLinePercent(jsonObject.optDouble("onLinePercent"));
        percent.setGroupTaskPercent(jsonObject.optDouble("groupTaskPercent"));
        return percent;
    }

    private class GetScoreCallback implements IStringRequestCallback {

        @Override
        public void onSuccess(int action, String result) {
            // An empty result calls neither requestFail nor getScoreListSuccess.
            if (!StringUtils.isEmpty(result)) {
                try {
                    JsonObject jsonObject = new JsonObject(result);
                    String msg = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                    // 1 is the only success code; for any other code the reply's msg goes to
                    // requestFail.
                    if (code != 1) {
                        mView.requestFail(msg);
                    } else {
                        List<BeanStuScore> stuScoreList =
                                parseStuScoreList(jsonObject.optJSONArray("classStuScorelist"));

                        BeanScorePercent percent = parsePercent(jsonObject.optJsonObject("testPercent"));
                        mView.getScoreListSuccess(stuScoreList, percent);
                    }
                } catch (JSONException e) {
                    // A parse error is logged and passed to requestFail.
                    e.printStackTrace();
                    mView.requestFail(e.getMessage());
                }
            }
        }

        @Override
        public void onFailure(int action, String errorString) {
            // The transport error text goes to the view unchanged.
            mView.requestFail(errorString);
        }
    }

    /**
     * Adds the success callback to IBase, which supplies the requestFail used above.
     */
    public interface IStatisticsOperation extends IBase {
        void getScoreListSuccess(List<BeanStuScore> list, BeanScorePercent percent);
    }
}
