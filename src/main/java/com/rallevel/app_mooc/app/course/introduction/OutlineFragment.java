/*
 * Lists a course's outline as a multi-level RecyclerView. It reuses IntroductionPresenter's detail
 * request but reads only the course outline list from the result. The adapter starts empty in
 * initView and is filled by getMoocCourseDetailSuccess after the loading page state fires the
 * request. It is dropped in onDestroy. Tapping any row shows a notice instead of opening the item.
 */
package com.rallevel.app_mooc.app.course.introduction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prinono.widget.recyclerview.decoration.RecyclerViewDecoration;
import com.rallevel.app_mooc.app.course.introduction.adapter.OutlineAdapter;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.rallevel.app_mooc.bean.BeanMoocCourseDetail;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

/**
 *
 * 课程大纲
 */
public class OutlineFragment extends BaseMvpFragment<IntroductionPresenter> implements IntroductionContract.View{


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private BeanCourse mBeanCourse;
    /**
     * Created in initView and set to null in onDestroy; getMoocCourseDetailSuccess dereferences
     * it, so results must arrive between those two points.
     */
    private OutlineAdapter mAdapter;

    public static OutlineFragment newInstance(BeanCourse bean){
        OutlineFragment fragment = new OutlineFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanCourse.TAG,bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_mooc.R.layout.fragment_recyclerview;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IntroductionPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            mBeanCourse = bundle.getParcelable(BeanCourse.TAG);
        }
    }

    @Override
    public void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Null data starts the list empty until setNewData supplies the outline entries.
        mAdapter = new OutlineAdapter(null);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new RecyclerViewDecoration(10));

        // Every row, whatever its level, shows the same notice that the learner must join the
        // course before viewing courseware.
        mAdapter.setOnItemClickListener((adapter,view,position) -> {
            showMessage("您需要参加学习后才能查看课件");
        });
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType){
            // Only the loading state is handled; it requests the detail keyed by the course open
            // id taken from the arguments.
            case loading:{
                mPresenter.getMoocCourseDetail(mBeanCourse.getCourseOpenId());
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void getMoocCourseDetailSuccess(BeanMoocCourseDetail bean) {
        mAdapter.setNewData(bean.getCourseOutline());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
    }
}
