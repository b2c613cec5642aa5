/*
 * Shows a teacher's ranked list of student performance for one face-teach session. The list is
 * loaded through ManagerStuPerformance, which reports back through the IRequestPerformanceOpration
 * callbacks. Creating the object finds the views, shows the loading indicator and fires the first
 * request, and pull-to-refresh and each saved score repeat that request. Tapping the score,
 * student-number or join-count header sorts mStuPerformanceList in place and hands it back to the
 * adapter, and the three press flags record which direction each header sorts next. Tapping a row
 * opens a PpwMarkScore popup whose callback saves a teacher score and then reloads the list.
 */
package com.rallevel.faceteach.app.teacher.other;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.other.bean.BeanStuPerformance;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.compentservice.widget.PpwMarkScore;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StuPerformanceViewManager extends BaseViewManager implements XListView.IXListViewListener,IRequestPerformanceOpration,View.OnClickListener,AdapterView.OnItemClickListener
{

    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private View loadingPerformance;
    private TextView tvNoPerformance;
    private XListView lv_stu_performance;
    private ManagerStuPerformance mManager;
    private List<BeanStuPerformance> mStuPerformanceList;
    private GeneralAdapter<BeanStuPerformance> mAdapter;
    private TextView tv_join, tv_score, tv_stuId;
    /**
     * True means the next tap on that header sorts descending. initTriangle resets all three to
     * true, so switching to another column always starts with a descending sort.
     */
    private Boolean tv_score_press, tv_join_press, tv_stuId_press;

    private PpwMarkScore markScore;

    /**
     * initView runs last because it needs both fields: it starts the request with mFaceInfo and
     * builds the adapter with mContext.
     */
    public StuPerformanceViewManager(Context context, BeanZjyFaceTeachBase.BeanZjyFaceTeach beanFaceTeach) {
        mFaceInfo = beanFaceTeach;
         mContext = context;
        initView();
    }

    private void initListView() {
        lv_stu_performance.setXListViewListener(this);
        lv_stu_performance.setPullRefreshEnable(true);
        lv_stu_performance.setPullLoadEnable(false);
        mAdapter = new GeneralAdapter<BeanStuPerformance>(mContext, mStuPerformanceList, R.layout.faceteach_item_list_stu_performance_tea) {

            @Override
            public void initItemView(ViewHolder helper, BeanStuPerformance item, int position) {
                CircleProgressBar civStuScore = (CircleProgressBar) helper.getView(R.id.cpb_stu_picture);
                TextView tvStuName = (TextView) helper.getView(R.id.tv_stu_name);
                TextView tvStuId = (TextView) helper.getView(R.id.tv_stu_id);
                TextView tvStuCount = (TextView) helper.getView(R.id.tv_stu_count);
                TextView tvStuScore = (TextView) helper.getView(R.id.tv_stu_score);
                TextView tvStualuationScore = (TextView) helper.getView(R.id.tv_position);
                TextView tvStualuationScoreTeacher = (TextView) helper.getView(R.id.tv_plus_score);

                double mScore = item.getScore();
                double mTeaEvaluateScore = item.getTeaEvaluateScore();

                // The row's original text size is cached in the tag once per recycled view, so a
                // row shrunk to 10 for a rank above 100 gets its size back when it is reused for a
                // lower rank.
                if (tvStualuationScore.getTag() == null) {
                    tvStualuationScore.setTag(tvStualuationScore.getTextSize());
                }
                // Ranks are 1-based: positions 0 to 99 show 1 to 100 at the cached pixel size, and
                // position 100 shows 101 at size 10 in sp, the unit the one-argument setTextSize
                // uses.
                if(position <= 99){
                    tvStualuationScore.setText(String.valueOf(position + 1));
                    tvStualuationScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tvStualuationScore.getTag());
                }else if(position > 99){
                    tvStualuationScore.setText(String.valueOf(position + 1));
                    tvStualuationScore.setTextSize(10);
                }
                if (!StringUtils.isEmpty(item.getAvatorUrl())) {
                    Picasso.with(mContext).load(item.getAvatorUrl()).into(civStuScore);
                } else {
                    // Cancelling first stops a load still pending from the view's previous row
                    // from filling the image after it has been cleared.
                    Picasso.with(mContext).cancelRequest(civStuScore);
                    civStuScore.setImageDrawable(null);
                }

                tvStuName.setText(item.getStuName());
                tvStuId.setText(item.getStuNo());
                tvStuCount.setText(String.valueOf(item.getJoinCount()));
                // With no teacher score only the raw score is shown. Otherwise the two doubles are
                // added before the string concatenation starts, so a teacher score of 2.0 and a
                // score of 8.0 display as 10.0(8.0).
                if(mTeaEvaluateScore == 0){
                    tvStuScore.setText(String.valueOf( item.getScore()));
                }else{
                       SpannableString ss = new SpannableString(mTeaEvaluateScore+mScore+"(" + String.valueOf(mScore)+")");
                    tvStuScore.setText(ss);
                }

                tvStualuationScoreTeacher.setVisibility(View.VISIBLE);
                tvStualuationScoreTeacher.setText(String.valueOf(item.getTeaEvaluateScore()));
            }
        };

        lv_stu_performance.setAdapter(mAdapter);
        lv_stu_performance.setOnItemClickListener(this);
    }

    //***********************图标三角标识
    private void initTriangle() {
        // Resets every header to the up arrow and every flag to true. sort calls this before it
        // marks the clicked header, so at most one header shows a down arrow.
        tv_score.setText("得分 ↑");
        tv_join.setText("参与 ↑");
        tv_stuId.setText("学号 ↑");
        tv_score_press = true;
        tv_join_press = true;
        tv_stuId_press = true;
    }

    private void initView() {
        lv_stu_performance = (XListView) actFindViewByID(R.id.lv_stu_performance);
        loadingPerformance = actFindViewByID(R.id.loading_performance);
        tvNoPerformance = (TextView) actFindViewByID(R.id.tv_no_performance);
        tv_join = actFindTextViewById(R.id.tv_join);
        tv_score = actFindTextViewById(R.id.tv_score);
        tv_stuId = actFindTextViewById(R.id.tv_stuId);
        tv_join.setOnClickListener(this);
        tv_score.setOnClickListener(this);
        tv_stuId.setOnClickListener(this);

        // The list and the manager must exist before setCurrentPage(loading), which fires the
        // first request. initListView then binds the adapter to this still-empty list.
        mStuPerformanceList = new ArrayList<>();
        mManager = new ManagerStuPerformance();
        mManager.setStuPerformance(this);
        setCurrentPage(PageType.loading);
        initTriangle();
        initListView();
    }

    /**
     * Swaps the list for the empty-state text when there are no rows. Callers run it after
     * setCurrentPage(normal), so it can hide the list that call just made visible.
     */
    private void isShowNotList(List<BeanStuPerformance> eventList) {
        if (eventList.size() == 0) {
            lv_stu_performance.setVisibility(View.GONE);
            tvNoPerformance.setVisibility(View.VISIBLE);
        } else {
            lv_stu_performance.setVisibility(View.VISIBLE);
            tvNoPerformance.setVisibility(View.GONE);
        }
    }

    private void requestSummary() {
        mManager.requestStuPerformanceList(mFaceInfo);
    }

    /**
     * Hides both the list and the loading view, then shows the one for the given state. The
     * loading state also starts a request, and any other state leaves both views hidden.
     */
    private void setCurrentPage(PageType currentPager) {
        lv_stu_performance.setVisibility(View.GONE);
        loadingPerformance.setVisibility(View.GONE);
        switch (currentPager) {
            case normal:
                lv_stu_performance.setVisibility(View.VISIBLE);
                break;
            case loading:
                loadingPerformance.setVisibility(View.VISIBLE);
                requestSummary();
                break;
            default:
                break;
        }
    }

    /**
     * Codes 1, 2 and 3 sort by score, student number and join count. Each branch sorts in place,
     * calls initTriangle, then sets its own arrow and flags the opposite direction for the next
     * tap.
     */
    private void sort(int i) throws IllegalArgumentException {
        switch (i) {
            case 1:
                if (tv_score_press) {
                    //降序
                    Collections.sort(mStuPerformanceList, new Comparator<BeanStuPerformance>() {
                        public int compare(BeanStuPerformance o1, BeanStuPerformance o2) {
                            // Descending: with scores 80 and 95, compare(80, 95) returns 1, so 95
                            // comes first. Equal scores return 0, and since Collections.sort is
                            // stable they keep their previous order.
                            if(o1.getScore() > o2.getScore()){
                                return -1;
                            }
                            return o1.getScore() < o2.getScore() ? 1 : 0;
                        }
                    });
                    initTriangle();
                    tv_score.setText("得分 ↓");
                    tv_score_press = false;
                } else {
                    //升序
                    Collections.sort(mStuPerformanceList, new Comparator<BeanStuPerformance>() {

                        public int compare(BeanStuPerformance o1, BeanStuPerformance o2) {
                            // Ascending: the operands are swapped, so compare(80, 95) returns -1
                            // and 80 comes first.
                            if(o2.getScore() > o1.getScore()){
                                return -1;
                            }
                            return o2.getScore() < o1.getScore() ? 1 : 0;
                        }
                    });
                    initTriangle();
                    tv_score.setText("得分 ↑");
                    tv_score_press = true;
                }
                break;
            case 2:
                if (tv_stuId_press) {
                    //降序
                    Collections.sort(mStuPerformanceList, new Comparator<BeanStuPerformance>() {

                        public int compare(BeanStuPerformance o1, BeanStuPerformance o2) {
                            // Student numbers compare as strings, so "10" sorts before "9" in
                            // ascending order.
                            return o2.getStuNo().compareTo(o1.getStuNo());
                        }
                    });
                    initTriangle();
                    tv_stuId.setText("学号 ↓");
                    tv_stuId_press = false;
                } else {
                    //升序
                    Collections.sort(mStuPerformanceList, new Comparator<BeanStuPerformance>() {

                        public int compare(BeanStuPerformance o1, BeanStuPerformance o2) {
                            return o1.getStuNo().compareTo(o2.getStuNo());
                        }
                    });
                    initTriangle();
                    tv_stuId.setText("学号 ↑");
                    tv_stuId_press = true;
                }
                break;
            case 3:
                if (tv_join_press) {
                    //降序
                    Collections.sort(mStuPerformanceList, new Comparator<BeanStuPerformance>() {

                        public int compare(BeanStuPerformance o1, BeanStuPerformance o2) {
                            // The join-count comparators follow the same pattern as the score
                            // ones: with counts 3 and 7, compare(3, 7) returns 1 here, so 7 comes
                            // first.
                            if(o1.getJoinCount() > o2.getJoinCount()){
                                return -1;
                            }
                            return o1.getJoinCount() < o2.getJoinCount() ? 1 : 0;
                        }
                    });
                    initTriangle();
                    tv_join.setText("参与 ↓");
                    tv_join_press = false;
                } else {
                    //升序
                    Collections.sort(mStuPerformanceList, new Comparator<BeanStuPerformance>() {

                        public int compare(BeanStuPerformance o1, BeanStuPerformance o2) {
                            if(o2.getJoinCount() > o1.getJoinCount()){
                                return -1;
                            }
                            return o2.getJoinCount() < o1.getJoinCount() ? 1 : 0;
                        }
                    });
                    initTriangle();
                    tv_join.setText("参与 ↑");
                    tv_join_press = true;
                }
                break;
        }
        // Hands the reordered list back to the adapter so the rows and their rank numbers are
        // redrawn.
        mAdapter.setList(mStuPerformanceList);
    }

    @Override
    public void onClick(View v) {
        // An IllegalArgumentException, which Collections.sort can throw when a comparator breaks
        // its contract, is dropped here. It leaves sort before initTriangle runs, so the arrows
        // keep their previous state.
        try{
            int id = v.getId();
            if (id == R.id.tv_join) {
                sort(3);
            } else if (id == R.id.tv_stuId) {
                sort(2);
            } else if (id == R.id.tv_score) {
                sort(1);
            }
        }catch (IllegalArgumentException e){

        }
    }

    @Override
    public void onLoadMore() {
        // Like onRefresh, this reloads the whole list rather than appending a page.
        requestSummary();
    }

    @Override
    public void onRefresh() {
        requestSummary();
    }

    //-----------------------IRequestPerformanceOpration------------------------------------------------------

    @Override
    public void requestFail(String errorMsg) {
        // On failure the code still stops the refresh header, then falls back to the list already
        // loaded, or to the empty text if there is none.
        ToastUtil.showLong(errorMsg);
        lv_stu_performance.stopRefresh();
        setCurrentPage(PageType.normal);
        isShowNotList(mStuPerformanceList);
    }

    @Override
    public void requestPerformanceSuccess(List<BeanStuPerformance> list) {
        mStuPerformanceList.clear();
        // The field now points at the new list, so later sorts act on the rows the adapter is
        // showing.
        mStuPerformanceList = list;
        lv_stu_performance.stopRefresh();
        mAdapter.setList(list);
        setCurrentPage(PageType.normal);
        isShowNotList(list);
        // The arrows are reset because the new rows arrive in server order, not in any header's
        // sort order.
        initTriangle();
    }

    //-----------------------IBtnOnClickListener------------------------------------------------------
    private PpwMarkScore.IBtnOnClickListener mOnClickListener = new PpwMarkScore.IBtnOnClickListener() {
        @Override
        public void onClickSetScore(String score, Object obj) {
            BeanStuPerformance stuPerformance = (BeanStuPerformance) obj;
            // The popup returns the entered score as a string together with the bean it was opened
            // for. The save sends that student's open-class id and student id along with this
            // session's id.
            mManager.saveStuScore(stuPerformance.getOpenClassId(), mFaceInfo.getId(),
                    stuPerformance.getStuId(), score);
        }
    };
    @Override
    public void saveStuScore(String message) {
        ToastUtil.showLong(message);
        // Reloading after the save refreshes the totals and, through requestPerformanceSuccess,
        // resets the sort arrows.
        requestSummary();
    }

    //-----------------------ListView.OnItemClickListener------------------------------------------------------
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the adapter the list view holds, so position is resolved
        // against that adapter rather than against mAdapter.
        BeanStuPerformance stuPerformance = (BeanStuPerformance) parent.getAdapter().getItem(position);
        markScore = new PpwMarkScore(mContext, stuPerformance, mOnClickListener);
        markScore.showAtLocation(lv_stu_performance, Gravity.BOTTOM, 0, 0);
    }
}
