/*
 * Shows the face-teaching sessions of one course and class in a pull-to-refresh list and opens a
 * session's detail screen on tap. Both ids arrive as arguments from newInstance, are read back in
 * onCreate, and are used by setCurrentPage(loading) to ask the presenter for the list. The
 * presenter's success callback casts the result and replaces the adapter's data. Pulling to
 * refresh re-enters setCurrentPage(loading), so a refresh reloads from the server instead of
 * appending.
 */
package com.rallevel.app_zjy.app.classes.detail.faceteach.student;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.rallevel.app_zjy.R;
import com.rallevel.app_zjy.R2;
import com.rallevel.app_zjy.bean.BeanStuFaceTeachBase;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

/**
 * @description:选择班级或课程之后返回的fragment
 */
public class AllFaceTeachListFragment extends BaseMvpFragment<AllFaceTeachListPresenter>
        implements AllFaceTeachListContract.View {

    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SwipeRefreshLayout mRefresh;
    private AllFaceTeachListAdapter mAdapter;
    private String mOpenClassId;
    private String mCourseOpenId;
    public static final String TAG="AllFaceTeachListFragment";

    /**
     * The argument keys here must match the keys read back in onCreate.
     */
    public static AllFaceTeachListFragment newInstance(String courseClassId, String courseOpenId) {
        AllFaceTeachListFragment fragment = new AllFaceTeachListFragment();
        Bundle args = new Bundle();
        args.putString("ykt_open_class_id", courseClassId);
        args.putString("ykt_course_open_id", courseOpenId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getFaceTeachListSuccess(Object t) {
        // The cast holds only for results from getStuFaceTeachList; the presenter's
        // getFaceActivityList delivers a different bean type.
        BeanStuFaceTeachBase base= (BeanStuFaceTeachBase) t;
        mAdapter.setNewData(base.getDataList());
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AllFaceTeachListPresenter();
    }

    @Override
    public void initView() {
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));
        // The adapter starts with null data; rows arrive only through setNewData.
        mAdapter = new AllFaceTeachListAdapter(R.layout.zjy_item_faceteach, null);
       mRefresh.setOnRefreshListener(()->{
           setCurrentPage(PageType.loading);
            });
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is serialized to JSON with Gson and passed under the bean's TAG key,
            // so the target screen has to parse it back from that string.
            ARouter.getInstance()
                    .build("/faceteach/MainStuFaceTeachActivity")
                    .withString(BeanStuFaceTeachBase.BeanStuFaceTeach.TAG,new Gson().toJson(mAdapter.getItem(position)))
                    .navigation();
        });
        // Shown whenever the adapter holds no rows, including before the first load returns.
        mAdapter.setEmptyView(R.layout.empty_view,mRvList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOpenClassId = bundle.getString("ykt_open_class_id");
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }
    }

    @Override
    public void setCurrentPage(PageType type) {
        // The spinner is cleared first, so only the loading branch leaves it running; noData ends
        // load-more, and any other page type just stops the spinner.
        mRefresh.setRefreshing(false);
        switch (type){
            case loading:
                mRefresh.setRefreshing(true);
                // A null keyword means no text filter is sent.
                mPresenter.getStuFaceTeachList(mCourseOpenId,mOpenClassId,null);
                break;
            case noData:
                mAdapter.loadMoreEnd();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recyclerview_refresh;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
