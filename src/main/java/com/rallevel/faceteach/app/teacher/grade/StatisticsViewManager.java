/*
 * Runs the teacher's class score list, made up of a header with weights, sortable column headers,
 * a pull-to-refresh list and a loading view. The constructor binds the views and switches to the
 * loading page, which resets the headers and asks StatisticsManager for the list.
 * getScoreListSuccess puts the returned list in the adapter, fills the weight header and shows the
 * list. requestFail shows the list and a dialog that leaves the screen. Header taps sort
 * mStuScoreList in place and toggle the direction, and row taps open StuStatisticsActivity for
 * that student.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatisticsViewManager extends BaseViewManager implements XListView.IXListViewListener,
        StatisticsManager.IStatisticsOperation, AdapterView.OnItemClickListener, View.OnClickListener {
    private StatisticsManager mManager;
    private XListView mListView;
    private LoadingHasAnim loading;
    private List<BeanStuScore> mStuScoreList;
    private GeneralAdapter<BeanStuScore> mAdapter;

    private String mCourseOpenId;
    private String mOpenClassId;

    /**
     * These are the keys for sort(). Any other value leaves the order as it is but still hands the
     * list to the adapter.
     */
    public static final int FINALSCORE_SORT = 0x01;
    public static final int STATISTICS_SORT = 0x02;
    public static final int STUDENTID_SORT = 0x03;

    /**
     * A true flag means its column is now sorted descending, so the next tap sorts it ascending.
     */
    private boolean finalScorePress = false;
    private boolean statisticsPress = false;
    private boolean studentIdPress = false;

    private TextView finalScore;
    private TextView statistics;
    private TextView studentId;

    private TextView online;
    private TextView offline;
    private TextView homework;
    private TextView exam;

    private BeanScorePercent mScorePercent;

    /**
     * mContext must be an Activity whose layout is already set. initView runs here and looks the
     * views up in it, and requestFail later casts it to Activity.
     */
    public StatisticsViewManager(Context context, String courseOpenId, String openClassId) {
        mContext = context;
        mCourseOpenId = courseOpenId;
        mOpenClassId = openClassId;

        initView();
    }

    private void initListView() {
        mListView.setPullRefreshEnable(true);
        // Load-more is off; each request fetches the whole class list, with no paging arguments.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);

        // The adapter starts on an empty list. getScoreListSuccess later replaces mStuScoreList
        // with the parsed list and hands it to the adapter, so sort() reorders the same list the
        // rows show.
        mStuScoreList = new ArrayList<>();
        mAdapter = new GeneralAdapter<BeanStuScore>(mContext, mStuScoreList, R.layout.item_list_statistics_score_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanStuScore item, int position) {
                holder.setText(R.id.stu_num, item.getStuNo());
                holder.setText(R.id.stu_name, item.getStuName());
                // Scores are shown by string concatenation, so a double 85 shows as "85.0".
                // totalScore is already text and shows as received.
                holder.setText(R.id.online, item.getOnlineScore() + "");
                holder.setText(R.id.offline, item.getOffLineScore() + "");
                holder.setText(R.id.homework, item.getHomeworkScore() + "");
                holder.setText(R.id.exam, item.getExamScore() + "");
                holder.setText(R.id.statistics, item.getStatisScore() + "");
                holder.setText(R.id.final_score, item.getTotalScore() + "");
            }
        };

        mAdapter.setList(mStuScoreList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Switching to loading here is what sends the first request.
        setCurrentPage(PageType.loading);
    }

    /**
     * Resets all three headers to ↑ and clears their flags. Each sort branch calls this before
     * marking its own column, so at most one flag is true and only the tapped column shows a
     * changed arrow.
     */
    private void initTriangle() {
        // 初始化成绩的上三角样式
        finalScore.setText("最终分 ↑");
        statistics.setText("统计分 ↑");
        studentId.setText("学号 ↑");
        // 初始化按钮状态
        studentIdPress = false;
        finalScorePress = false;
        statisticsPress = false;
    }

    /**
     * These views are looked up through the activity; the item layout uses the same ids for the
     * row cells that initItemView fills.
     */
    private void initView() {
        mManager = new StatisticsManager(mContext, this);
        // 成绩构成
        online = actFindTextViewById(R.id.online);
        offline = actFindTextViewById(R.id.offline);
        homework = actFindTextViewById(R.id.homework);
        exam = actFindTextViewById(R.id.exam);
        // 排序
        studentId = actFindTextViewById(R.id.stu_num);
        finalScore = actFindTextViewById(R.id.final_score);
        statistics = actFindTextViewById(R.id.statistics);
        studentId.setOnClickListener(this);
        finalScore.setOnClickListener(this);
        statistics.setOnClickListener(this);
        // list
        mListView = (XListView) actFindViewByID(R.id.lv_statistics);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);
        initListView();
    }

    @Override
    public void getScoreListSuccess(List<BeanStuScore> list, BeanScorePercent percent) {
        // The pull-to-refresh header is stopped first, whatever the outcome.
        mListView.refreshComplete();

        // Both parts must be present. Otherwise the noInternet page hides the list and the loading
        // view and shows nothing else here.
        if (list != null && percent != null) {
            mStuScoreList = list;
            mAdapter.setList(mStuScoreList);

            mScorePercent = percent;
            setPercent();

            setCurrentPage(PageType.normal);
        } else {
            setCurrentPage(PageType.noInternet);
        }
    }

    @Override
    public void requestFail(String message) {
        // The list is shown first so it stays behind the dialog. The dialog cannot be cancelled,
        // and its confirm button closes it and goes back, which needs mContext to be an Activity.
        setCurrentPage(PageType.normal);

        SweetAlertDialog sDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sDialog.setCancelable(false);
        sDialog.setTitleText("提示")
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        ((Activity) mContext).onBackPressed();
                    }
                }).show();
    }

    /**
     * The new list arrives in the reply's order, so the headers and flags are reset before the
     * request instead of still showing an old sort.
     */
    private void request() {
        // 先恢复三角
        initTriangle();
        mManager.requestScoreList(mCourseOpenId, mOpenClassId);
    }

    private void setPercent() {
        // Each weight is printed as a double, e.g. an onLinePercent of 30 shows as "线上30.0%".
        online.setText("线上" + mScorePercent.getOnLinePercent() + "%");
        offline.setText("线下" + mScorePercent.getOffLinePercent() + "%");
        homework.setText("作业" + mScorePercent.getHomeWorkPercent() + "%");
        exam.setText("考试" + mScorePercent.getExamPercent() + "%");
    }

    /**
     * Sorts mStuScoreList in place and then hands it to the adapter. For example, on the
     * final-score column the first tap finds the flag false, sorts high to low, shows "最终分 ↓" and
     * sets the flag. The next tap sorts low to high and shows ↑ again. Tapping another column
     * resets this one, so going back to it starts high to low again.
     */
    private void sort(int sortClass) throws IllegalArgumentException {
        switch (sortClass) {
            case FINALSCORE_SORT:
                if (finalScorePress) {
                    // 正序
                    Collections.sort(mStuScoreList, new Comparator<BeanStuScore>() {
                        @Override
                        public int compare(BeanStuScore lStuScore, BeanStuScore rStuScore) {
                            // The final score arrives as text and is parsed, so it is compared
                            // numerically like the statistics score below.
                            String lScore = lStuScore.getTotalScore();
                            String rScore = rStuScore.getTotalScore();
                            return Double.compare(Double.parseDouble(lScore), Double.parseDouble(rScore));
                        }
                    });
                    initTriangle();
                    finalScore.setText("最终分 ↑");
                    finalScorePress = false;
                } else {
                    // 倒序
                    Collections.sort(mStuScoreList, new Comparator<BeanStuScore>() {
                        @Override
                        public int compare(BeanStuScore lStuScore, BeanStuScore rStuScore) {
                            String lScore = lStuScore.getTotalScore();
                            String rScore = rStuScore.getTotalScore();
                            return Double.compare(Double.parseDouble(rScore), Double.parseDouble(lScore));
                        }
                    });
                    initTriangle();
                    finalScore.setText("最终分 ↓");
                    finalScorePress = true;
                }
                break;
            case STATISTICS_SORT:
                if (statisticsPress) {
                    // 正序
                    Collections.sort(mStuScoreList, new Comparator<BeanStuScore>() {
                        @Override
                        public int compare(BeanStuScore lStuScore, BeanStuScore rStuScore) {
                            double lScore = lStuScore.getStatisScore();
                            double rScore = rStuScore.getStatisScore();
                            return Double.compare(lScore, rScore);
                        }
                    });
                    initTriangle();
                    statistics.setText("统计分 ↑");
                    statisticsPress = false;
                } else {
                    // 倒序
                    Collections.sort(mStuScoreList, new Comparator<BeanStuScore>() {
                        @Override
                        public int compare(BeanStuScore lStuScore, BeanStuScore rStuScore) {
                            double lScore = lStuScore.getStatisScore();
                            double rScore = rStuScore.getStatisScore();
                            return Double.compare(rScore, lScore);
                        }
                    });
                    initTriangle();
                    statistics.setText("统计分 ↓");
                    statisticsPress = true;
                }
                break;
            case STUDENTID_SORT:
                if (studentIdPress) {
                    // 正序
                    Collections.sort(mStuScoreList, new Comparator<BeanStuScore>() {
                        @Override
                        public int compare(BeanStuScore lStuScore, BeanStuScore rStuScore) {
                            String lScore = lStuScore.getStuNo();
                            String rScore = rStuScore.getStuNo();
                            return lScore.compareTo(rScore);
                        }
                    });
                    initTriangle();
                    studentId.setText("学号 ↑");
                    studentIdPress = false;
                } else {
                    // 倒序
                    Collections.sort(mStuScoreList, new Comparator<BeanStuScore>() {
                        @Override
                        public int compare(BeanStuScore lStuScore, BeanStuScore rStuScore) {
                            String lScore = lStuScore.getStuNo();
                            String rScore = rStuScore.getStuNo();
                            return rScore.compareTo(lScore);
                        }
                    });
                    initTriangle();
                    studentId.setText("学号 ↓");
                    studentIdPress = true;
                }
                break;
            default:

                break;
        }
        mAdapter.setList(mStuScoreList);
    }

    /**
     * Both views are hidden first so at most one is visible. Every switch to loading sends a new
     * request, and noInternet leaves both views hidden.
     */
    public void setCurrentPage(PageType type) {
        loading.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        switch (type) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                request();
                break;
            case normal:
                mListView.setVisibility(View.VISIBLE);
                break;
            case noInternet:
                break;
        }
    }

    @Override
    public void onRefresh() {
        request();
    }

    @Override
    public void onLoadMore() {
        // Load-more, when reached, fetches the whole list again, the same as a refresh.
        request();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's bean comes from the list view, not from mStuScoreList by index.
        BeanStuScore item = (BeanStuScore) parent.getItemAtPosition(position);
        String stuId = item.getStuId();

        Intent intent = new Intent(mContext, StuStatisticsActivity.class);
        intent.putExtra("ykt_open_class_id", mOpenClassId);
        intent.putExtra("ykt_course_open_id", mCourseOpenId);
        intent.putExtra("stuId", stuId);
        // The weights travel as an extra, so the detail screen gets the same weights the header
        // shows.
        intent.putExtra("BeanScorePercent", mScorePercent);
        mContext.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        // Only the three sort headers register this listener, so row cells with the same ids never
        // reach it.
        int id = v.getId();
        if (id == R.id.final_score) {
            sort(FINALSCORE_SORT);
        } else if (id == R.id.statistics) {
            sort(STATISTICS_SORT);
        } else if (id == R.id.stu_num) {
            sort(STUDENTID_SORT);
        }
    }
}
