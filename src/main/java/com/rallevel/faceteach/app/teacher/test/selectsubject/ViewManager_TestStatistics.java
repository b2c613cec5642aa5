/*
 * Shows the statistics page of a test. Construction binds the views and configures the bar chart,
 * then switches to the loading page, which starts the request to TestStatisticsManager. On
 * requestTestStatisSuccess it stores the BeanTestStatistics, then fills the header numbers, builds
 * the per-question list adapter and gives the six score-band counts to the chart, in that order.
 * requestFail switches to the no-data page and shows the message. Tapping a question row opens
 * TestStatisticsDetailActivity with the test, the statistics and a 1-based position. The inner
 * formatters label the x axis with band names and both y axes with counts.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.FullyLinearLayoutManager;
import com.rallevel.faceteach.adapter.TestStatisticsAdapter;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestStatistics;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.widget.XYMarkerView;
import com.seltavex.libraryframework.mvp.PageType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ViewManager_TestStatistics extends BaseViewManager implements TestStatisticsManager.ITestStatisOpration, OnChartValueSelectedListener, TestStatisticsAdapter.OnItemClickListener {
    private BeanTestInfo mTestInfo;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;
    private BarChart mChart;
    private TestStatisticsManager mManager;
    private Typeface mTfLight;
    private TextView statistics_average_score;
    private TextView statistics_average_time;
    private RecyclerView rv_questionlist;
    private TextView statistics_total_people;
    private TextView no_data;//暂无数据
    private View loading;
    private BeanTestStatistics mTestStatistics;
    private TestStatisticsAdapter mAdapter;
    private List<BeanTestStatistics.ClassTestQuestionList> questionLists;

    public ViewManager_TestStatistics(Context context, BeanTestInfo beanTestInfo, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo) {
        mContext = context;
        this.mTestInfo = beanTestInfo;
        this.faceInfo = faceInfo;
        // initView ends by switching to the loading page, so the statistics request is already
        // sent when the constructor returns.
        initView();
    }

    private void initChartView() {
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.animateY(2000);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // The same formatter instance is also handed to XYMarkerView below, alongside the x axis.
        ScoreAxisValueFormatter xAxisFormatter = new ScoreAxisValueFormatter(mChart);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels at whole positions, matching the x values 0 to 5 used in
        // setChartData.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        TestMumberAxisValueFormatter custom = new TestMumberAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        // Forcing 8 labels spreads them evenly over the axis. setAxisMinimum(0f) below keeps the
        // student-count axis from starting under zero.
        leftAxis.setLabelCount(8, true);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setLabelCount(8, true);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        XYMarkerView mv = new XYMarkerView(mContext, xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    private void initListAdapter() {
        questionLists = new ArrayList<>();
        rv_questionlist.setLayoutManager(new FullyLinearLayoutManager(mContext));
        rv_questionlist.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the class student count. mTestStatistics must already be set, which
        // requestTestStatisSuccess does before calling this.
        mAdapter = new TestStatisticsAdapter(mContext, this, mTestStatistics.getOpenClassStuCount());
        // The empty list created above is replaced by the list held in the statistics object, and
        // that list is what the adapter receives.
        questionLists = mTestStatistics.getClassTestQuestionList();
        mAdapter.setQuestionList(questionLists);
        rv_questionlist.setAdapter(mAdapter);
    }

    private void initView() {
        no_data = actFindTextViewById(R.id.no_data);
        loading = actFindViewByID(R.id.loading);
        statistics_average_score = actFindTextViewById(R.id.statistics_average_score);
        statistics_average_time = actFindTextViewById(R.id.statistics_average_time);
        rv_questionlist = (RecyclerView) actFindViewByID(R.id.rv_questionlist);
        statistics_total_people = actFindTextViewById(R.id.statistics_total_people);
        mChart = (BarChart) actFindViewByID(R.id.barchart_test_static);
        mTfLight = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");
        // mManager must exist before the next lines, because setCurrentPage(PageType.loading)
        // calls requestTestStatistics through it.
        mManager = new TestStatisticsManager(this);
        initChartView();
        setCurrentPage(PageType.loading);
    }

    private void requestTestStatistics() {
        mManager.requestTestStatistics(mTestInfo, faceInfo);
    }

    /**
     * 设置柱状图数据
     */
    private void setChartData() {
        // Each x position is one score band, labelled by ScoreAxisValueFormatter: 0 not submitted,
        // 1 under 20, then steps of 20 up to 5 for above 80.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, mTestStatistics.getUnSubmitStuCount()));
        entries.add(new BarEntry(1, mTestStatistics.getLessThan20StuCount()));
        entries.add(new BarEntry(2, mTestStatistics.getFrom20To40StuCount()));
        entries.add(new BarEntry(3, mTestStatistics.getFrom40To60StuCount()));
        entries.add(new BarEntry(4, mTestStatistics.getFrom60To80StuCount()));
        entries.add(new BarEntry(5, mTestStatistics.getGreaterThan80StuCount()));
        // When the chart already holds a data set, only its values are swapped and both data and
        // chart are notified. Otherwise a new single data set is built.
        if ((mChart.getData() != null) && (mChart.getData().getDataSetCount() > 0)) {
            BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set;
            set = new BarDataSet(entries, "TEST");
            set.setDrawIcons(false);
            set.setColors(ColorTemplate.MATERIAL_COLORS);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            // With bars one unit apart, a width of 0.9 leaves a gap of 0.1 between neighbouring
            // bars.
            data.setBarWidth(0.9f);
            mChart.setData(data);
        }
    }

    private void setCurrentPage(PageType pageType) {
        // All three views are hidden first, so at most one of them is visible after the switch.
        // The chart and header fields are untouched.
        rv_questionlist.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        no_data.setVisibility(View.GONE);
        switch (pageType) {
            case normal:
                rv_questionlist.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                // Every switch to the loading page sends a fresh request, so this is also the way
                // to retry.
                requestTestStatistics();
                break;
            case noData:
                no_data.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置头部页里数据
     */
    private void setViewData() {
        // The average time is truncated to whole seconds. For example, 125.7 becomes 125, which
        // gives "02:05 秒".
        String time = secToTime((int) mTestStatistics.getAverageUseTime());
        SpannableString s1 = new SpannableString(mTestStatistics.getAverageScore() + "");
        statistics_average_score.setText(s1);
        SpannableString s2 = new SpannableString(time);
        // shrink the trailing unit part of the time text
        if (time.endsWith(" 秒")) {
            // For "02:05 秒" the length is 7, so the span covers positions 3 to 7 ("05 秒") at 70%
            // size. "00:00" and "99:59:59" lack the suffix and are not resized.
            s2.setSpan(new RelativeSizeSpan(0.7f), s2.length() - 4, s2.length(), 0);
        }
        statistics_average_time.setText(s2);
        statistics_total_people.setText(mTestStatistics.getOpenClassStuCount() + "");
    }

    @Override
    public void onItemClickListener(View view, int position) {
        Intent intent_statisdetail = new Intent(mContext, TestStatisticsDetailActivity.class);
        intent_statisdetail.putExtra("BeanTestInfo", mTestInfo);
        // The adapter position is 0-based, while the detail screen receives it 1-based: the first
        // row sends 1.
        intent_statisdetail.putExtra("position",position+1);
        intent_statisdetail.putExtra("BeanTestStatistics", mTestStatistics);
        intent_statisdetail.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, faceInfo);
        mContext.startActivity(intent_statisdetail);
    }

    public class ScoreAxisValueFormatter implements IAxisValueFormatter {

        /**
         * Six labels, indexed by the bar's x position from setChartData.
         */
        protected String[] mMonths = new String[]{
                "未答题", "0-20", "20-40", "40-60", "60-80", "80以上"
        };

        private BarLineChartBase<?> chart;

        public ScoreAxisValueFormatter(BarLineChartBase<?> chart) {
            this.chart = chart;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            String text;
            // Exact float comparisons map 0 to 4 to their own label. Any other value, such as 5, 6
            // or 2.5, falls to the last label.
            if (value == 0) {
                text = mMonths[0];
            } else if (value == 1) {
                text = mMonths[1];
            } else if (value == 2) {
                text = mMonths[2];
            } else if (value == 3) {
                text = mMonths[3];
            } else if (value == 4) {
                text = mMonths[4];
            } else {
                text = mMonths[5];
            }
            return text;

        }

    }

    public class TestMumberAxisValueFormatter implements IAxisValueFormatter {

        private DecimalFormat mFormat;

        public TestMumberAxisValueFormatter() {
            // The pattern groups thousands and shows no decimals, so 1234f is formatted as "1,234"
            // and then given the unit.
            mFormat = new DecimalFormat("###,###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mFormat.format(value) + " 人";
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void requestFail(String msg) {
        // The no-data page hides the list. The chart keeps its configuration but receives no data.
        setCurrentPage(PageType.noData);
        showToast(msg);
    }

    @Override
    public void requestTestStatisSuccess(BeanTestStatistics testStatistics) {
        // Switching to normal first is fine because that page does not read mTestStatistics.
        // setViewData and initListAdapter, which do, run after the assignment.
        setCurrentPage(PageType.normal);
        mTestStatistics = testStatistics;
        setViewData();
        initListAdapter();
        setChartData();
    }

    /**
     * 时间转换
     */
    public String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input returns "00:00" without the unit suffix.
        if (time <= 0)
            return "00:00";
        else {
            // For example, 125 seconds gives minute 2 and second 5, so the result is "02:05 秒".
            minute = time / 60;
            if (minute < 60) {
                if (unitFormat(minute).equals("00") || unitFormat(minute).equals(" ")) {
                    second = time % 60;
                    timeStr = unitFormat(minute) + ":" + unitFormat(second) + " 秒";
                } else {
                    second = time % 60;
                    timeStr = unitFormat(minute) + ":" + unitFormat(second) + " 秒";
                }
            } else {
                // For example, 3725 seconds gives minute 62, then hour 1, minute 2 and second 3725
                // − 3600 − 120 = 5, so the result is "01:02:05 秒".
                hour = minute / 60;
                // At 100 hours or more (time of at least 360000 seconds) the result is capped at
                // "99:59:59", without the unit suffix.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second) + " 秒";
            }
        }
        return timeStr;
    }

    public String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 to two digits, for example 7 becomes "07". Negative values and values of 10
        // or more are returned as they are, for example 42 becomes "42".
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
