/*
 * Shows, for one test question, each answer option with the number of students who chose it and
 * their names. onCreate reads the course, activity, test and question ids and the question type
 * from the intent, then builds the list and asks the presenter for data with the loading page
 * shown. A pull-to-refresh asks again without the loading page. The presenter answers through
 * setOptionList and setCurrentPage, and the noData page reuses the list with a footer saying there
 * are no records.
 */
package com.rallevel.faceteach.app.teacher.test.testoptionstatics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.test.bean.TestStatisticsDetailManager;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class TestOptionStaticsActivity extends BaseMvpActivity<TestOptionStaticsPresenter> implements TestOptionStaticsContract.View {

    private String courseOpenId;
    private String activityId;
    private String classTestId;
    private String questionId;
    /**
     * Stays -1 when the intent has no question type, which sends every row to the default branch
     * of the option switch.
     */
    private int questionType = -1;
    /**
     * The list stays attached for the whole screen. Its adapter list is replaced on each load
     * rather than appended to.
     */
    private XListView mLvStatistics;
    private GeneralAdapter<TestStatisticsDetailManager.BeanTestStuOption> mAdapter;
    private List<TestStatisticsDetailManager.BeanTestStuOption> mStuOptionList;
    private LoadingHasAnim loading;
    private View footerView;
    private TextView mTvFooter;

    @Override
    protected void initPresenter() {
        mPresenter = new TestOptionStaticsPresenter();
    }

    @Override
    protected void initTopView() {
        super.initTopView();
        mToolTitle.setText("答题详情");
    }

    @Override
    public void initView() {
        mLvStatistics = (XListView) findViewById(R.id.lv_statistics);
        loading = (LoadingHasAnim) findViewById(R.id.loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_option_statics);
        courseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        activityId = getIntent().getStringExtra("ykt_teach_id");
        classTestId = getIntent().getStringExtra("ykt_id");
        questionId = getIntent().getStringExtra("QUESTION_ID");
        questionType = getIntent().getIntExtra("QUESTION_TYPE", -1);
        // setContentView must come before initView, because initView looks the list and loading
        // views up in that layout. initListView then needs the list found here.
        initTopView();
        initView();
        initListView();
    }

    private void initListView() {
        mLvStatistics.setXListViewListener(mListViewListener);
        mLvStatistics.setPullRefreshEnable(true);
        // Load-more stays off because each response is the complete statistics for the question,
        // which is also why onLoadMore does nothing.
        mLvStatistics.setPullLoadEnable(false);
        mStuOptionList = new ArrayList<>();
        mAdapter = new GeneralAdapter<TestStatisticsDetailManager.BeanTestStuOption>(this, mStuOptionList, R.layout.item_test_listview_stu_options) {
            @Override
            public void initItemView(ViewHolder holder, TestStatisticsDetailManager.BeanTestStuOption item, int pos) {
                TextView mOption = (TextView) holder.getView(R.id.option);
                TextView mNumber = (TextView) holder.getView(R.id.number);
                TextView mStuNames = (TextView) holder.getView(R.id.stu_names);
                // Stores the view's original text colors the first time it is bound. A recycled
                // row that showed the unanswered color can then get its default colors back.
                if (mOption.getTag(R.id.option) == null) {
                    mOption.setTag(R.id.option, mOption.getTextColors());
                }
                // A negative option marks the group of students who did not answer. Zero and above
                // index the option label arrays, so option 0 shows the first label.
                if(item.getOption()>= 0){
                    mOption.setTextColor((ColorStateList) mOption.getTag(R.id.option));
                    // 1、2：单选/多选，3：判断
                    switch (questionType) {
                        case 1:
                        case 2:
                            mOption.setText(Constant.OPTIONS[item.getOption()]);
                            break;
                        case 3:
                            mOption.setText(Constant.OPTIONS_JUDGE[item.getOption()]);
                            break;
                        default:
                            mOption.setText(Constant.OPTIONS[item.getOption()]);
                            break;
                    }
                }else {
                    mOption.setTextColor(getResources().getColor(R.color.active_sign));
                    mOption.setText("未答");
                }
                // The count is the number of comma-separated names: "a,b,c" gives "3人". An empty
                // list shows a bare "0" without the suffix.
                if(TextUtils.isEmpty(item.getStuList())){
                    mNumber.setText("0");
                }else {
                    mNumber.setText(item.getStuList().split(",").length+"人");
                }
                if(!TextUtils.isEmpty(item.getStuList())){
                    // Swaps the comma separator for the Chinese enumeration comma for display, so
                    // "a,b" shows as "a、b".
                    mStuNames.setText(item.getStuList().replaceAll(",", "、"));
                }else {
                    mStuNames.setText("--");
                }
            }
        };
        initFootView();
        mLvStatistics.setAdapter(mAdapter);

        // true shows the loading page on the first load. The pull-to-refresh listener passes
        // false.
        requestData(true);
    }


    /**
     * 初始化列表底部提示
     */
    private void initFootView() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.footer_listview_my_tea, mLvStatistics, false);
        footerView = view;
        mTvFooter = (TextView) view.findViewById(R.id.listViewFotter);
        // The footer is added as a non-selectable item, so tapping the no-records text does
        // nothing.
        mLvStatistics.addFooterView(view, null, false);
        mTvFooter.setText("暂无答题记录");

        // The footer starts collapsed and only appears when setCurrentPage gets noData.
        showOrHideFooterView(false);
    }

    XListView.IXListViewListener mListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            requestData(false);
        }

        @Override
        public void onLoadMore() {
        }
    };

    /**
     * The footer stays in the list at all times. Hiding it sets its height to 0 as well as making
     * the text GONE, so it takes no space under real rows.
     */
    public void showOrHideFooterView(boolean isShow){
        if (isShow) {
            //数据为空显示footer
            footerView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        }else {
            //隐藏
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }
    public void requestData(boolean isShowDialog){
        mPresenter.getOptionStuStatis(isShowDialog, courseOpenId, activityId, classTestId, questionId);
    }
    @Override
    public void setCurrentPage(PageType pageType) {
        // Both views are hidden first, so any page type not handled below, such as noInternet,
        // leaves the list and the loading view both hidden.
        mLvStatistics.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (pageType) {
            case loading:
                loading.setVisibility(View.VISIBLE);
                break;
            case normal:
                mLvStatistics.setVisibility(View.VISIBLE);
                showOrHideFooterView(false);
                break;
            case noData:
                mLvStatistics.setVisibility(View.VISIBLE);
                showOrHideFooterView(true);
                break;
        }
    }

    @Override
    public void setOptionList(List<TestStatisticsDetailManager.BeanTestStuOption> stuOptionList) {
        // Keeps the new list as the adapter's data instead of copying into the old one.
        mStuOptionList = stuOptionList;
        mAdapter.setList(mStuOptionList);
        // Stops the pull header on every result, whether or not the load began with a pull.
        mLvStatistics.refreshComplete();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
        // A failed request also ends the pull header. Otherwise a failed refresh would keep
        // spinning.
        mLvStatistics.refreshComplete();
    }

}
