/*
 * Lists a student's graded items for one state (3 or 4 per the state field's comment, or 5) and
 * refreshes them on pull-down. onCreate reads the ids and state, and initView creates a
 * StuScoreDetailManager with this activity as its listener. initView then builds the list and
 * enters the loading page, which sends the request. Replies come back through
 * getScoreDetailSuccess or requestFail; both stop the refresh indicator and show the list, and an
 * empty result shows a no-data footer in place of rows.
 */
package com.rallevel.faceteach.app.teacher.grade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.widget.listview.ViewHolder;
import com.prinono.widget.listview.XListView;
import com.prinono.widget.listview.adapter.GeneralAdapter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StuStatisticsDetailActivity extends BaseActivity implements StuScoreDetailManager.IStuScoreDetailOperation, XListView.IXListViewListener {
    private XListView mListView;
    private LoadingHasAnim loading;
    private GeneralAdapter<BeanStuScoreDetail> mAdapter;
    private List<BeanStuScoreDetail> mList;
    private TextView useTime;
    private String mCourseOpenId;//课程ID
    private String mOpenClassId;//班级ID
    private String stuId;//学生ID
    private int state;//用户拉取作业or考试评分列表 1:线上评分详情 2:线下评分详情 3:作业评分详情 4:考试评分详情
    private StuScoreDetailManager mManager;
    private View footerView;
    private TextView mTvFooter;

    /**
     * Must run after mListView is found and before any showOrHideFooterView call, which reads
     * footerView and mTvFooter.
     */
    private void initFootView() {
        footerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_listview_my_tea, mListView, false);
        mTvFooter = (TextView) footerView.findViewById(R.id.listViewFotter);
        // The footer is added as not selectable, so tapping the no-data row does nothing.
        mListView.addFooterView(footerView, null, false);
        mTvFooter.setText("暂无数据");
        // Starts hidden; it is shown only once a reply holds zero rows.
        showOrHideFooterView(false);
    }

    private void initListView() {
        mListView.setPullRefreshEnable(true);
        // Load-more is off, so onLoadMore stays empty; only pull-to-refresh fetches again.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mAdapter = new GeneralAdapter<BeanStuScoreDetail>(this, mList, R.layout.item_stu_detail_homework_tea) {
            @Override
            public void initItemView(ViewHolder holder, BeanStuScoreDetail item, int pos) {
                TextView useTime = (TextView) holder.getView(R.id.use_time);
                // pos is zero-based, so adding 1 numbers the rows from 1; pos 0 shows "1".
                holder.setText(R.id.position, pos + 1 + "");
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.submit_date, item.getDateCreated());
                holder.setText(R.id.use_time, item.getUseTime());
                holder.setText(R.id.radio, item.getWeight() + "%");
                holder.setText(R.id.radio_score, item.getWeightScore());
                holder.setText(R.id.score, item.getGetScore() + "");
                // A row shows useTime for states 3 and 4 and hides it for 5; for other states the
                // row keeps its layout default.
                if (state == 3 || state == 4) {
                    useTime.setVisibility(View.VISIBLE);
                    useTime.setText(item.getUseTime());
                } else if (state == 5) {
                    useTime.setVisibility(View.GONE);
                }
            }
        };
        initFootView();
        mAdapter.setList(mList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initTopView() {
        super.initTopView();
        if (state == 3) {
            mToolTitle.setText("作业详情");
        } else if (state == 4) {
            mToolTitle.setText("考试详情");
        }
    }

    @Override
    public void initView() {
        // The manager and its listener must exist before the setCurrentPage(PageType.loading) call
        // below, which sends the request at once.
        mManager = new StuScoreDetailManager(this);
        mManager.setStuScoreDetail(this);
        mList = new ArrayList<>();
        useTime = (TextView) findViewById(R.id.use_time);
        mListView = (XListView) findViewById(R.id.lv_homework);
        loading = (LoadingHasAnim) findViewById(R.id.loading);
        mListView = (XListView) findViewById(R.id.lv_homework);
        initListView();
        // Runs after initListView because setCurrentPage touches mListView and loading.
        setCurrentPage(PageType.loading);

        if (state == 3 || state == 4) {
            useTime.setVisibility(View.VISIBLE);
        } else if (state == 5) {
            useTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_statistics_detail);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        stuId = getIntent().getStringExtra("stuId");
        // With no state extra, 3 is used.
        state = getIntent().getIntExtra("state", 3);

        // state is read before initTopView, which picks the title from it; a state other than 3 or
        // 4 leaves the title unchanged.
        initTopView();
        initView();
    }


    /**
     * Hides both views first, then shows only the one for the page; any page other than normal and
     * loading leaves both hidden. Entering loading also sends a new request.
     */
    private void setCurrentPage(PageType p) {
        mListView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        switch (p) {
            case normal:
                mListView.setVisibility(View.VISIBLE);

                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                requestStuDetail();
                break;
        }
    }

    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            footerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTvFooter.setVisibility(View.VISIBLE);
        } else {
            // Setting the height to 0 collapses the footer row, so it takes no space when hidden
            // instead of leaving a blank row.
            footerView.getLayoutParams().height = 0;
            mTvFooter.setVisibility(View.GONE);
        }
    }

    private void requestStuDetail() {
        mManager.request(mCourseOpenId, mOpenClassId, stuId, state);
    }

    @Override
    public void getScoreDetailSuccess(List<BeanStuScoreDetail> list) {
        mListView.refreshComplete();
        if (list != null) {
            // Example: an empty list shows the no-data footer under no rows; a list of three hides
            // the footer.
            showOrHideFooterView(list.size() == 0);
            mList = list;
            mAdapter.setList(mList);
            setCurrentPage(PageType.normal);
        } else {
            // A null list selects noInternet, which setCurrentPage has no case for, so both the
            // list and the loading view end up hidden.
            setCurrentPage(PageType.noInternet);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh re-requests without switching to the loading page, so the current rows stay
        // visible until the reply replaces them.
        requestStuDetail();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Shows a toast, stops the refresh indicator and shows the list so it can be pulled to retry.
     */
    @Override
    public void requestFail(String msg) {
        mListView.refreshComplete();
        setCurrentPage(PageType.normal);
        ToastUtil.showShort(msg);
    }
}
