/*
 * Shows a student's classroom performance timeline with their avatar, names and total score.
 * initView builds the header from GlobalVariables, creates PerforStuManager, and then enters the
 * loading state, which shows the spinner and starts the request. The manager answers through
 * IRequestSummaryOpration. On success the list is sorted by ComparatorDate, bound to a new
 * SummaryAdapter, and the score line is filled in. On failure a toast appears and the page enters
 * a state that hides both the list and the spinner.
 */
package com.rallevel.faceteach.app.student.other;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.BeanSummary;
import com.rallevel.faceteach.utils.ComparatorDate;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.widget.CircleProgressBar;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*学生：课堂表现界面*/

public class PerforStuActivity extends BaseActivity  implements IRequestSummaryOpration {


    private RecyclerView rv_time_line;
    private TextView tvNoSummary;
    private PerforStuManager mManagerSummary;
    private List<BeanSummary> mSummaryList;
    private LoadingHasAnim loadingSummary;
    private SummaryAdapter mSummaryAdapter;
    private CircleProgressBar mStuPicture;
    /**
     * Taken from the intent and passed unchanged to the manager as the request's parameters.
     */
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;
    private TextView tv_total_score;


    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("课堂表现");
    }

    @Override
    public void initView() {
        rv_time_line = (RecyclerView) findViewById(R.id.rv_time_line);
        loadingSummary = (LoadingHasAnim) findViewById(R.id.loading_summary);
        tvNoSummary = (TextView) findViewById(R.id.tv_no_summary);
        mStuPicture = (CircleProgressBar) findViewById(R.id.cpb_stu_picture);
        tv_total_score = (TextView) findViewById(R.id.tv_total_score);

        TextView tvSumStuName = (TextView) findViewById(R.id.tv_sum_stu_name);
        tvSumStuName.setText(GlobalVariables.getDisplayName());
        ((TextView) findViewById(R.id.tv_sum_stu_class)).setText(GlobalVariables.getUserName());
        // The default avatar appears while loading and stays if the image URL fails.
        Picasso.with(this)
                .load(GlobalVariables.getLocalUserInfo().getUrl())
                .error(R.drawable.defult_avatar)
                .placeholder(R.drawable.defult_avatar)
                .into(mStuPicture);
        mSummaryList = new ArrayList<>();
        mManagerSummary = new PerforStuManager(this);
        // This must come after the manager is created, because the loading state calls
        // requestSummary straight away.
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_stu);
        // Read before initView, whose loading step sends this bean in the request.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        initTopView();
        initView();
    }


    @Override
    public void requestRequestSummarySuccess(List<BeanSummary> listSummary, double totalScore, double teaEvaluateScore) {
        // After clear(), the field points to the list the manager supplied, so initListView sorts
        // that list in place.
        this.mSummaryList.clear();
        this.mSummaryList = listSummary;

        // Java adds the two doubles before appending text. For example, total 80.0 with bonus 5.0
        // shows "85.0(课堂加分:5.0)", while a zero bonus shows just "80.0". A negative bonus also
        // takes this branch.
        if (teaEvaluateScore != 0) {
            tv_total_score.setText(totalScore + teaEvaluateScore + "(课堂加分:" + teaEvaluateScore + ")");
        } else {
            tv_total_score.setText("" + totalScore);
        }
        // The order matters: the list is bound, the normal state makes it visible, and then an
        // empty result hides it again in favour of the no-summary text.
        initListView();
        setCurrentPage(PageType.normal);
        isShowNotList(listSummary);
    }

    @Override
    public void requestRequestSummaryFailure(String msg) {
        ToastUtil.showShort(msg);
        setCurrentPage(PageType.noInternet);
    }

    /**
     * Each successful reply builds a fresh layout manager and adapter rather than refreshing the
     * old ones.
     */
    private void initListView() {
        //定义排序规则
        ComparatorDate comparator = new ComparatorDate();
        //调用Collections的sort()方法，进行排序
        Collections.sort(mSummaryList, comparator);

        rv_time_line.setLayoutManager(new LinearLayoutManager(PerforStuActivity.this));
        rv_time_line.setItemAnimator(new DefaultItemAnimator());

        mSummaryAdapter = new SummaryAdapter(PerforStuActivity.this, mSummaryList);
        rv_time_line.setAdapter(mSummaryAdapter);
    }

    /*判断是否有集合，没有集合显示无课堂表现*/
    private void isShowNotList(List<BeanSummary> mSummaryList) {
        // The manager always passes a list, possibly empty, so this check needs no null guard.
        if (mSummaryList.size() == 0) {
            rv_time_line.setVisibility(View.GONE);
            tvNoSummary.setVisibility(View.VISIBLE);
        } else {
            rv_time_line.setVisibility(View.VISIBLE);
            tvNoSummary.setVisibility(View.GONE);
        }
    }

    /*请求数据*/
    private void requestSummary() {
        mManagerSummary.requestSummary(mBeanStuClassActivity);
    }

    /*设置当前页面的状态*/
    private void setCurrentPage(PageType currentPageType) {
        rv_time_line.setVisibility(View.GONE);
        loadingSummary.setVisibility(View.GONE);
        switch (currentPageType) {
            case loading:
                loadingSummary.setVisibility(View.VISIBLE);
                requestSummary();
                break;
            case normal:
                rv_time_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

}
