/*
 * Drives the answer-history list screen. It binds the XListView and loading view, requests the
 * records through WrongQuesHistoryManager and renders each QuesStuBean as a row.
 * setCurrentPage(PageType.loading) both shows the spinner and starts the request, and
 * pull-to-refresh makes the same request. The success and failure callbacks stop the refresh and
 * switch to the list. Rows for question types 8, 9 and 11 show one entry per sub-question; other
 * types show a single answer and source. Answers are comma-separated indexes into
 * Constant.OPTIONS.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.IQuesHistoryOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.QuesStuBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WrongQuesHistoryViewManager extends BaseViewManager implements IQuesHistoryOperation, XListView.IXListViewListener {

    private XListView lvHistory;
    private LoadingHasAnim loading;
    private List<QuesStuBean> mList;
    private GeneralAdapter<QuesStuBean> mAdapter;

    private WrongQuesBean wrongQuesInfo;
    private WrongQuesHistoryManager mManager;
    private BeanWrongData mBeanWrong;

    public WrongQuesHistoryViewManager(Context mContext, BeanWrongData mBeanWrong, WrongQuesBean wrongQuesInfo) {
        // mContext is set before initView, which builds the adapter and the row TextViews with it.
        this.mContext = mContext;
        this.wrongQuesInfo = wrongQuesInfo;
        this.mBeanWrong = mBeanWrong;
        initView();
    }

    @Override
    public void getQuesStuListFail(String msg) {
        ToastUtil.showShort(msg);
        // Stops the pull-refresh indicator and shows the list with whatever rows it already had.
        lvHistory.refreshComplete();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void getQuesStuListSuccess(List<QuesStuBean> list) {
        lvHistory.refreshComplete();

        // A null list returns before setCurrentPage, so on the first load the loading view stays
        // on screen.
        if (list == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }

        // The adapter still holds the old list object, so clearing it matters for an empty result:
        // setList is skipped, yet notifyDataSetChanged then shows zero rows.
        mList.clear();
        mList = list;

        if (mList.size() != 0) {
            mAdapter.setList(mList);
        }

        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the same request as the first load.
        getWrongQuesHistory();
    }

    private void getWrongQuesHistory() {
        // All arguments come from the beans passed to the constructor; the last one is the
        // BeanWrongData type, not the question type.
        mManager.getWrongQuesHistory(mBeanWrong.getCourseOpenId(), mBeanWrong.getOpenClassId(), wrongQuesInfo.getQuestionId(), mBeanWrong.getId(), mBeanWrong.getType());
    }

    @Override
    public void onLoadMore() {
    }

    private void initListView() {
        lvHistory.setXListViewListener(this);
        lvHistory.setPullRefreshEnable(true);
        lvHistory.setPullLoadEnable(false);

        initListViewAdapter();
    }

    private void initListViewAdapter() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<QuesStuBean>(mContext, mList, R.layout.item_question_list_tea) {
            @Override
            public void initItemView(ViewHolder holder, final QuesStuBean bean, final int position) {
                TextView tvNum = (TextView) holder.getView(R.id.tv_num);
                TextView tvTime = (TextView) holder.getView(R.id.tv_time);
                LinearLayout llSubNo = (LinearLayout) holder.getView(R.id.ll_sub_no);
                LinearLayout llAnswer = (LinearLayout) holder.getView(R.id.ll_answer);
                LinearLayout llSource = (LinearLayout) holder.getView(R.id.ll_source);

                // Row views are reused, so the three columns are emptied before new TextViews are
                // added; otherwise entries from an earlier item would remain.
                llSubNo.removeAllViewsInLayout();
                llAnswer.removeAllViewsInLayout();
                llSource.removeAllViewsInLayout();

                // The same types as the header check in WrongQuesHistoryActivity; they add one
                // numbered entry per item in the record's subQuestionList.
                if (wrongQuesInfo.getQuestionType() == 8 || wrongQuesInfo.getQuestionType() == 9
                        || wrongQuesInfo.getQuestionType() == 11) {
                    llSubNo.setVisibility(View.VISIBLE);

                    // The row number is 1-based from the list position, so position 0 shows "1".
                    tvNum.setText((position + 1) + "");
                    tvTime.setText(bean.getDateCreated());

                    for (int j = 0; j < bean.getSubQuestionList().size(); j++) {
                        TextView tvSubNo = new TextView(mContext);
                        TextView tvAnswer = new TextView(mContext);
                        TextView tvSource = new TextView(mContext);

                        tvSubNo.setTextSize(16);
                        tvSubNo.setTextColor(0xFF333333);
                        tvSubNo.setGravity(Gravity.CENTER);

                        tvAnswer.setTextSize(16);
                        tvAnswer.setTextColor(0xFF333333);
                        tvAnswer.setGravity(Gravity.CENTER);

                        tvSource.setTextSize(16);
                        tvSource.setTextColor(0xFF333333);
                        tvSource.setGravity(Gravity.CENTER);

                        tvSubNo.setText((j + 1) + "");

                        if (TextUtils.isEmpty(bean.getSubQuestionList().get(j).getAnswer())) {
                            tvAnswer.setText("未作答");
                        } else {
                            StringBuilder sb = new StringBuilder();
                            // For example, answer "0,2" splits into "0" and "2" and builds
                            // OPTIONS[0], a comma, OPTIONS[2] and a trailing comma, which the
                            // substring drops. Each part must parse as an integer within the
                            // bounds of Constant.OPTIONS.
                            String[] str = bean.getSubQuestionList().get(j).getAnswer().split(",");
                            for (int k = 0; k < str.length; k++) {
                                sb.append(Constant.OPTIONS[Integer.parseInt(str[k])]).append(",");
                            }
                            tvAnswer.setText(sb.toString().substring(0, sb.toString().length() - 1));
                        }

                        // Only 1 and 2 set a source label; any other value, including the 0 that
                        // optInt gives for a missing field, leaves the cell empty.
                        if (bean.getDataSourseType() == 1) {
                            tvSource.setText("作业");
                        } else if (bean.getDataSourseType() == 2) {
                            tvSource.setText("考试");
                        }

                        llSubNo.addView(tvSubNo);
                        llAnswer.addView(tvAnswer);
                        llSource.addView(tvSource);
                    }
                } else {
                    // Other types hide the sub-number column and show a single answer and source
                    // taken from the record itself.
                    llSubNo.setVisibility(View.GONE);

                    tvNum.setText((position + 1) + "");
                    tvTime.setText(bean.getDateCreated());

                    TextView tvAnswer = new TextView(mContext);
                    TextView tvSource = new TextView(mContext);

                    tvAnswer.setTextSize(16);
                    tvAnswer.setTextColor(0xFF333333);
                    tvAnswer.setGravity(Gravity.CENTER);

                    tvSource.setTextSize(16);
                    tvSource.setTextColor(0xFF333333);
                    tvSource.setGravity(Gravity.CENTER);

                    if (TextUtils.isEmpty(bean.getAnswer())) {
                        tvAnswer.setText("未作答");
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // The same index decoding as the sub-question branch, applied to the
                        // record's own answer.
                        String[] str = bean.getAnswer().split(",");
                        for (int k = 0; k < str.length; k++) {
                            sb.append(Constant.OPTIONS[Integer.parseInt(str[k])]).append(",");
                        }
                        tvAnswer.setText(sb.toString().substring(0, sb.toString().length() - 1));
                    }

                    if (bean.getDataSourseType() == 1) {
                        tvSource.setText("作业");
                    } else if (bean.getDataSourseType() == 2) {
                        tvSource.setText("考试");
                    }

                    llAnswer.addView(tvAnswer);
                    llSource.addView(tvSource);
                }
            }
        };
        lvHistory.setAdapter(mAdapter);
    }

    private void initView() {
        lvHistory = (XListView) actFindViewByID(R.id.lv_history);
        loading = (LoadingHasAnim) actFindViewByID(R.id.loading);

        initListView();
        mManager = new WrongQuesHistoryManager(this);
        // Passing loading both shows the spinner and fires the first request, so constructing this
        // object alone starts loading.
        setCurrentPage(PageType.loading);
    }

    private void setCurrentPage(PageType type) {
        // Both views are hidden first, so each case only has to show its own view; any other type
        // leaves both hidden.
        lvHistory.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (type) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                getWrongQuesHistory();
                break;
            case normal:
                lvHistory.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
