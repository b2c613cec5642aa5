/*
 * Loads two kinds of test results through the shared HttpHelper and turns the JSON replies into
 * beans for a view interface. One constructor serves ITestResultOpration: its answered and
 * unanswered student lists are parsed by the reusable TestResultCallback that testResult passes
 * in. The other constructor serves ITestStatisOpration, which requestTestStatistics feeds with
 * averages, score-band counts and per-question right counts. Each instance keeps only the listener
 * given to its constructor, so the request method that matches that listener is the one to call. A
 * reply with empty content is dropped without calling either listener.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.util.Log;

import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestStatistics;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.http.HttpHelper;
import com.rallevel.faceteach.http.IBase;
import com.rallevel.faceteach.http.JsonObject;
import com.rallevel.faceteach.http.asynhttp.IStringRequestCallback;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TestStatisticsManager {
    private ITestResultOpration mView;
    private ITestStatisOpration  mStatisOpration;
    private HttpHelper           mHelper;
    private TestResultCallback   mCallback;

    /**
     * Used by the answered/unanswered screen. The callback is created once here and reused for
     * every testResult call, refreshes included.
     */
    public TestStatisticsManager(ITestResultOpration view) {
        this.mHelper = HttpHelper.getInstance();
        mView = view;
        mCallback = new TestResultCallback();
    }

    /**
     * Used by the statistics screen. No TestResultCallback is created, so this instance serves
     * only requestTestStatistics.
     */
    public TestStatisticsManager(ITestStatisOpration view) {
        this.mHelper = HttpHelper.getInstance();
        mStatisOpration = view;
    }

    /**
     * 获取测验统计详情的回调interface
     */
    public interface ITestStatisOpration extends IBase {
        /**
         * 请求测验统计详情成功
         */
        void requestTestStatisSuccess(BeanTestStatistics statistics);
    }

    /**
     * 测验作答情况listener
     */
    public interface ITestResultOpration extends IBase {
        void testResultSuccess(List<BeanMemberInfo> unTestList, List<BeanMemberInfo> testedList, int testCount, int unTestCount);
    }

    /**
     * 获取测试统计
     */
    public void requestTestStatistics(BeanTestInfo testInfo, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo) {
        mHelper.getClassTestStatis(testInfo, faceInfo, new IStringRequestCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (StringUtils.isEmpty(content)) return;
                try {
                    JsonObject obj = new JsonObject(content);
                    // The server marks success with code 1. Any other code goes to requestFail
                    // with the server's msg text, and nothing is parsed.
                    int code = obj.optInt("code");
                    if (code != 1) {
                        mStatisOpration.requestFail(obj.optString("msg"));
                        return;
                    }
                    JsonObject obj_data = obj.optJsonObject("data");
                    BeanTestStatistics statistics = parseTestStatistics(obj_data);
                    mStatisOpration.requestTestStatisSuccess(statistics);
                } catch (Exception e) {
                    Log.e("GetTestStatisCallback", e.toString());
                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
                // HTTP-level failures pass the response content straight through as the error
                // message.
                mStatisOpration.requestFail(content);
            }
        });
    }

    /**
     * 测验作答情况的接口回调
     */
    private class TestResultCallback implements IStringRequestCallback {

        @Override
        public void onFailure(int statusCode, String content) {
            mView.requestFail(content);
        }

        /**
         * Builds the unanswered and answered lists plus their counts and hands them to
         * testResultSuccess, unless the body is empty or the outer JSON fails to parse. Either
         * list can come back as a single null placeholder: when its count is 0, when its array key
         * is missing, or when its array is empty.
         */
        @Override
        public void onSuccess(int statusCode, String content) {
            if (StringUtils.isEmpty(content)) return;
            try {
                JsonObject obj = new JsonObject(content);
                int testCount = obj.optInt("classTestStuCount");
                int unTestCount = obj.optInt("unClassTestStuCount");
                List<BeanMemberInfo> unTestList = new ArrayList<>();
                List<BeanMemberInfo> testList = new ArrayList<>();
                JSONArray array = null;
                try {
                    array = obj.getJSONArray("unClassTestStuList");
                    // A zero count wins over the array contents: with unClassTestStuCount 0 the
                    // list is just [null], even if the array holds entries.
                    if (unTestCount != 0) {
                        unTestList = parseTestList(array);
                    } else {
                        unTestList.add(0, null);
                    }
                } catch (Exception e) {
                    if (array == null) {
                        unTestList.add(null);
                    }
                    e.printStackTrace();
                }
                // Reset so that the next catch block tests only whether classTestStuList was
                // found, not the earlier lookup.
                array = null;
                try {
                    array = obj.getJSONArray("classTestStuList");
                    if (testCount != 0) {
                        testList = parseTestList(array);
                    } else {
                        testList.add(null);
                    }
                } catch (Exception e) {
                    if (array == null) {
                        testList.add(null);
                    }
                    e.printStackTrace();
                }
                mView.testResultSuccess(unTestList, testList, testCount, unTestCount);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Maps each student object to a BeanMemberInfo, copying every field as a string. An empty
         * array yields [null] rather than an empty list, matching the placeholder used for zero
         * counts.
         */
        private List<BeanMemberInfo> parseTestList(JSONArray array) throws JSONException {
            List<BeanMemberInfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JsonObject obj = new JsonObject(array.optJSONObject(i));
                BeanMemberInfo info = new BeanMemberInfo();
                info.setId(obj.optString("stuId"));
                info.setStuNo(obj.optString("stuNo"));
                info.setName(obj.optString("stuName"));
                info.setScore(obj.optString("score"));
                info.setTime(obj.optString("usetime"));
                info.setAvator(obj.optString("avatorUrl"));
                list.add(info);
            }
            if (list.size() == 0) {
                list.add(0, null);
            }
            return list;
        }


    }

    /**
     * 请求测验的已作答和未作答情况
     */
    public void testResult(BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo, BeanTestInfo testInfo) {
        // Sends the course open id, the open class ids, the face-teach id and the test id. The
        // answer comes back on mCallback.
        mHelper.testResult(faceInfo.getCourseOpenId(), faceInfo.getOpenClassIds(), faceInfo.getId(), testInfo.getId(), mCallback);
    }

    /**
     * 解析测验统计详情
     *
     * @throws JSONException
     */
    private BeanTestStatistics parseTestStatistics(JsonObject obj) throws JSONException {
        // Copies the two averages, the five score-band counts (below 20 through above 80), the
        // class size and the unsubmitted count, then the per-question list.
        BeanTestStatistics statistics = new BeanTestStatistics();
        statistics.setAverageScore(obj.optDouble("averageScore"));
        statistics.setAverageUseTime(obj.optDouble("averageUseTime"));
        statistics.setLessThan20StuCount(obj.optInt("lessThan20StuCount"));
        statistics.setFrom20To40StuCount(obj.optInt("from20To40StuCount"));
        statistics.setFrom40To60StuCount(obj.optInt("from40To60StuCount"));
        statistics.setFrom60To80StuCount(obj.optInt("from60To80StuCount"));
        statistics.setGreaterThan80StuCount(obj.optInt("greaterThan80StuCount"));
        statistics.setOpenClassStuCount(obj.optInt("openClassStuCount"));
        statistics.setUnSubmitStuCount(obj.optInt("unSubmitStuCount"));
        statistics.setClassTestQuestionList(parseTestStatisticsList(obj.optJSONArray("classTestQuestionList")));
        return statistics;
    }

    /**
     * 解析测验统计的答题情况
     *
     * @param array 答题情况statis 的array
     * @throws JSONException
     */
    private List<BeanTestStatistics.ClassTestQuestionList> parseTestStatisticsList(JSONArray array) throws JSONException {
        List<BeanTestStatistics.ClassTestQuestionList> list = new ArrayList<>();
        // Each entry must be an object, because getJSONObject throws otherwise. That exception
        // reaches the catch in requestTestStatistics.
        for (int i = 0; i < array.length(); i++) {
            JsonObject obj = new JsonObject(array.getJSONObject(i));
            BeanTestStatistics.ClassTestQuestionList bean = new BeanTestStatistics.ClassTestQuestionList();
            bean.setQuestionId(obj.optString("questionId"));
            bean.setStuAnwerRightCount(obj.optInt("stuAnwerRightCount"));
            bean.setTitle(obj.optString("title"));
            list.add(bean);
        }
        return list;
    }
}
