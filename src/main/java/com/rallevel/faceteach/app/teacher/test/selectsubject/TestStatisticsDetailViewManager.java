/*
 * Drives the per-question test analysis. It loads one question's statistics at a time and draws
 * them as a bar chart of option choices, a pie chart of correct answers and an option list. The
 * constructor binds views and enters the loading page, which asks TestStatisticsDetailManager for
 * the question at the current 1-based position. The answer comes back through
 * requestTestStatisSuccess or requestTestStatisFailure, and success stores the result and fills
 * the title, charts and list. Previous and next clicks move the position and pass through the
 * loading page again, so each move fetches anew.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.nineGrid.HtmlView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.FullyLinearLayoutManager;
import com.rallevel.faceteach.adapter.TestStatisSelectionAdapter;
import com.rallevel.faceteach.app.teacher.questionnaire.SelectionAxisValueFormatter;
import com.rallevel.faceteach.app.teacher.questionnaire.TestPercentAxisValueFormatter;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanSelection;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestStatistics;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestStatisticsDetail;
import com.rallevel.faceteach.app.teacher.test.bean.TestStatisticsDetailManager;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 测验详细分析
 */
public class TestStatisticsDetailViewManager extends BaseViewManager implements XListView.IXListViewListener, TestStatisticsDetailManager.ITestStatisOpration, OnChartValueSelectedListener, View.OnClickListener {

    private View loading, content_view;
    private TextView no_data;
    private RecyclerView rv_questionlist;
    private TestStatisticsDetailManager mManager;
    private BeanTestInfo testInfo;
    /**
     * Questions of the test in order; mPosition counts from 1, so position n reads element n-1.
     */
    private List<BeanTestStatistics.ClassTestQuestionList> mQuestionLists;
    private HtmlView tv_test_title;
    private TextView tv_test_previous;//上一题
    private TextView tv_test_next;//下一题
    /**
     * 1-based index of the question on screen; onClick keeps it between 1 and the list size.
     */
    private int mPosition;
    private TextView tv_position;
    private BarChart mBarChart;
    private PieChart mPieChart;

    /**
     * Statistics of the question last loaded; it stays null until the first success, which
     * getQuestionType reports as -1.
     */
    private BeanTestStatisticsDetail mTestStatistics;
    private Typeface mTfLight;
    private TestStatisSelectionAdapter mAdapter;
    /**
     * Option list tied to mAdapter; initData replaces it with the loaded question's options.
     */
    private List<BeanSelection> mDataJsons;
    private LinearLayout llControl;//遥控器
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo;

    /**
     * The arguments are stored before initView runs, because initView starts the first request,
     * which reads testInfo, faceInfo, mQuestionLists and mPosition.
     */
    public TestStatisticsDetailViewManager(Context context, BeanTestInfo testDetailInfo, List<BeanTestStatistics.ClassTestQuestionList> list, int position, BeanZjyFaceTeachBase.BeanZjyFaceTeach faceInfo) {
        mContext = context;
        testInfo = testDetailInfo;
        mQuestionLists = list;
        mPosition = position;
        this.faceInfo = faceInfo;
        initView();
    }

    /**
     * Fills the page from mTestStatistics and is called only after a successful load has set it.
     * The charts are built first, then the title, position and option list.
     */
    private void initData() {
        initBarChartView();
        initPieChartView();
        SpannableString spannableString;
        // Type 1 is labelled single choice and 2 multiple choice; any other value is labelled
        // true/false (判断题). The colour span covers the five bracketed prefix characters, such as
        // [单选题].
        if (mTestStatistics.getQuestionType() == 1) {
            spannableString = new SpannableString("[单选题] " + mTestStatistics.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(getResourceColor(R.color.mainColor)), 0, 5, 0);
        } else if (mTestStatistics.getQuestionType() == 2) {
            spannableString = new SpannableString("[多选题] " + mTestStatistics.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(getResourceColor(R.color.mainColor)), 0, 5, 0);
        } else {
            spannableString = new SpannableString("[判断题] " + mTestStatistics.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(getResourceColor(R.color.mainColor)), 0, 5, 0);
        }
        tv_test_title.setText(spannableString.toString());
        // Shows the 1-based position, for example 3 for the third question in the list.
        tv_position.setText("" + mPosition);
        mDataJsons.clear();
        mDataJsons = mTestStatistics.getDataJson();
        // The adapter is refreshed only when the question has options; otherwise it keeps the list
        // it showed before.
        if (mTestStatistics.getDataJson() != null) {
            mAdapter.setAdapterList(mTestStatistics.getDataJson());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the bar chart for each loaded question and then fills it through setBarData. This
     * class receives the chart's selection callbacks.
     */
    private void initBarChartView() {
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setOnChartValueSelectedListener(this);

        mBarChart.setDrawBarShadow(false);

        mBarChart.setDrawValueAboveBar(true);

        mBarChart.getDescription().setEnabled(false);

        // The bars grow over 2000 ms each time a question is shown.
        mBarChart.animateY(2000);
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);


        IAxisValueFormatter xAxisFormatter = null;
        // The formatter argument follows the same split as setBarData: more than two options, or
        // two or fewer.
        if (mTestStatistics.getDataJson().size() > 2) {
            xAxisFormatter = new SelectionAxisValueFormatter(mBarChart, 1, SelectionAxisValueFormatter.TEST);
        } else {
            xAxisFormatter = new SelectionAxisValueFormatter(mBarChart, 0, SelectionAxisValueFormatter.TEST);
        }
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one label per whole x value, matching the bar positions 0, 1, 2
        // and so on.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        // Both y-axes share one formatter for the percentage heights, start at 0, and leave 15%
        // extra room above the tallest bar.
        IAxisValueFormatter custom = new TestPercentAxisValueFormatter();

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTfLight);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        mBarChart.getLegend().setEnabled(false);
        setBarData();

    }

