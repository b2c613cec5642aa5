/*
 * Drives the answer-history list as both the view side of WrongQuesHistoryManager and the
 * pull-to-refresh listener of an XListView. Constructing it finds the views, builds the adapter,
 * creates the manager and switches to the loading page, and that switch sends the first request.
 * Replies come back through getQuesStuListSuccess or getQuesStuListFail, which stop the refresh
 * animation and show the list page. Each row shows a 1-based number, a date, and answer and source
 * columns. For question types 8, 9 and 11 those columns hold one cell per sub-question; otherwise
 * they hold a single cell.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.QuesStuBean;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.StuBean;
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
    private List<QuesStuBean> mList;
    private GeneralAdapter<QuesStuBean> mAdapter;
    private WrongQuesHistoryManager mManager;
    private WrongQuesBean wrongQuesInfo;
    private LoadingHasAnim loading;
    private StuBean stuInfo;
    private BeanWrongData mData;

    /**
     * mContext and all three beans must be set before initView, because initView ends by firing a
     * request that reads them.
     */
    public WrongQuesHistoryViewManager(Context context, WrongQuesBean info, StuBean stuInfo,BeanWrongData data) {
        this.mContext = context;
        this.wrongQuesInfo = info;
        this.stuInfo = stuInfo;
        this.mData = data;
        initView();
    }

    private void getWrongQuesHistory() {
        // Course, record id and type come from mData, class and student from stuInfo, and the
        // question from wrongQuesInfo.
        mManager.getWrongQuesHistory(mData.getCourseOpenId(),stuInfo.getOpenClassId(), wrongQuesInfo.getQuestionId(),stuInfo.getStuId(),mData.getId(),mData.getType());
    }

    private void initListView() {
        lvHistory.setXListViewListener(this);
        lvHistory.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled; the request carries no page argument, and onLoadMore is
        // empty.
        lvHistory.setPullLoadEnable(false);
        initListViewAdapter();
    }

    private void initListViewAdapter() {
        mList = new ArrayList<>();
        mAdapter = new GeneralAdapter<QuesStuBean>(mContext, mList, R.layout.item_question_list_tea) {
            @Override
            public void initItemView(ViewHolder holder, QuesStuBean quesStuBean, int position) {
                TextView tvNum = ((TextView) holder.getView(R.id.tv_num));
                TextView tvTime = ((TextView) holder.getView(R.id.tv_time));
                LinearLayout subNo = ((LinearLayout) holder.getView(R.id.ll_sub_no));
                LinearLayout answer = ((LinearLayout) holder.getView(R.id.ll_answer));
                LinearLayout source = ((LinearLayout) holder.getView(R.id.ll_source));
                // Clears cells from any earlier bind of this row view; without this, cells would
                // pile up when a row view is reused for another item.
                subNo.removeAllViewsInLayout();
                answer.removeAllViewsInLayout();
                source.removeAllViewsInLayout();
                if(wrongQuesInfo.getQuestionType()==8||wrongQuesInfo.getQuestionType()==9||wrongQuesInfo.getQuestionType()==11){
                    subNo.setVisibility(View.VISIBLE);
                    tvNum.setText(position + 1 + "");
                    tvTime.setText(quesStuBean.getDateCreated());

                    // Adds one cell per sub-question to each of the three columns, so cell i in
                    // every column belongs to sub-question i+1.
                    for(int i =0;i<quesStuBean.getSubQuestionList().size();i++){
                        TextView subNoView = new TextView(mContext);
                        TextView answerView = new TextView(mContext);
                        TextView sourceView = new TextView(mContext);

                        subNoView.setTextSize(16);
                        subNoView.setTextColor(Color.parseColor("#333333"));
                        subNoView.setGravity(Gravity.CENTER);

                        answerView.setTextSize(16);
                        answerView.setTextColor(Color.parseColor("#333333"));
                        answerView.setGravity(Gravity.CENTER);

                        sourceView.setTextSize(16);
                        sourceView.setTextColor(Color.parseColor("#333333"));
                        sourceView.setGravity(Gravity.CENTER);

                        subNoView.setText((i+1)+"");
                        if (TextUtils.isEmpty(quesStuBean.getSubQuestionList().get(i).getAnswer())) {
                            answerView.setText("未作答");
                        }else {
                            StringBuilder option = new StringBuilder();
                            // Answers are comma-separated indexes into Constant.OPTIONS. For "0,2"
                            // the builder gets OPTIONS[0], a comma, OPTIONS[2] and a comma, and
                            // substring then drops the final comma. Each piece must parse as an
                            // int within the array's range, or parseInt or the array access throws
                            // during binding.
                            String[] strings = quesStuBean.getSubQuestionList().get(i).getAnswer().split(",");
                            for (int j = 0; j < strings.length; j++) {
                                option.append(Constant.OPTIONS[Integer.parseInt(strings[j])]);
                                option.append(",");
                            }
                            answerView.setText(option.toString().substring(0, option.toString().length() - 1));
                        }

                        // Source types 1 and 2 get their own labels. Any other value leaves the
                        // cell empty but still adds it, which keeps the columns aligned.
                        if (quesStuBean.getDataSourseType() == 1) {
                            sourceView.setText("作业");
                        } else if (quesStuBean.getDataSourseType() == 2) {
                            sourceView.setText("考试");
                        }
                        subNo.addView(subNoView);
                        answer.addView(answerView);
                        source.addView(sourceView);
                    }
                }else {
                    // Other question types hide the sub-number column and add exactly one answer
                    // cell and one source cell.
                    subNo.setVisibility(View.GONE);
                    tvNum.setText(position + 1 + "");
                    tvTime.setText(quesStuBean.getDateCreated());
                    TextView answerView = new TextView(mContext);
                    TextView sourceView = new TextView(mContext);
                    answerView.setTextSize(16);
                    answerView.setTextColor(Color.parseColor("#333333"));
                    answerView.setGravity(Gravity.CENTER);

                    sourceView.setTextSize(16);
                    sourceView.setTextColor(Color.parseColor("#333333"));
                    sourceView.setGravity(Gravity.CENTER);
                    if (TextUtils.isEmpty(quesStuBean.getAnswer())) {
                        answerView.setText("未作答");
                    }else {
                        StringBuilder option1 = new StringBuilder();
                        // Uses the same index-to-option conversion as the sub-question branch,
                        // applied to the top-level answer.
                        String[] strings = quesStuBean.getAnswer().split(",");
                        for (int j = 0; j < strings.length; j++) {
                            option1.append(Constant.OPTIONS[Integer.parseInt(strings[j])]);
                            option1.append(",");
                        }
                        answerView.setText(option1.toString().substring(0, option1.toString().length() - 1));
                    }
                    if (quesStuBean.getDataSourseType() == 1) {
                        sourceView.setText("作业");
                    } else if (quesStuBean.getDataSourseType() == 2) {
                        sourceView.setText("考试");
                    }
                    answer.addView(answerView);
                    source.addView(sourceView);
                }

            }
        };
        lvHistory.setAdapter(mAdapter);
    }

    private void initView() {
        lvHistory = (XListView)actFindViewByID(R.id.lv_history);
        loading = (LoadingHasAnim)actFindViewByID(R.id.loading);
        initListView();
        mManager = new WrongQuesHistoryManager(this);
        setCurrentPage(PageType.loading);
    }

    private void setCurrentPage(PageType type) {
        // Both views are hidden first so that at most one is visible afterwards; a type other than
        // normal or loading leaves both hidden.
        lvHistory.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (type) {
            case normal:
                lvHistory.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                // Entering the loading page always sends a request, so setting loading is how the
                // first fetch starts.
                getWrongQuesHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void getQuesStuListFail(String msg) {
        // Shows a toast, ends the pull-to-refresh animation and leaves the loading page.
        ToastUtil.showShort(msg);
        lvHistory.refreshComplete();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void getQuesStuListSuccess(List<QuesStuBean> list) {
        // Stops the pull-to-refresh animation before any check, so it ends even when the list is
        // null.
        lvHistory.refreshComplete();
        // A null list shows an error toast and returns without changing the page, so a first load
        // that ends here keeps the loading view on screen.
        if (list == null) {
            ToastUtil.showShort("解析错误！");
            return;
        }
        mList.clear();
        mList = list;
        // setList runs only for a non-empty reply; notifyDataSetChanged and the switch to the list
        // page happen in both cases.
        if (mList.size() != 0) {
            mAdapter.setList(mList);
        }
        mAdapter.notifyDataSetChanged();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the same request without switching pages; the reply ends the
        // animation through either callback.
        getWrongQuesHistory();
    }

    @Override
    public void onLoadMore() {

    }
}
