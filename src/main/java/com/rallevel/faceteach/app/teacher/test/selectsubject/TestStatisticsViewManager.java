/*
 * Shows a teacher which students have answered a test and which have not. The constructor builds
 * the views and then asks TestStatisticsManager for results, which arrive in testResultSuccess.
 * That method stores both lists and counts and redraws whichever tab is selected. Clicking the
 * score, student-number or time header sorts the shown list and flips direction on each click.
 * Tapping a row opens StuTestDetailsActivity for students who have a use time. Pull-to-refresh
 * repeats the request.
 */
package com.rallevel.faceteach.app.teacher.test.selectsubject;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.BeanTestInfo;
import com.rallevel.faceteach.base.BaseViewManager;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 测验统计viewmanager
 */
public class TestStatisticsViewManager extends BaseViewManager implements View.OnClickListener, TestStatisticsManager.ITestResultOpration, AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Static, so the chosen tab is shared by all instances, and a newly built view manager opens
     * on the tab last picked. testResultSuccess reads it to decide which tab to redraw.
     */
    private static Boolean                            inReplay   = true;//是否点击已作答tab
    private        TestStatisticsManager              mManager;
    private        LinearLayout                       llReply, llNoReply, llTestMember;
    private        XListView                          lvTestMember;
    private        View                               line1, line2;
    private        TextView                           tvReplyCount, tvNoReplyCount, tvNoTestMember, tv_score, tv_stuId, tv_usetime;
    private        GeneralAdapter<BeanMemberInfo>     mAdapter;
    private        BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo;
    private        BeanTestInfo                       testInfo;
    private        int                                testCount      = 0;//已作答人数
    private        int                                unTestCount    = 0;//未作答人数
    /**
     * The list currently bound to the adapter. It is pointed at testedList or unTestList rather
     * than copied, so sort reorders that underlying list in place. The order therefore survives
     * switching tabs and back.
     */
    private        List<BeanMemberInfo>               testList       = new ArrayList();
    private        List<BeanMemberInfo>               testedList     = new ArrayList<>();//已作答list
    private        List<BeanMemberInfo>               unTestList     = new ArrayList<>();// 未作答list
    /**
     * true means the next click on that header sorts descending while the header shows ↑.
     * initTriangle resets all three to true.
     */
    private        Boolean                            tv_score_press, tv_usetime_press, tv_stuId_press;

    /**
     * 测验统计viewmanager
     */
    public TestStatisticsViewManager(Context context, BeanTestInfo testInfo, BeanZjyFaceTeachBase.BeanZjyFaceTeach mFaceInfo) {
        super();
        this.mContext = context;
        this.testInfo = testInfo;
        this.mFaceInfo = mFaceInfo;
        // The single-listener constructor, so results arrive in testResultSuccess and failures in
        // requestFail.
        mManager = new TestStatisticsManager(this);
        // Views and adapter must exist before the request, because its callback writes to the
        // count views and the list.
        initView();
        requestTestResult();
    }

    /**
     * 获取测验统计数据
     */
    private void requestTestResult() {
        mManager.testResult(mFaceInfo, testInfo);
    }

    /**
     * 显示未作答信息
     */
    private void showNoReplay() {
        inReplay = false;
        // line2 gets the green highlight and line1 is greyed, marking the unanswered tab.
        // showReply does the reverse.
        line1.setBackgroundColor(0xffe3e3e3);
        line2.setBackgroundColor(0xff53d135);
        testList = unTestList;
        // With a zero count the list is hidden and a message is shown instead, so the [null]
        // placeholder the manager supplies is never bound. The adapter keeps its previous list
        // while hidden.
        if (unTestCount != 0) {
            llTestMember.setVisibility(View.VISIBLE);
            tvNoTestMember.setVisibility(View.GONE);
            mAdapter.setList(testList);
            lvTestMember.setVisibility(View.VISIBLE);
        } else {
            lvTestMember.setVisibility(View.GONE);
            llTestMember.setVisibility(View.GONE);
            tvNoTestMember.setVisibility(View.VISIBLE);
            tvNoTestMember.setText("暂时没有未作答人员");
        }
    }

    /**
     * 显示已作答信息
     */
    private void showReply() {
        inReplay = true;
        line1.setBackgroundColor(0xff53d135);
        line2.setBackgroundColor(0xffe3e3e3);
        testList = testedList;
        if (testCount != 0) {
            llTestMember.setVisibility(View.VISIBLE);
            tvNoTestMember.setVisibility(View.GONE);
            lvTestMember.setVisibility(View.VISIBLE);
            mAdapter.setList(testList);
        } else {
            lvTestMember.setVisibility(View.GONE);
            llTestMember.setVisibility(View.GONE);
            tvNoTestMember.setVisibility(View.VISIBLE);
            tvNoTestMember.setText("暂时没有已作答人员");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeanMemberInfo mTestMemberInfo = (BeanMemberInfo) parent.getAdapter().getItem(position);
        // A student with no use time is treated as not having taken the test and only gets a
        // toast. Otherwise the detail screen receives the student, the face-teach info and the
        // test info as extras.
        if (!TextUtils.isEmpty(mTestMemberInfo.getTime())) {
            Intent intent = new Intent(mContext, StuTestDetailsActivity.class);
            intent.putExtra("BeanMemberInfo", mTestMemberInfo);
            intent.putExtra(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, mFaceInfo);
            intent.putExtra("BeanTestInfo", testInfo);
            mContext.startActivity(intent);
        } else {
            ToastUtil.showShort("该学生未参与该次测验");
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_reply) {// 点击已作答
            showReply();
        } else if (id == R.id.ll_no_reply) {//点击未作答
            showNoReplay();
        } else if (id == R.id.tv_score) {//得分按照大小排序
            sort(1);
        } else if (id == R.id.tv_stuId) {
            sort(2);
        } else if (id == R.id.tv_usetime) {
            sort(3);
        }
    }

    private void initView() {
        llReply = (LinearLayout) actFindViewByID(R.id.ll_reply);
        llNoReply = (LinearLayout) actFindViewByID(R.id.ll_no_reply);
        tvReplyCount = (TextView) actFindViewByID(R.id.tv_reply_count);
        tvNoReplyCount = (TextView) actFindViewByID(R.id.tv_no_reply_count);
        line1 = actFindViewByID(R.id.line1);
        line2 = actFindViewByID(R.id.line2);
        llTestMember = (LinearLayout) actFindViewByID(R.id.ll_test_number);
        lvTestMember = (XListView) actFindViewByID(R.id.lv_test_member);
        tvNoTestMember = (TextView) actFindViewByID(R.id.tv_no_test_member);
        // Only pull-to-refresh is enabled. It triggers onRefresh, which repeats the request.
        lvTestMember.setPullLoadEnable(false);
        lvTestMember.setPullRefreshEnable(true);
        lvTestMember.setXListViewListener(this);
        //测验排序
        tv_usetime = actFindTextViewById(R.id.tv_usetime);
        tv_score = actFindTextViewById(R.id.tv_score);
        tv_stuId = actFindTextViewById(R.id.tv_stuId);
        tv_usetime.setOnClickListener(this);
        tv_score.setOnClickListener(this);
        tv_stuId.setOnClickListener(this);
        llReply.setOnClickListener(this);
        llNoReply.setOnClickListener(this);


        initTriangle();
        mAdapter = initTestAdapter();
        lvTestMember.setAdapter(mAdapter);
        lvTestMember.setOnItemClickListener(this);
    }

    /**
     * 功能描述：测验中的学生adapter
     */
    private GeneralAdapter<BeanMemberInfo> initTestAdapter() {
        // The adapter starts on the testList object present at construction. Later data reaches it
        // only through setList in showReply, showNoReplay and sort.
        return new GeneralAdapter<BeanMemberInfo>(mContext, testList, R.layout.item_list_stu_performance_tea) {

            @Override
            public void initItemView(ViewHolder holder, BeanMemberInfo item, int position) {
                ImageView cpbStuPicture = (ImageView) holder.getView(R.id.cpb_stu_picture);
                holder.getConvertView();
                // Row numbers are 1-based and padded to two digits: position 0 shows "01",
                // position 8 shows "09", position 9 shows "10".
                if (position < 9) {
                    holder.setText(R.id.tv_position, "0" + (position + 1));
                } else {
                    holder.setText(R.id.tv_position, "" + (position + 1));
                }
                holder.setText(R.id.tv_stu_name, item.getName());
                holder.setText(R.id.tv_stu_id, item.getStuNo());
                // An empty score or time displays as "0". A non-empty time gets the seconds
                // suffix, so "45" becomes "45秒".
                if (TextUtils.isEmpty(item.getScore())) {
                    holder.setText(R.id.tv_stu_score, "0");
                } else {
                    holder.setText(R.id.tv_stu_score, item.getScore());
                }
                if (TextUtils.isEmpty(item.getTime())) {
                    holder.setText(R.id.tv_stu_count, "0");
                } else {
                    holder.setText(R.id.tv_stu_count, item.getTime() + "秒");

                }
                // With no avatar URL, a pending load is cancelled and the reused row's image is
                // cleared.
                if (!TextUtils.isEmpty(item.getAvator())) {
                    Picasso.with(TestStatisticsViewManager.this.mContext).load(item.getAvator()).into(cpbStuPicture);
                } else {
                    Picasso.with(TestStatisticsViewManager.this.mContext).cancelRequest(cpbStuPicture);
                    cpbStuPicture.setImageDrawable(null);
                }
            }
        };
    }

    /**
     * Puts every header back to ↑ with its flag true, so at most one column, the one just sorted
     * descending, shows ↓.
     */
    private void initTriangle() {
        tv_score.setText("得分 ↑");
        tv_usetime.setText("用时 ↑");
        tv_stuId.setText("学号 ↑");
        tv_score_press = true;
        tv_usetime_press = true;
        tv_stuId_press = true;
    }

    /**
     * 排序
     *
     * @param i 1 按得分，2 按学号，3 按用时
     */
    private void sort(int i) {
        // Each case flips direction on repeated clicks of the same header. For score, the first
        // click (flag true) compares score2 to score1, so 90 comes before 60; it then shows ↓ and
        // sets the flag false. The next click sorts ascending and restores ↑. Clicking a different
        // header has already reset all flags, so that header starts descending.
        switch (i) {
            case 1:
                if (tv_score_press == true) {
                    Collections.sort(testList, (o1, o2) -> {
                        // Empty scores count as "0" before integer parsing, so students without a
                        // score sort as lowest.
                        String score1 = o1.getScore().equals("") ? "0" : o1.getScore();
                        String score2 = o2.getScore().equals("") ? "0" : o2.getScore();
                        return Integer.compare(Integer.parseInt(score2), Integer.parseInt(score1));
                    });
                    initTriangle();
                    tv_score.setText("得分 ↓");
                    tv_score_press = false;
                } else {
                    Collections.sort(testList, (o1, o2) -> {
                        String score1 = o1.getScore().equals("") ? "0" : o1.getScore();
                        String score2 = o2.getScore().equals("") ? "0" : o2.getScore();
                        return Integer.compare(Integer.parseInt(score1), Integer.parseInt(score2));
                    });
                    initTriangle();
                    tv_score.setText("得分 ↑");
                    tv_score_press = true;
                }

                break;
            case 2:
                if (tv_stuId_press == true) {
                    // Student numbers compare as strings, so in ascending order "10" comes before
                    // "9".
                    Collections.sort(testList, (o1, o2) -> o2.getStuNo().compareTo(o1.getStuNo()));
                    initTriangle();
                    tv_stuId.setText("学号 ↓");
                    tv_stuId_press = false;
                } else {
                    Collections.sort(testList, (o1, o2) -> o1.getStuNo().compareTo(o2.getStuNo()));
                    initTriangle();
                    tv_stuId.setText("学号 ↑");
                    tv_stuId_press = true;
                }

                break;
            case 3:
                if (tv_usetime_press == true) {
                    Collections.sort(testList, (o1, o2) -> {
                        // As with scores, empty times count as 0 seconds.
                        String time1 = o1.getTime().equals("") ? "0" : o1.getTime();
                        String time2 = o2.getTime().equals("") ? "0" : o2.getTime();
                        return Integer.compare(Integer.parseInt(time2), Integer.parseInt(time1));
                    });
                    initTriangle();
                    tv_usetime.setText("用时 ↓");
                    tv_usetime_press = false;
                } else {
                    Collections.sort(testList, (o1, o2) -> {
                        String time1 = o1.getTime().equals("") ? "0" : o1.getTime();
                        String time2 = o2.getTime().equals("") ? "0" : o2.getTime();
                        return Integer.compare(Integer.parseInt(time1), Integer.parseInt(time2));
                    });
                    initTriangle();
                    tv_usetime.setText("用时 ↑");
                    tv_usetime_press = true;
                }
                break;
        }
        // Rebinds the reordered list so the rows redraw.
        mAdapter.setList(testList);
    }

    /**
     * Pull-up loading is disabled in initView, so nothing is paged here.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        requestTestResult();
    }

    @Override
    public void testResultSuccess(List<BeanMemberInfo> unTestList, List<BeanMemberInfo> testedList, int testCount, int unTestCount) {
        this.testCount = testCount;
        this.unTestCount = unTestCount;
        tvReplyCount.setText(testCount + "");
        tvNoReplyCount.setText(unTestCount + "");
        this.testedList = testedList;
        this.unTestList = unTestList;
        // Defaults to the answered list. The tab call below then reassigns testList according to
        // inReplay and redraws.
        this.testList = this.testedList;
        // Ends the pull-to-refresh indicator, whichever path started the request.
        lvTestMember.refreshComplete();
        if (inReplay) {
            showReply();
        } else {
            showNoReplay();
        }
    }

    @Override
    public void requestFail(String msg) {
        // Also stops the refresh indicator, so a failed pull does not keep spinning.
        lvTestMember.refreshComplete();
        showToast(msg);
    }
}
