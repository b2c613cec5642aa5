/*
 * Shows one student's course score breakdown as a radar chart and a table of weighted and raw
 * scores per activity type, and each row opens a detail screen. Building the manager shows the
 * loading view, which asks StuStatisticsManager for the data right away. The manager answers
 * through getStuStatisticsSuccess or requestFail. On success the score and percent beans are
 * stored and then shared by setData, initTableData and onClick. Each weighted value is score times
 * percent divided by 100, rounded to two decimals by two().
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarEntry;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.grade.StuOnOfflineActivity;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.utils.RadarChartUntil;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StuStatisticsViewManager  extends BaseViewManager implements StuStatisticsManager.IStuStatisticsOperation, View.OnClickListener {

    private String mCourseOpenId;
    private String mOpenClassId;
    private String stuId;

    private LoadingHasAnim loading;
    private View rootView;
    private StuStatisticsManager mManager;
    private RadarChartUntil mChartUntil;
    private BeanStuScore mStuScore;
    private BeanScorePercent mScorePercent;
    /**
     * Radar axis labels, in the same order as the entries built in setData: homework, exam,
     * online, offline.
     */
    private String[] mActivities = {"作业","考试","线上","线下"};

    /**
     * Calling initView here starts the network request as soon as the object is built. mContext
     * must be an Activity for requestFail to go back.
     */
    public StuStatisticsViewManager(Context mContext, String mCourseOpenId, String mOpenClassId,String stuId){
        this.mContext = mContext;
        this.stuId = stuId;
        this.mCourseOpenId = mCourseOpenId;
        this.mOpenClassId = mOpenClassId;
        initView();
    }

    /**
     * Fills the table from mStuScore and mScorePercent, so it must run after both are set. Each
     * weighted cell is raw score times percent over 100; for example 80 at 25 percent gives 20.0.
     */
    private void initTableData() {
        //到手分数
        actFindTextViewById(R.id.radio_online).setText(""+two((mStuScore.getOnlineScore()*mScorePercent.getOnLinePercent())/100.00));
        actFindTextViewById(R.id.radio_offline).setText(""+two((mStuScore.getOffLineScore()*mScorePercent.getOffLinePercent())/100.00));
        actFindTextViewById(R.id.radio_homework).setText(""+two((mStuScore.getHomeworkScore()*mScorePercent.getHomeWorkPercent())/100.00));
        actFindTextViewById(R.id.radio_exam).setText(""+two((mStuScore.getExamScore()*mScorePercent.getExamPercent())/100.00));
        try {
            // The total adds a fifth group-task product that has no cell of its own and divides
            // once at the end: online 80×25, offline 90×25, homework 70×25, exam 60×25 and group 0
            // give 7500, shown as 75.0.
            double totalScore = (mStuScore.getOnlineScore()*mScorePercent.getOnLinePercent())+
                (mStuScore.getOffLineScore()*mScorePercent.getOffLinePercent())+(mStuScore.getHomeworkScore()*
                mScorePercent.getHomeWorkPercent())+(mStuScore.getExamScore()*mScorePercent.getExamPercent())
                +(mStuScore.getGroupTaskScore()*mScorePercent.getGroupTaskPercent());
            actFindTextViewById(R.id.radio_score).setText(""+ two(totalScore/100.00));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        // These cells show the unweighted scores beside the weighted ones above.
        actFindTextViewById(R.id.real_online).setText(""+mStuScore.getOnlineScore());
        actFindTextViewById(R.id.real_offline).setText(""+mStuScore.getOffLineScore());
        actFindTextViewById(R.id.real_homework).setText(""+mStuScore.getHomeworkScore());
        actFindTextViewById(R.id.real_exam).setText(""+mStuScore.getExamScore());
        //所占比例
        actFindTextViewById(R.id.online_radio).setText(""+mScorePercent.getOnLinePercent()+"%");
        actFindTextViewById(R.id.offline_radio).setText(""+mScorePercent.getOffLinePercent()+"%");
        actFindTextViewById(R.id.homework_radio).setText(""+mScorePercent.getHomeWorkPercent()+"%");
        actFindTextViewById(R.id.exam_radio).setText(""+mScorePercent.getExamPercent()+"%");
        // The final score comes straight from the bean, not from the total computed above, so the
        // two cells can differ.
        actFindTextViewById(R.id.final_score).setText("最终分："+mStuScore.getTotalScore());
        // Rows become clickable only here, after the data has loaded, so onClick runs with the
        // beans already set.
        actFindTextViewById(R.id.online).setOnClickListener(this);
        actFindTextViewById(R.id.offline).setOnClickListener(this);
        actFindTextViewById(R.id.homework).setOnClickListener(this);
        actFindTextViewById(R.id.exam).setOnClickListener(this);
    }

    /**
     * Views must be found and mManager created before setCurrentPage(loading), because that call
     * triggers request(), which uses mManager.
     */
    private void initView() {
        loading = (LoadingHasAnim)actFindViewByID(R.id.loading);
        rootView = actFindViewByID(R.id.rootView);
        RadarChart mRadarChart = (RadarChart) actFindViewByID(R.id.radar_chart);
        mManager = new StuStatisticsManager(mContext,this);
        mChartUntil = new RadarChartUntil(mContext,mRadarChart);
        setCurrentPage(PageType.loading);
    }
    private void request() {
        mManager.request(mCourseOpenId,mOpenClassId,stuId);
    }
    /**
     * Hides both views, then shows one: normal shows the content, and loading shows the spinner
     * and also starts the request. Any other page type, such as noInternet, leaves both hidden.
     */
    private void setCurrentPage(PageType pageType) {
        rootView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case normal:
                rootView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                request();
                break;
        }
    }

    /**
     * Builds four radar points in label order, and maxData, the largest weighted value, sets the
     * axis range. For example homework 80×20, exam 90×40, online 70×20 and offline 100×20, each
     * over 100, give 16, 36, 14 and 20, so the axis maximum is 36.
     */
    private void setData() {
        List<Double> percent = new ArrayList<>();
         percent.add(mScorePercent.getExamPercent());
         percent.add(mScorePercent.getHomeWorkPercent());
         percent.add(mScorePercent.getOffLinePercent());
         percent.add(mScorePercent.getOnLinePercent());
        ArrayList<RadarEntry> entries = new ArrayList<>();
        entries.add(new RadarEntry((float)two((mStuScore.getHomeworkScore()*mScorePercent.getHomeWorkPercent())/100.00)));
        entries.add(new RadarEntry((float)two((mStuScore.getExamScore()*mScorePercent.getExamPercent())/100.00)));
        entries.add(new RadarEntry((float)two((mStuScore.getOnlineScore()*mScorePercent.getOnLinePercent())/100.00)));
        entries.add(new RadarEntry((float)two((mStuScore.getOffLineScore()*mScorePercent.getOffLinePercent())/100.00)));


        List<Double> dataSet = new ArrayList<>();
        dataSet.add(two((mStuScore.getHomeworkScore()*mScorePercent.getHomeWorkPercent())/100.00));
        dataSet.add(two((mStuScore.getExamScore()*mScorePercent.getExamPercent())/100.00));
        dataSet.add(two((mStuScore.getOnlineScore()*mScorePercent.getOnLinePercent())/100.00));
        dataSet.add(two((mStuScore.getOffLineScore()*mScorePercent.getOffLinePercent())/100.00));
        double  maxData = Collections.max(dataSet);
        mChartUntil.setAxisValue(mActivities, maxData);
        dataSet.clear();
        mChartUntil.setChartData(entries);
        mChartUntil.showChart();
        initTableData();
    }

    /**
     * A null score bean switches to noInternet, which hides everything. A non-null one is stored
     * with the percent bean and drawn, and then the content is shown.
     */
    @Override
    public void getStuStatisticsSuccess(BeanStuScore mStuScore, BeanScorePercent mScorePercent) {
       if (mStuScore != null ){
           this.mStuScore = mStuScore;
           this.mScorePercent = mScorePercent;
           setData();
           setCurrentPage(PageType.normal);
       }else{
           setCurrentPage(PageType.noInternet);
       }
    }

    /**
     * The online and offline rows open the same screen. Role 0 opens OnOfflineActivity for the
     * student being viewed, and any other role opens StuOnOfflineActivity with the logged-in user
     * id from Constant. Homework and exam both open StuStatisticsDetailActivity, told apart by the
     * state extra 3 or 4.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.online || id == R.id.offline) {
            //线上线下活动详情
            if (Constant.getRole() == 0){
                intent = new Intent(mContext,OnOfflineActivity.class);
                intent.putExtra("ykt_course_open_id",mCourseOpenId);
                intent.putExtra("ykt_open_class_id",mOpenClassId);
                intent.putExtra("stuId",stuId);
                intent.putExtra("BeanStuScore",mStuScore);
                mContext.startActivity(intent);
            }else {
                intent = new Intent(mContext,StuOnOfflineActivity.class);
                intent.putExtra("ykt_course_open_id",mCourseOpenId);
                intent.putExtra("ykt_open_class_id",mOpenClassId);
                intent.putExtra("stuId",Constant.getUserId());
                intent.putExtra("BeanStuScore",mStuScore);
                mContext.startActivity(intent);
            }
        } else if (id == R.id.homework) {
            intent = new Intent(mContext,StuStatisticsDetailActivity.class);
            intent.putExtra("ykt_course_open_id",mCourseOpenId);
            intent.putExtra("ykt_open_class_id",mOpenClassId);
            intent.putExtra("stuId",stuId);
            intent.putExtra("state",3);
            intent.putExtra("BeanStuScore",mStuScore);
            mContext.startActivity(intent);
        } else if (id == R.id.exam) {
            intent = new Intent(mContext,StuStatisticsDetailActivity.class);
            intent.putExtra("ykt_course_open_id",mCourseOpenId);
            intent.putExtra("ykt_open_class_id",mOpenClassId);
            intent.putExtra("stuId",stuId);
            intent.putExtra("state",4);
            intent.putExtra("BeanStuScore",mStuScore);
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows the message, then leaves the screen. The cast requires mContext to be an Activity.
     */
    @Override
    public void requestFail(String s) {
        setCurrentPage(PageType.normal);
        ToastUtil.showShort(s);
        ((Activity)mContext).onBackPressed();
    }
    //保留2位小数并四舍五入
    public double two(double number){
        // BigDecimal is built from the double's exact binary value, so 12.3456 becomes 12.35, but
        // a decimal that is not exactly representable may sit just below a half and round down.
        BigDecimal bigDecimal = new BigDecimal(number);
        bigDecimal = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
}