    /**
     * The option list starts empty; the adapter receives real data in initData.
     */
    private void initListAdapter() {
        mDataJsons = new ArrayList<>();
        mAdapter = new TestStatisSelectionAdapter(mContext);
        rv_questionlist.setAdapter(mAdapter);
    }

    /**
     * The animator and layout manager are set before initListAdapter attaches the adapter.
     */
    private void initListView() {
        rv_questionlist.setItemAnimator(new DefaultItemAnimator());
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        rv_questionlist.setLayoutManager(linearLayoutManager);
        initListAdapter();
    }

    /**
     * Draws the correct-answer ring. A 65% hole leaves room for the centre text, values sit
     * outside the slices, and the legend and entry labels are off.
     */
    private void initPieChartView() {
        //设置饼图基本信息
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterTextTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf"));

        // These offsets replace the ones set above, because the later call wins.
        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);

        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(65f);
        mPieChart.setTransparentCircleRadius(65f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setDrawEntryLabels(false);

        // Percent mode turns slice values into shares of their total before PercentFormatter
        // labels them.
        mPieChart.setUsePercentValues(true);
        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.setOnChartValueSelectedListener(this);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        mPieChart.getLegend().setEnabled(false);

        //设置测验正确率数据
        setPieData();
    }

    /**
     * Binds the views, creates the request manager and registers this class for its callbacks. It
     * then sets up the list before entering the loading page, because that page fires the first
     * request.
     */
    private void initView() {
        no_data = actFindTextViewById(R.id.no_data);
        loading = actFindViewByID(R.id.loading);
        content_view = actFindViewByID(R.id.content_view);
        llControl = (LinearLayout) actFindViewByID(R.id.ll_control);
        rv_questionlist = (RecyclerView) actFindViewByID(R.id.rv_questionlist);
        tv_test_title = (HtmlView) actFindViewByID(R.id.tv_test_title);
        tv_position = actFindTextViewById(R.id.tv_position);
        mBarChart = (BarChart) actFindViewByID(R.id.barchart);
        mPieChart = (PieChart) actFindViewByID(R.id.piechart);
        tv_test_previous = actFindTextViewById(R.id.tv_test_previous);
        tv_test_next = actFindTextViewById(R.id.tv_test_next);
        // The chart axes and value labels all use this light typeface.
        mTfLight = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");
        mManager = new TestStatisticsDetailManager();
        mManager.setTestStatisOpration(this);

        initListView();
        setCurrentPage(PageType.loading);
        tv_test_next.setOnClickListener(this);
        tv_test_previous.setOnClickListener(this);
    }

    /**
     * Requests the question at mPosition together with the test and session, so mPosition must
     * already point at the wanted question.
     */
    private void requestTestStatistics() {
        String questionId = getQuestionId();
        mManager.requestTestStatisticsDetail(testInfo, questionId,faceInfo);
    }

    /**
     * Bar heights are percentages of the class size. Bar 0 counts students who did not submit, and
     * bars 1 to n count each option's choosers. For example, 40 students with 4 unsubmitted give
     * bar 0 a height of 10.
     */
    private void setBarData() {

        ArrayList<BarEntry> values = new ArrayList<>();

        float stuCount = mTestStatistics.getOpenClassStuCount();

        float val = mTestStatistics.getUnSubmitStuCount() / stuCount * 100;
        values.add(new BarEntry(0, val));

        // With more than two options each option gets its own bar; otherwise only options 0 and 1
        // are read, placed at x 1 and 2.
        if (mTestStatistics.getDataJson().size() > 2) {
            for (int i = 0, max = mTestStatistics.getDataJson().size(); i < max; i++) {
                int count = mTestStatistics.getDataJson().get(i).getStuChoiceCount();
                val = count / stuCount * 100;
                values.add(new BarEntry(i + 1, val));
            }
        } else {
            float count1 = mTestStatistics.getDataJson().get(0).getStuChoiceCount();
            float count2 = mTestStatistics.getDataJson().get(1).getStuChoiceCount();
            float val1 = count1 / stuCount * 100;
            float val2 = count2 / stuCount * 100;


            values.add(new BarEntry(1, val1));
            values.add(new BarEntry(2, val2));
        }


        BarDataSet set1;

        // If the chart already holds a data set from an earlier question, its values are swapped
        // and the chart is told to recompute. Otherwise a new, styled data set is built.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {

            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "TEST");

