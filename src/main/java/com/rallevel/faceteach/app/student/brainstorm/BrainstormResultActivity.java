/*
 * Student screen that lists a brainstorm's prompt and every reply. onCreate reads the class
 * activity from a Parcelable extra. initView then builds the manager and the adapter and switches
 * to the loading page, which shows the spinner and sends the request. On success,
 * getTitleContentSuccess fills the title, images and content, binds the replies to a two-column
 * staggered grid, and switches to the normal page. Tapping a card opens BrainShowActivity with
 * that reply.
 */
package com.rallevel.faceteach.app.student.brainstorm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.prinono.widget.nineGrid.NineGridTestLayout;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase;
import com.rallevel.faceteach.bean.FaceTeachImage;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class BrainstormResultActivity extends BaseActivity implements BrainStormManager.IHeaderStorm, CardBrainStormAdapter.ClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each successful response replaces this list. Click positions index into it, so it must stay
     * the list the adapter is showing.
     */
    private List<BrainStormStuList> mReplyList;
    private CardBrainStormAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private BrainStormManager mManager;
    private BeanStuClassActivityBase.BeanStuClassActivity mBeanStuClassActivity;

    //-------------------------------老师编辑------------------------------------
    private TextView mTitle;                //标题
    private TextView mContent;              //内容
    private NineGridTestLayout mImageLayout;

    //----------------------------------------------------------------------------

    //----------------------------------页面----------------------------
    private LoadingHasAnim loading;
    private View mRootView;
    //----------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, because the loading page requests data with this activity's id
        // straight away.
        mBeanStuClassActivity = getIntent().getParcelableExtra(BeanStuClassActivityBase.BeanStuClassActivity.TAG);
        setContentView(R.layout.activity_storm_result_stu);
        initTopView();
        initView();
    }

    /**
     * 设置标题
     */
    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("头脑风暴");
    }


    @Override
    public void initView() {
        mManager = new BrainStormManager(this);
        mReplyList = new ArrayList<>();

        mRootView = findViewById(R.id.li_show_recyclerView);
        loading = (LoadingHasAnim) findViewById(R.id.loading);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mTitle = (TextView) findViewById(R.id.tvHeaderStormTitle);
        mContent = (TextView) findViewById(R.id.tvHeaderStormEditContent);
        mImageLayout = (NineGridTestLayout) findViewById(R.id.img_layout);


        mAdapter = new CardBrainStormAdapter(this, BrainstormResultActivity.this);

        // Two vertical columns, so cards of different heights stack in a staggered grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Switching to loading here is what sends the first request. The grid stays hidden until
        // the response arrives.
        setCurrentPage(PageType.loading);
    }

    /**
     * 设置页面状态
     * @param pageType
     */
    private void setCurrentPage(final PageType pageType) {
        // Both views are hidden first so that exactly one shows after the switch. Any other
        // PageType leaves both hidden.
        loading.setVisibility(View.GONE);
        mRootView.setVisibility(View.GONE);

        switch (pageType) {
            case normal:
                mRootView.setVisibility(View.VISIBLE);
                break;
            case loading:
                loading.setVisibility(View.VISIBLE);
                //请求头脑风暴
                requestHeaderStormData();
                break;
            default:
                break;
        }
    }

    /**
     * 请求头脑风暴
     */
    private void requestHeaderStormData() {
        // The id of the passed activity is sent as the activityId.
        mManager.getTitleAndContent(mBeanStuClassActivity.getId());
    }

    /**
     * 获取头脑风暴Title和Content成功返回结果
     *
     * @param headerStormBean
     */
    @Override
    public void getTitleContentSuccess(HeaderStormBean_Stu headerStormBean) {
        // getStromInfo is never null here, because the bean starts with an empty info object and
        // the parser only replaces it with a parsed one.
        mTitle.setText(headerStormBean.getStromInfo().getTitle());
        mReplyList = headerStormBean.getBrainStormStuList();
        // The try covers a null doc list in the info, which leaves the image grid without URLs.
        try {

            List<String> mList = new ArrayList<>();
            for (FaceTeachImage faceTeachImage : headerStormBean.getStromInfo().getDocList()) {
                mList.add(faceTeachImage.getDocOssPreview());
            }
            mImageLayout.setUrlList(mList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty or missing content hides the content view instead of leaving a blank area.
        if (StringUtils.isEmpty(headerStormBean.getStromInfo().getContent())) {
            mContent.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(headerStormBean.getStromInfo().getContent());
        }
        // The list is bound before the page turns normal, so the grid has its data when it becomes
        // visible.
        setListView();
        setCurrentPage(PageType.normal);
    }

    @Override
    public void err(String errMsg) {
    }

    /**
     * 设置回复内容
     */
    private void setListView() {
        // mReplyList comes from the bean, which never holds a null list, so the adapter always
        // gets a list here. Each refresh reattaches the same adapter.
        mAdapter.setAdapterList(mReplyList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Requests again without changing the page state. The response runs getTitleContentSuccess
        // again and replaces the list.
        requestHeaderStormData();
    }

    @Override
    public void setOnItemClickListener(View view, int position) {
        // The position comes from the holder's current adapter position, so it indexes mReplyList
        // as it is bound now.
        BrainStormStuList mBeanBrainStormStu = mReplyList.get(position);
        Intent mIntent = new Intent(BrainstormResultActivity.this, BrainShowActivity.class);
        // This key must match the one BrainShowActivity reads.
        mIntent.putExtra("BrainStormStuList", mBeanBrainStormStu);
        startActivity(mIntent);
    }
}
