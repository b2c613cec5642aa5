/*
 * Shows statistics for one questionnaire question at a time: a colored title, a list of answer
 * selections and a bar chart of percentages. The constructor stores the question list, the 1-based
 * position and the ids, then initView wires the views and switches to the loading page. That
 * switch itself sends the statistics request through QuestionnaireManager. A non-null result comes
 * back through getQuestionStatisSuccess, is kept in mStatistics, and drives initData, which fills
 * the title and list and then builds the chart through initBarChartView and setBarData. The
 * previous and next buttons move the position and reload through the same loading path.
 */
package com.rallevel.faceteach.app.teacher.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.prinono.widget.listview.XListView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.adapter.FullyLinearLayoutManager;
import com.rallevel.faceteach.adapter.TestStatisSelectionAdapter;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestion;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanQuestionnaireStatistics;
import com.rallevel.faceteach.app.teacher.questionnaire.bean.BeanSelection;
import com.rallevel.faceteach.base.BaseViewManager;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The click and statistics callbacks do the work; the list-refresh and chart-selection callbacks
 * are empty.
 */
public class ViewManager_QuestionnaireStatisticsDetail extends BaseViewManager implements XListView.IXListViewListener, OnChartValueSelectedListener, View.OnClickListener, QuestionnaireManager.IQuestionStatisOperation {
    /**
     * Starts as an empty list from initListView and is replaced by the statistics' own list on
     * each successful load; it is also read to choose the x-axis mode.
     */
    private List<BeanSelection> mSelectionList;
    private TestStatisSelectionAdapter mAdapter;
    private RecyclerView rv_questionlist;
    private TextView tv_test_title;
    private BarChart mBarChart;
    private Typeface mTfLight;
    private View loading;
    private View content_view;
    private TextView no_data;
    private QuestionnaireManager mManager;
    /**
     * 1-based question number: the request reads mQuestionList.get(mPosition - 1), the label shows
     * it as is, and onClick keeps it between 1 and the list size.
     */
    private int mPosition;
    private String questionnaireId, activityId;
    private List<BeanQuestion> mQuestionList;
    /**
     * Null until the first successful callback, so initData, initBarChartView and setBarData must
     * run only after it is set.
     */
    private BeanQuestionnaireStatistics mStatistics;
    private TextView tv_test_previous;
    private TextView tv_test_next;
    private TextView tv_position;


    /**
     * Fields are assigned before initView because initView ends by sending the first request,
     * which reads mQuestionList, mPosition and both ids, and mContext is needed for the font and
     * the manager.
     */
    public ViewManager_QuestionnaireStatisticsDetail(Context mContext, String questionnaireId, ArrayList<BeanQuestion> questionList, int position, String activityId) {
        this.mContext = mContext;
        this.questionnaireId = questionnaireId;
        this.mQuestionList = questionList;
        this.mPosition = position;
        this.activityId = activityId;
        initView();
    }

    private void initBarChartView() {
        //设置最外围的背景色
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        // 表格显示动画
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mBarChart.animateY(2000);
        mBarChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);
        //设置图内部的背景色
        mBarChart.setDrawGridBackground(false);
        //设置自定义并格式化坐标轴上的数据
        SelectionAxisValueFormatter xAxisFormatter = null;

        // Types 1 and 2 use mode 1; any other type uses mode 0 when the first selection's content
        // contains 正确 and mode 2 otherwise, so at least one selection is needed here.
        if (mStatistics.getQuestionType() == 1
                || mStatistics.getQuestionType() == 2) {
            xAxisFormatter = new SelectionAxisValueFormatter(mBarChart, 1, SelectionAxisValueFormatter.QUESTIONNAIRE);
        } else {
            if (mSelectionList.get(0).getContent().contains("正确")) {
                xAxisFormatter = new SelectionAxisValueFormatter(mBarChart, 0, SelectionAxisValueFormatter.QUESTIONNAIRE);
            } else {
                xAxisFormatter = new SelectionAxisValueFormatter(mBarChart, 2, SelectionAxisValueFormatter.QUESTIONNAIRE);
            }
        }
        //得到X坐标轴
        XAxis xAxis = mBarChart.getXAxis();
        //最下面的坐标轴显示:一般为x坐标轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //更改x轴属性
        xAxis.setTypeface(mTfLight);
        //不显示x轴的网格线
        xAxis.setDrawGridLines(false);
        //设置最小的间隔值,若设置了那么其最小值的间隔为此值
        xAxis.setGranularity(1f);
        //设置x轴上面显示字符的个数
        xAxis.setLabelCount(7);
        //设置格式化后的x轴上面的显示数据
        xAxis.setValueFormatter(xAxisFormatter);

