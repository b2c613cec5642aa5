/*
 * Shows sign-in statistics for one sign record as a donut chart. newInstance packs the course bean
 * and sign id into the fragment arguments, and onCreate reads them back. When the base fragment
 * moves to the loading page, setCurrentPage asks the presenter for statistics using the course
 * open id, the bean id and the sign id. The presenter's success callback sets the title and passes
 * the counts through exChanage into setData, which builds the chart data. initView sets the
 * chart's styling and loads the typeface tf, which setData reuses for the value text.
 */
package com.rallevel.faceteach.app.teacher.sign.signstatis;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.R2;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanSignStatisticsBase;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.MemberFormatter;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class SignStatisticsFragment extends BaseMvpFragment<SignStatisticsPresenter> implements SignStatisticsContract.View, OnChartValueSelectedListener {

    public static final String TAG = "SignStatisticsFragment";
    @BindView(R2.id.tv_sign_title)
    TextView mTvSignTitle;
    @BindView(R2.id.pie_chart)
    PieChart mPieChart;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    /**
     * The order of these labels is significant: index i here, mColor[i], and the index that
     * exChanage stores in each entry all refer to the same category.
     */
    private String[] mParties = new String[]{"已签", "迟到", "事假", "公假", "早退", "病假", "缺勤"};
    /**
     * One color int per label above, in the same order; setData picks a color by the category
     * index, not by the slice's position.
     */
    private Integer[] mColor = {-14567534, -1474832, -7111188, -6722068, -10309124, -472521, -7213071};
    /**
     * Shared by the chart's center text and the value labels, so both use the same font.
     */
    private Typeface tf;
    private String mSignId;
    private BeanSignStatisticsBase mBeanSignStatisticsBase;


    /**
     * Adds one PieEntry per category whose count is non-zero, so no empty slice or legend item
     * appears. Each entry takes the count as its value, the label plus the server's percentage as
     * its label, and the category index as its data. For example, with 30 signed and 0 late, the
     * list starts with an entry of value 30, label "<label 0> <percent>%" and data 0, and no entry
     * for index 1. Because zero counts are skipped, an entry's position can differ from its
     * category index, which is why the index travels in the data.
     */
    private void exChanage(BeanSignStatisticsBase beanSignStatisticsBase) {
        List<PieEntry> entries = new ArrayList<PieEntry>(7);
        if (beanSignStatisticsBase.getSignStuCountData().getSignStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignStuCount(), mParties[0] + " " + beanSignStatisticsBase.getSignPercentData().getSignPercent() + "%", 0));
        if (beanSignStatisticsBase.getSignStuCountData().getSignLateStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignLateStuCount(), mParties[1] + " " + beanSignStatisticsBase.getSignPercentData().getSignLatePercent() + "%", 1));
        if (beanSignStatisticsBase.getSignStuCountData().getSignLatterStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignLatterStuCount(), mParties[2] + " " + beanSignStatisticsBase.getSignPercentData().getSignLatterPercent() + "%", 2));
        if (beanSignStatisticsBase.getSignStuCountData().getSignHolidayStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignHolidayStuCount(), mParties[3] + " " + beanSignStatisticsBase.getSignPercentData().getSignHolidayPercent() + "%", 3));
        if (beanSignStatisticsBase.getSignStuCountData().getSignLeaveEarlyStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignLeaveEarlyStuCount(), mParties[4] + " " + beanSignStatisticsBase.getSignPercentData().getSignLeaveEarlyPercent() + "%", 4));
        if (beanSignStatisticsBase.getSignStuCountData().getSignIllnessStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignIllnessStuCount(), mParties[5] + " " + beanSignStatisticsBase.getSignPercentData().getSignIllnessPercent() + "%", 5));
        if (beanSignStatisticsBase.getSignStuCountData().getSignLackStuCount() != 0)
            entries.add(new PieEntry(beanSignStatisticsBase.getSignStuCountData().getSignLackStuCount(), mParties[6] + " " + beanSignStatisticsBase.getSignPercentData().getSignLackPercent() + "%", 6));
        setData(entries);
    }

    /**
     * The title text gets a fixed color and is drawn 1.5 times larger, with both spans covering
     * the whole string.
     */
    private SpannableString generateCenterSpannableText() {
        String mTitle = "签到统计";
        SpannableString s = new SpannableString(mTitle);
        s.setSpan(new ForegroundColorSpan(0xFF04AE84), 0, mTitle.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.5f), 0, mTitle.length(), 0);
        return s;
    }

    /**
     * Puts both values in the arguments bundle, which Android keeps when it recreates the
     * fragment. The keys must match the ones onCreate reads.
     */
    public static SignStatisticsFragment newInstance(BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach, String signId) {
        SignStatisticsFragment signStatisticsFragment = new SignStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mBeanZjyFaceTeach);
        bundle.putString("signId", signId);
        signStatisticsFragment.setArguments(bundle);
        return signStatisticsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null. setCurrentPage and onResume then dereference
        // mBeanZjyFaceTeach, so the fragment should be created through newInstance.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mSignId = bundle.getString("signId");
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SignStatisticsPresenter();
    }

    @Override
    public void initTopView(android.view.View view) {
        super.initTopView(view);
        mToolbarTitle.setText("签到统计");
    }

    @Override
    public void initView() {
        // All chart styling is set here once; the data arrives later through setData.
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        tf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");
        mPieChart.setCenterTextTypeface(tf);
        mPieChart.setCenterText(generateCenterSpannableText());
        // This call replaces the offsets set a few lines above, leaving 20 on the left and right
        // and 0 on the top and bottom.
        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        // The hole covers 58 percent of the radius and the translucent ring reaches 61, giving a
        // thin ring between the slices and the center text.
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(61f);
        // Slice labels are hidden, so the category names and percentages from exChanage appear
        // only in the legend.
        mPieChart.setDrawEntryLabels(false);
        // Slices show raw student counts, not percentages of the chart total.
        mPieChart.setUsePercentValues(false);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setOnChartValueSelectedListener(this);
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // The legend sits above the chart on the left and wraps horizontally, which keeps up to
        // seven labels from running off the screen.
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setTextColor(Color.WHITE);
        l.setTextSize(12f);
        l.setFormSize(12f);
        l.setDrawInside(false);
        l.setEnabled(true);
        l.setWordWrapEnabled(true);
    }

    @Override
    public int setLayout() {
        return R.layout.faceteach_fragment_sign_statisics;
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading page starts a request; other page types are ignored.
        switch (pageType) {
            case loading:
                mPresenter.signStatis(mBeanZjyFaceTeach.getCourseOpenId(), mBeanZjyFaceTeach.getId(), mSignId);
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Called with every entry for one result, so each call replaces the chart's previous data.
     */
    private void setData(List<PieEntry> beanList) {
        PieDataSet dataSet = new PieDataSet(beanList, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // each entry's data holds its index into mColor
        for (int i = 0; i < beanList.size(); i++) {
            // Casting the Object data to int unboxes an Integer, so an entry whose data is not an
            // Integer would throw ClassCastException. For example, entries with data 1 and 6 get
            // colors mColor[1] and mColor[6].
            colors.add(mColor[(int) beanList.get(i).getData()]);
        }
        dataSet.setColors(colors);
        // The counts are drawn outside the slices, joined to them by a two-part leader line whose
        // segment lengths are set here.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new MemberFormatter());
        data.setValueTextSize(11f);
        data.setHighlightEnabled(true);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);

        mPieChart.setData(data);
        // Clears any earlier highlight so a stale selection is not applied to the new entries, and
        // invalidate then redraws the chart.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, reporting the same three ids that the statistics request uses.
        ScreenManager.signStatistics(mSignId, mBeanZjyFaceTeach.getId(), mBeanZjyFaceTeach.getCourseOpenId());
    }

    @Override
    public void signStatisticsSuccess(BeanSignStatisticsBase beanSignStatisticsBase) {
        mBeanSignStatisticsBase = beanSignStatisticsBase;
        mTvSignTitle.setText(mBeanSignStatisticsBase.getSignTitle());
        exChanage(beanSignStatisticsBase);
    }
}