            set1.setDrawIcons(false);

            set1.setColors(ColorTemplate.MATERIAL_COLORS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.9f);
            // Bar values are printed with two decimals, for example 10.00.
            IValueFormatter custom = new DefaultValueFormatter(2);
            data.setValueFormatter(custom);

            mBarChart.setData(data);
        }

    }

    /**
     * Hides all four areas and then shows the one for pageType. Entering the loading page also
     * starts a request, so every call with loading fetches the question at mPosition. The
     * remote-control bar appears with the content only while ScreenUtil reports a connection.
     */
    private void setCurrentPage(PageType pageType) {
        content_view.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        no_data.setVisibility(View.GONE);
        llControl.setVisibility(View.GONE);
        switch (pageType) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                requestTestStatistics();
                break;
            case normal:
                content_view.setVisibility(View.VISIBLE);
                if (ScreenUtil.getInstance().isConnected()){
                    llControl.setVisibility(View.VISIBLE);
                }else {
                    llControl.setVisibility(View.GONE);
                }
                break;
            case noData:
                no_data.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The slices are the wrong and right shares of the class: 30 right out of 40 gives val 0.75,
     * so the slices are 0.25 and 0.75.
     */
    private void setPieData() {
        List<PieEntry> entries = new ArrayList<>();
        float stuCount = mTestStatistics.getOpenClassStuCount();
        float val = mTestStatistics.getStuAnwerRightCount() / stuCount;
        // Both entries are inserted at index 0, so the list ends as [1 - val, val]. The first
        // colour below therefore goes to the wrong share and the second to the right share.
        entries.add(0, new PieEntry(val));
        entries.add(0, new PieEntry(1 - val));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(0xffe40206);
        colors.add(0xff04ad84);


        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(mTfLight);
        // The centre text shows val as a percentage; 0.75 becomes 75.00.
        mPieChart.setCenterText(generateCenterSpannableText(val * 100f));
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);

        mPieChart.invalidate();


    }

    /**
     * Formats the percentage with two decimals, so 75 becomes "75.00% 正确率". It colours the whole
     * text and enlarges its first four characters, here "75.0".
     */
    private SpannableString generateCenterSpannableText(float percentage) {

        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        SpannableString s = new SpannableString(df.format(percentage) + "% 正确率");
        s.setSpan(new ForegroundColorSpan(0xff04ae84), 0, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.5f), 0, 4, 0);
        return s;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void requestTestStatisSuccess(BeanTestStatisticsDetail mTestStatistics, String json) {
        // A null result shows the no-data page. mTestStatistics is stored before initData because
        // initData and the chart setup read it.
        if (mTestStatistics != null) {
            this.mTestStatistics = mTestStatistics;
            setCurrentPage(PageType.normal);
            initData();
        } else {
            setCurrentPage(PageType.noData);
        }
        // The raw JSON is passed on whether or not a result was parsed.
        ScreenManager.examSingleStatistics(json);
    }

    @Override
    public void requestTestStatisFailure(String message) {
        // The loading view gives way to the no-data page, and the message is toasted.
        setCurrentPage(PageType.noData);
        ToastUtil.showShort(message);
    }

    @Override
    public void onClick(View v) {
        // Previous stops at 1 and next stops at the list size, each with a toast; otherwise the
        // position changes and the loading page refetches. With 5 questions at position 5, next
        // only shows 已经是最后一题了.
        int size = mQuestionLists.size();
        int id = v.getId();
        if (id == R.id.tv_test_previous) {
            if (mPosition <= 1) {
                ToastUtil.showShort("已经是第一题了");
            } else {
                mPosition -= 1;
                setCurrentPage(PageType.loading);
            }
        } else if (id == R.id.tv_test_next) {
            if (mPosition >= size) {
                ToastUtil.showShort("已经是最后一题了");
            } else {
                mPosition += 1;
                setCurrentPage(PageType.loading);
            }
        }
    }

    /**
     * Converts the 1-based mPosition to a list index; the detail activity also calls this when it
     * opens answer details.
     */
    public String getQuestionId() {
        return mQuestionLists.get(mPosition - 1).getQuestionId();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Returns -1 until a question has loaded; the detail activity uses this to decide whether
     * answer details can open.
     */
    public int getQuestionType() {
        return mTestStatistics != null ? mTestStatistics.getQuestionType() : -1;
    }
}