        TestPercentAxisValueFormatter leftAxisFormatter = new TestPercentAxisValueFormatter();

        //获取左边的坐标轴
        YAxis leftAxis = mBarChart.getAxisLeft();
        //更改此坐标轴属性
        leftAxis.setTypeface(mTfLight);
        //y坐标轴线显示的个数
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(leftAxisFormatter);
        //设置两边坐标轴的位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //设置第一个显示的坐标距离底部的距离
        leftAxis.setSpaceTop(15f);
        //最小距离
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        //获取右边的坐标轴
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(mTfLight);
        //y坐标轴线显示的个数
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(leftAxisFormatter);
        //设置一个坐标的距离底部的距离
        rightAxis.setSpaceTop(15f);
        //设置最小的距离
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        // setBarData creates the data set on the first load and only replaces its values on later
        // ones.
        setBarData();
    }

    private void initData() {
        SpannableString spanStr = null;
        if (mStatistics.getQuestionType() == 1) {
            spanStr = new SpannableString("[单选题] " + mStatistics.getTitle());
            ForegroundColorSpan span = new ForegroundColorSpan(getResourceColor(R.color.mainColor));
            // Range 0 to 5 covers the five-character bracketed label, such as [单选题], and leaves
            // the space and the title uncolored; all three labels share that length.
            spanStr.setSpan(span, 0, 5, 0);
        } else if (mStatistics.getQuestionType() == 2) {
            spanStr = new SpannableString("[多选题] " + mStatistics.getTitle());
            ForegroundColorSpan span = new ForegroundColorSpan(getResourceColor(R.color.mainColor));
            spanStr.setSpan(span, 0, 5, 0);
        } else {
            spanStr = new SpannableString("[判断题] " + mStatistics.getTitle());
            ForegroundColorSpan span = new ForegroundColorSpan(getResourceColor(R.color.mainColor));
            spanStr.setSpan(span, 0, 5, 0);
        }

        tv_test_title.setText(spanStr);
        // Appending an empty string turns the int into text, so setText does not treat the number
        // as a resource id.
        tv_position.setText(mPosition + "");
        //适配器和数据的绑定
        mSelectionList.clear();
        // From here the field refers to the list held by mStatistics, not the one created in
        // initListView. A null list shows the no-data view and builds no chart.
        mSelectionList = mStatistics.getSelectionList();
        // The adapter gets the same list object, so the list and the chart show the same
        // selections.
        if (mSelectionList != null) {
            mAdapter.setAdapterList(mSelectionList);
            mAdapter.notifyDataSetChanged();
            initBarChartView();
        } else {
            // Keeps the field non-null so the clear() call on the next load still works; the
            // no-data switch then hides the content view shown just before.
            mSelectionList = new ArrayList<>();
            setCurrentPage(PageType.noData);
        }
    }

    private void initListView() {
        //初始化选项列表
        rv_questionlist.setItemAnimator(new DefaultItemAnimator());
        rv_questionlist.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mSelectionList = new ArrayList<>();
        mAdapter = new TestStatisSelectionAdapter(mContext);
        rv_questionlist.setAdapter(mAdapter);
    }

    private void initView() {
        no_data = actFindTextViewById(R.id.no_data);
        loading = actFindViewByID(R.id.loading);
        content_view = actFindViewByID(R.id.content_view);
        rv_questionlist = (RecyclerView) actFindViewByID(R.id.rv_questionlist);
        tv_test_title = (TextView) actFindViewByID(R.id.tv_test_title);
        tv_position = actFindTextViewById(R.id.tv_position);
        mBarChart = (BarChart) actFindViewByID(R.id.barchart);
        tv_test_previous = actFindTextViewById(R.id.tv_test_previous);
        tv_test_next = actFindTextViewById(R.id.tv_test_next);
        // Light font loaded from the app assets, used for both axes and the bar values.
        mTfLight = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");
        mManager = new QuestionnaireManager(mContext);
        // Registered before the first request is sent below, so the result reaches this object.
        mManager.setQuestionStatisListener(this);
        // The adapter and list must exist before the loading switch, because the result path
        // through initData uses both.
        initListView();
        setCurrentPage(PageType.loading);
        tv_test_next.setOnClickListener(this);
        tv_test_previous.setOnClickListener(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * 请求试题分析
     */
    private void requestTestStatistics() {
        // Position 1 maps to index 0; a position outside 1..size would throw from get.
        String questionId = mQuestionList.get(mPosition - 1).getQuestionId();
        mManager.questionnaireQuestionStatis(activityId, questionnaireId, questionId);
    }

    private void setBarData() {
        //表格的数据
        ArrayList<BarEntry> yValues = new ArrayList<>();
        //未答的百分比
        float unDoPercent = 0;
        // 整个测评数据百分比计算
        int openClassStuCount = mStatistics.getOpenClassStuCount();
        // Float makes the division floating point: 5 unsubmitted of 40 gives 12.5 instead of
        // truncating to 0.
        float unDoCount = mStatistics.getUnSubmitStuCount();
        // With openClassStuCount at 0 the float division yields Infinity, or NaN when unDoCount is
        // also 0, instead of throwing.
        unDoPercent = (unDoCount / openClassStuCount) * 100;
        yValues.add(new BarEntry(0, unDoPercent));
        // Bar 0 is the unsubmitted share; with more than two selections each gets a bar at x = i +
        // 1, for example 3 of 40 students gives 7.5.
        if (mStatistics.getSelectionList().size() > 2) {
            for (int i = 0, size = mStatistics.getSelectionList().size(); i < size; i++) {
                BeanSelection beanSelection = mStatistics.getSelectionList().get(i);
                int num = beanSelection.getStuChoiceCount();
                float percent = (num / (float) openClassStuCount) * 100;
                yValues.add(new BarEntry(i + 1,
                        percent));
            }
        } else {
            // Otherwise the first two selections go to x = 1 and 2, which needs at least two
            // entries; for exactly two this equals what the loop would give.
            float FalseCount = mStatistics.getSelectionList().get(0).getStuChoiceCount();
            float TrueCount = mStatistics.getSelectionList().get(1).getStuChoiceCount();
            // 数据绑定
            yValues.add(new BarEntry(1, (FalseCount / openClassStuCount) * 100));
            yValues.add(new BarEntry(2, (TrueCount / openClassStuCount) * 100));
        }
        // On later loads only the values are replaced and the data and chart are told to
        // recompute, keeping the color and text settings of the first build.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) mBarChart.getData().getDataSetByIndex(0)).setValues(yValues);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            //BarDataSet是一组数据用于显示表格一块数据显示的所有样式（颜色等，）
            BarDataSet set1 = new BarDataSet(yValues, "QUESTIONNAIRE");
            set1.setDrawIcons(false);

            set1.setColors(ColorTemplate.MATERIAL_COLORS);

            // The single set is wrapped in BarData with text size 10, two decimal places, the
            // light font and a bar width of 0.9 x-units, leaving a gap between bars.
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            //BarData是一组数据集
            BarData data = new BarData(dataSets);
            //设置上面显示的值的文字的大小
            data.setValueTextSize(10f);
            //上面显示的值的格式化
            data.setValueFormatter(new DefaultValueFormatter(2));
            //设置字体显示
            data.setValueTypeface(mTfLight);
            //设置每条矩形的宽度
            data.setBarWidth(0.9f);
            //显示
            mBarChart.setData(data);
        }
    }

    /**
     * 切换界面
     *
     * @param type
     */
    private void setCurrentPage(PageType type) {
        // All three views are hidden first so only the chosen one shows; the default case leaves
        // all three hidden.
        content_view.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        no_data.setVisibility(View.GONE);
        switch (type) {
            case normal:
                content_view.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                // Entering loading also sends the request, so the first display and every
                // navigation fetch data through this call.
                requestTestStatistics();
                break;
            case noData:
                no_data.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    @Override
    public void getQuestionStatisSuccess(BeanQuestionnaireStatistics beanQuestionnaireStatistics) {
        // The content page is shown before initData fills it.
        if (beanQuestionnaireStatistics != null) {
            mStatistics = beanQuestionnaireStatistics;
            setCurrentPage(PageType.normal);
            initData();
        } else {
            setCurrentPage(PageType.noData);
        }
    }

    @Override
    public void onClick(View v) {
        int size = mQuestionList.size();
        int id = v.getId();
        // With 5 questions, next at position 5 or previous at position 1 only shows a toast; any
        // other press moves one step and reloads.
        if (id == R.id.tv_test_previous) {
            //上一题
            if (mPosition <= 1) {
                ToastUtil.showShort("已经是第一题了");
            } else {
                mPosition -= 1;
                setCurrentPage(PageType.loading);
            }
        } else if (id == R.id.tv_test_next) {
            //下一题
            if (mPosition >= size) {
                ToastUtil.showShort("已经是最后一题了");
            } else {
                mPosition += 1;
                setCurrentPage(PageType.loading);
            }
        }
    }

    @Override
    public void requestFail(String message) {
        // Only the message is shown; the visible page is not switched.
        ToastUtil.showLong(message);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
}
