/*
 * Shows a vote's result as a header (title, content, participation, images) and a horizontal bar
 * chart of per-option student counts, placed as header and footer of an otherwise empty
 * RecyclerView. Arguments supply the vote id, state and open class id. Each loading request goes
 * through setCurrentPage to the presenter. Its success callback fills the header once, stores the
 * response and redraws the chart through setBarData. For role 0 the screen polls every five
 * seconds until the view is destroyed and reports statistics after each result. Role 0 also gets a
 * button that closes the vote after confirmation and then finishes the activity.
 */
package com.rallevel.faceteach.app.common.vote;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.HorizontalBarChart;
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
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.prinono.widget.recyclerview.BaseAdapter;
import com.prinono.widget.recyclerview.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteInfo;
import com.rallevel.faceteach.app.teacher.vote.bean.BeanVoteResult;
import com.rallevel.faceteach.app.teacher.vote.bean.SelectVoteItem;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.libraryframework.utils.ToastUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoteResultFragment extends BaseMvpFragment<VoteResultPresenter> implements VoteResultContract.IView {
    public static final String TAG = "VoteResultFragment";

    /**
     * Holders for the inflated header and footer views; set in initView and read by every result
     * callback.
     */
    private HeadViewHolder mHeadHolder;
    private FootViewHolder mFootHolder;

    /**
     * Read from the arguments in onCreate; mVoteState decides the close button in initTopView and
     * is overwritten from each result's state.
     */
    private String mVoteId;
    private int mVoteState;
    private String mOpenClassId;

    /**
     * Light typeface loaded from assets in initView and applied to both axes and the value labels.
     */
    private Typeface mTfLight;

    /**
     * Latest result; reset to null in onDestroyView, and null is the signal
     * getFaceTeachVoteResultSuccess uses to fill the header.
     */
    private BeanVoteInfo mBeanVoteInfo;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three keep their defaults, null ids and state 0, so the close
        // button stays hidden.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mVoteId = arguments.getString("ykt_id");
            mVoteState = arguments.getInt("ykt_status");
            mOpenClassId = arguments.getString("ykt_open_class_id");
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType page) {
        // Returns early while the refresh view is not bound, so no request is sent then.
        if (mRefresh == null) {
            return;
        }
        // Every page change first stops the spinner; only loading turns it back on and asks for
        // the result of mVoteId, so other page types just end a refresh.
        mRefresh.setRefreshing(false);
        switch (page) {
            case loading:
                mRefresh.setRefreshing(true);
                mPresenter.getFaceTeachVoteResult(mVoteId);
                break;
            default:
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh_head;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VoteResultPresenter();
    }

    @Override
    public void initTopView(View view) {
        super.initTopView(view);
        mToolbarTitle.setText("投票结果");
        // The close button shows only for role 0 while the vote state is 2; otherwise it is
        // INVISIBLE, which keeps its layout space.
        if (mVoteState == 2 && Constant.getRole() == 0) {
            mRightButton.setVisibility(View.VISIBLE);
            mRightButton.setText("结束");
        } else {
            mRightButton.setVisibility(View.INVISIBLE);
        }

        // The click listener is set only for role 0; confirming dismisses the dialog and asks the
        // presenter to close the vote, whose success callback finishes the activity.
        if (Constant.getRole() == 0) {
            mRightButton.setOnClickListener((v) -> {
                String content = "结束投票，学生将不能投票";
                SpannableString spannable = new SpannableString(content);
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("温馨提示")
                        .setContentText(spannable)
                        .setConfirmText("结束投票")
                        .setCancelText("取消")
                        .setConfirmClickListener((SweetAlertDialog sDialog) -> {
                            sDialog.dismiss();
                            mPresenter.closeVote(mVoteId);
                        })
                        .setCancelClickListener((SweetAlertDialog sDialog) -> {
                            sDialog.dismiss();
                        });
                sweetAlertDialog.show();
            });
        }
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mainColor));
        // Pull-to-refresh goes through the same loading path as polling.
        mRefresh.setOnRefreshListener(() -> {
            setCurrentPage(PageType.loading);
        });
        // Adapter with no items and empty binding; the list exists only to scroll the header and
        // footer added below.
        BaseAdapter baseAdapter = new BaseAdapter(null) {
            @Override
            protected void convert(BaseViewHolder helper, Object o) {
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
        mRvList.setAdapter(baseAdapter);

        // Inflating with the list as parent but without attaching gives the views RecyclerView
        // layout params before the adapter adds them.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.faceteach_include_vote_result_header, mRvList, false);
        mHeadHolder = new HeadViewHolder(headerView);
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.faceteach_include_vote_result_footer, mRvList, false);
        mFootHolder = new FootViewHolder(footView);
        baseAdapter.addHeaderView(headerView);
        baseAdapter.addFooterView(footView);

        mTfLight = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

        mFootHolder.mBarChart.setBackgroundColor(Color.WHITE);
        mFootHolder.mBarChart.setDrawBarShadow(false);
        mFootHolder.mBarChart.setDrawValueAboveBar(true);

        mFootHolder.mBarChart.getDescription().setEnabled(false);
        mFootHolder.mBarChart.animateY(2000);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        mFootHolder.mBarChart.setMaxVisibleValueCount(60);

        mFootHolder.mBarChart.setPinchZoom(true);

        mFootHolder.mBarChart.setDrawGridBackground(false);

        YAxis rightAxis = mFootHolder.mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        //是否可以缩放
        mFootHolder.mBarChart.setScaleEnabled(false);

        // Tapping a bar toasts the option text stored as the entry's data, but only for vote types
        // other than 1 and 2.
        mFootHolder.mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mBeanVoteInfo.getVoteInfo().getVoteType() != 1 && mBeanVoteInfo.getVoteInfo().getVoteType() != 2) {
                    ToastUtil.showLong(e.getData().toString());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        XAxis xAxis = mFootHolder.mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole indexes, matching the integer x positions of
        // the bar entries.
        xAxis.setGranularity(1f);


        YAxis leftAxis = mFootHolder.mBarChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setSpaceBottom(60f);
        // These bounds are only a start; setBarData resets the maximum from the largest count on
        // each result.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);

        rightAxis = mFootHolder.mBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);

        mFootHolder.mBarChart.getLegend().setEnabled(false);

        if (Constant.getRole() == 0) {
            // Ticks at once and then every five seconds; binding to DESTROY_VIEW ends it with the
            // view, and an error, including one thrown from the tick handler, ends the polling
            // without notice.
            Observable.interval(0, 5, TimeUnit.SECONDS)
                    .take(Integer.MAX_VALUE)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe((l) -> {
                        setCurrentPage(PageType.loading);
                    }, (e) -> {
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the screen resources and drops the last result, so a re-created view fills its
        // header again from the next result.
        ScreenManager.closeResource();
        mBeanVoteInfo = null;
    }

    @Override
    public void getFaceTeachVoteResultSuccess(BeanVoteInfo data) {
        // The header is filled only from the first result after the view is created. Later polls
        // update only the state and the chart.
        if (mBeanVoteInfo == null) {
            // Type 3 is split by select type 2 or 1, types 1 and 2 get their own prefix, and any
            // other combination leaves the title as the layout has it.
            if (data.getVoteInfo().getVoteType() == 3 && data.getVoteInfo().getSelectType() == 2) {
                mHeadHolder.mVoteTitle.setText("[多选] 标题: " + data.getVoteInfo().getTitle());
            } else if (data.getVoteInfo().getVoteType() == 3 && data.getVoteInfo().getSelectType() == 1) {
                mHeadHolder.mVoteTitle.setText("[单选] 标题: " + data.getVoteInfo().getTitle());
            } else if (data.getVoteInfo().getVoteType() == 1) {
                mHeadHolder.mVoteTitle.setText("[正确错误] 标题: " + data.getVoteInfo().getTitle());
            } else if (data.getVoteInfo().getVoteType() == 2) {
                mHeadHolder.mVoteTitle.setText("[赞成反对] 标题: " + data.getVoteInfo().getTitle());
            }

            mHeadHolder.mTvContent.setText("投票内容: " + data.getVoteInfo().getVoteContent());
            // Participation is voted students over all students, e.g. 12/30.
            mHeadHolder.mAttendDetails.setText("参与详情: " + data.getVoteInfo().getVoteStuCount() + "/" + data.getVoteInfo().getStuCount());
            mHeadHolder.mTvOptionNumber.setText("选项个数: " + data.getVoteOptionStatic().size());
            // A null image list or entry makes the loop throw; the catch logs it and skips
            // setUrlList, while the rest of the result is still shown.
            try {
                List<String> mImageList = new ArrayList<>();
                for (FaceTeachImage item : data.getVoteInfo().getDocJson()) {
                    mImageList.add(item.getDocOssPreview());
                }
                mHeadHolder.mImgLayout.setUrlList(mImageList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored before setBarData, which reads only this field.
        mBeanVoteInfo = data;

        mVoteState = mBeanVoteInfo.getVoteInfo().getState();
        setBarData();

        // Only role 0 reports statistics, once per received result, so every poll sends them
        // again.
        if (Constant.getRole() == 0) {
            ScreenManager.voteStatistics(data.getVoteInfo().getActivityId(), mBeanVoteInfo.getVoteInfo().getCourseOpenId(), mOpenClassId, mVoteId);
        }
    }


    /**
     * Sorts in place by student count, ascending, with adjacent swaps; equal counts never swap, so
     * their order is kept. Example: counts 5, 2, 8 become 2, 5, 8 after one swap in the first
     * pass. Lists of size 0 or 1 are left unchanged.
     */
    public static void bubbleSort(List<BeanVoteResult> numbers) {
        int size = numbers.size();
        // After pass i the i+1 largest counts sit at the end, so the inner loop stops before them.
        for (int i = 0; i < size - 1; i++) {
            for (int j = 0; j < size - 1 - i; j++) {
                //交换位置
                BeanVoteResult numberJ = numbers.get(j);
                if (numberJ.getStuCount() > numbers.get(j + 1).getStuCount()) {
                    BeanVoteResult tem = numberJ;
                    numbers.set(j, numbers.get(j + 1));
                    numbers.set(j + 1, tem);
                }
            }
        }
    }

    private void setBarData() {
        // Sorting changes the response's own option list, so the formatter, the entries and the
        // color positions below all see ascending order.
        bubbleSort(mBeanVoteInfo.getVoteOptionStatic());

        SelectVoteItem xAxisValueFormatter;
        if (mBeanVoteInfo.getVoteInfo().getVoteType() == 3) {
            xAxisValueFormatter = new SelectVoteItem(1, mBeanVoteInfo.getVoteOptionStatic());
        } else if (mBeanVoteInfo.getVoteInfo().getVoteType() == 1) {
            xAxisValueFormatter = new SelectVoteItem(0, mBeanVoteInfo.getVoteOptionStatic());
        } else {
            xAxisValueFormatter = new SelectVoteItem(2, mBeanVoteInfo.getVoteOptionStatic());
        }

        mFootHolder.mBarChart.getXAxis().setValueFormatter(xAxisValueFormatter);
        mFootHolder.mBarChart.getXAxis().setLabelCount(mBeanVoteInfo.getVoteOptionStatic().size(), false);

        ArrayList<BarEntry> values = new ArrayList<>();

        int sumStuCount = mBeanVoteInfo.getVoteInfo().getVoteStuCount();

        if (mBeanVoteInfo.getVoteOptionStatic() != null && mBeanVoteInfo.getVoteOptionStatic().size() > 0) {
            // After sorting, the last option holds the largest count; the axis top is that count
            // but at least 10, e.g. a top count of 4 gives 10 and 23 gives 23.
            float leftAxisMaximum = mBeanVoteInfo.getVoteOptionStatic().get(mBeanVoteInfo.getVoteOptionStatic().size() - 1).getStuCount();
            if (leftAxisMaximum < 10) {
                mFootHolder.mBarChart.getAxisLeft().setAxisMaximum(10f);
            } else {
                mFootHolder.mBarChart.getAxisLeft().setAxisMaximum(leftAxisMaximum);
            }
        }

        // With more than two options, or a choice-type vote, each entry carries that option's
        // content. Otherwise the two entries get fixed labels chosen by the vote type.
        if (mBeanVoteInfo.getVoteOptionStatic().size() > 2 || mBeanVoteInfo.getVoteInfo().getVoteType() == 3) {

            int count = mBeanVoteInfo.getVoteOptionStatic().size();

            for (int i = 0; i < count; i++) {
                String s = mBeanVoteInfo.getVoteOptionStatic().get(i).getVoteContent();
                values.add(new BarEntry(i, mBeanVoteInfo.getVoteOptionStatic().get(i).getStuCount(), s));
            }
        } else {
            // This branch reads options 0 and 1, so it relies on the list holding two entries.
            String item1;
            String item2;
            if (mBeanVoteInfo.getVoteInfo().getVoteType() == 1) {
                item1 = "正确";
                item2 = "错误";
            } else {
                item1 = "赞成";
                item2 = "反对";
            }
            values.add(new BarEntry(0, mBeanVoteInfo.getVoteOptionStatic().get(0).getStuCount(), item1));
            values.add(new BarEntry(1, mBeanVoteInfo.getVoteOptionStatic().get(1).getStuCount(), item2));
        }

        BarDataSet set1;

        // When the chart already has data, the existing set and its styling are kept: only the
        // values are swapped, and the data and chart recompute before the redraw. The label looked
        // up here must match the one given on creation.
        if (mFootHolder.mBarChart.getData() != null &&
                mFootHolder.mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mFootHolder.mBarChart.getData().getDataSetByLabel("QUESTIONNAIRE", true);
            set1.setValues(values);
            mFootHolder.mBarChart.getData().notifyDataChanged();
            mFootHolder.mBarChart.notifyDataSetChanged();
            mFootHolder.mBarChart.invalidate();
        } else {
            set1 = new BarDataSet(values, "QUESTIONNAIRE");

            set1.setDrawIcons(false);

            set1.setColors(ColorTemplate.MATERIAL_COLORS);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Value labels show counts with two decimals.
            data.setValueFormatter(new DefaultValueFormatter(2));
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.5f);
            mFootHolder.mBarChart.setData(data);
        }

        //设置颜色
        try {
            // Every bar gets the base color, then the last three, the highest counts after
            // sorting, get three distinct colors; e.g. with five options indexes 2, 3 and 4 are
            // recolored. With fewer than three options a set call throws, the catch logs it, and
            // the data set keeps the colors it already had.
            int count = mBeanVoteInfo.getVoteOptionStatic().size();
            List<Integer> colors1 = new ArrayList<Integer>(count);
            for (int i = 0; i < count; i++) {
                colors1.add(0xFF2E4454);
            }
            colors1.set(count - 1, 0xFFD58F02);
            colors1.set(count - 2, 0xFF97AFAF);
            colors1.set(count - 3, 0xFFBD5200);
            set1.setColors(colors1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void closeVoteSuccess(BeanBase data) {
        // Shows the response message, then finishes the hosting activity.
        showMessage(data.getMsg());
        getActivity().finish();
    }

    /**
     * Plain holder, not a RecyclerView holder, that keeps the inflated header's views bound so
     * each result can refill them.
     */
    static class HeadViewHolder {
        @BindView(R.id.imgLayout)
        NineGridTestLayout mImgLayout;
        @BindView(R.id.attend_details)
        TextView mAttendDetails;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_option_number)
        TextView mTvOptionNumber;
        @BindView(R.id.vote_title)
        TextView mVoteTitle;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's chart; the chart setup in initView and setBarData reach it only through
     * this holder.
     */
    static class FootViewHolder {
        @BindView(R.id.barchart)
        HorizontalBarChart mBarChart;

        FootViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
