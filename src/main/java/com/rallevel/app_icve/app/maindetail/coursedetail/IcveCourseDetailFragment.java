/*
 * Shows one course: its cover image, its title in the toolbar, a two-page tabbed pager, and a join
 * bar. onCreate reads the id, type, cover URL and title from the fragment arguments; initTopView
 * and initView then use them, so the arguments must be set before the fragment is created. When
 * the base class sets the page to loading, the presenter asks for chapter data, and
 * getcourseChapterSuccess shows the join bar if the user has not joined. Tapping the bar calls
 * joinStudy; on success the bar changes its text and an EventBus event is posted so other screens
 * reload their lists.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.rallevel.app_icve.app.maindetail.coursedetail.bean.BeanIcveCourseDetailBase;
import com.rallevel.app_icve.app.maindetail.coursedetail.directory.DirectoryIcveFragment;
import com.rallevel.app_icve.app.maindetail.coursedetail.introduction.IcveCourseIntroductionContract;
import com.rallevel.app_icve.app.maindetail.coursedetail.introduction.IcveCourseIntroductionFragment;
import com.rallevel.app_icve.app.maindetail.coursedetail.introduction.IcveCourseIntroductionPrenster;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IcveCourseDetailFragment extends BaseMvpFragment<IcveCourseIntroductionPrenster> implements IcveCourseIntroductionContract.View {

    @BindView(R.id.main_content)
    CoordinatorLayout mMainContent;
    @BindView(R.id.tv_attend_study)
    TextView mTvAttendStudy;
    @BindView(R.id.ll_attend_study)
    LinearLayout mLlAttendStudy;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;


    /**
     * The Bundle starts empty, and the keys onCreate reads are not put here. Without them mId,
     * mCover and mCourseTitle stay null and mCourseType stays 0.
     */
    public static IcveCourseDetailFragment newInstance() {
        Bundle args = new Bundle();
        IcveCourseDetailFragment fragment = new IcveCourseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return com.rallevel.app_icve.R.layout.icve_fragment_course_detail;
    }

    private static final int STATUS = 0;
    public static final String TAG = "IcveCourseDetailFragment";
    private String mId;
    private int mCourseType;
    private String mCover;
    private String mCourseTitle;

    @Override
    public void getcourseChapterSuccess(BeanIcveCourseDetailBase bean) {
        // Ishas 0 makes the join bar visible; any other value leaves the bar as the layout set it.
        if (bean.getIshas() == 0) {
            mLlAttendStudy.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter = new IcveCourseIntroductionPrenster();
    }

    @Override
    public void initTopView(View mRoot) {
        super.initTopView(mRoot);
        mToolbarTitle.setText(mCourseTitle);
    }

    @Override
    public void initView() {
        List<Fragment> mFragments = new ArrayList<>(2);
        // With a null or empty cover URL no load starts and mIvCover keeps its layout image;
        // otherwise the default cover shows while loading and on failure.
        if (!TextUtils.isEmpty(mCover)) {
            Picasso.with(mContext)
                    .load(mCover)
                    .error(com.rallevel.app_icve.R.drawable.default_coursecover)
                    .placeholder(com.rallevel.app_icve.R.drawable.default_coursecover)
                    .into(mIvCover);
        }

        String[] mTitles;
        // Type 1 gets the course-introduction and course-catalogue titles; every other value gets
        // the micro-course titles. The same two pages are built in both cases, and only
        // DirectoryIcveFragment is told the type.
        if (mCourseType == 1) {
            mTitles = new String[]{"课程简介", "课程目录"};
        } else {
            mTitles = new String[]{"微课简介", "教学活动"};
        }
        mFragments.add(IcveCourseIntroductionFragment.newInstance(mId));
        mFragments.add(DirectoryIcveFragment.newInstance(mId, mCourseType));

        //构建适配器
        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        //设置数据
        pagerAdapter.setFragments(mFragments);
        pagerAdapter.setTitles(mTitles);
        //设置Tablayout指示器宽度
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 55, 55));

        //给ViewPager设置适配器
        mViewPager.setAdapter(pagerAdapter);

        //将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);

        //设置固定模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void joinStudySuccess(BeanBase bean) {
        // INVISIBLE keeps the icon's space, so the bar's layout does not shift when the text
        // changes.
        mIvAdd.setVisibility(View.INVISIBLE);
        mTvAttendStudy.setText("已参加学习");
        MessageEvent messageEvent = new MessageEvent();
        // Listeners elsewhere match on this key string, so it has to stay the same as theirs.
        messageEvent.setKey("ykt_refresh_active_list");
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("ykt_id");
            // Bundle.getInt returns 0 when the key is absent, which initView treats as a non-1
            // type.
            mCourseType = bundle.getInt("ykt_course_type");
            mCover = bundle.getString("ykt_url");
            mCourseTitle = bundle.getString("ykt_name");
        }
    }


    @OnClick(2131427541)
    public void onViewClicked(View view) {
        // Only a click on the join bar starts joinStudy; the binding class attaches this method to
        // that bar.
        if (view.getId() == com.rallevel.app_icve.R.id.ll_attend_study) {
            mPresenter.joinStudy(mId);
        }
    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
            case loading:
                // Only the loading state does anything: it requests the chapter data, with 1 as
                // the second argument. Every other state is ignored here.
                mPresenter.courseChapter(mId, 1);
                break;

            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
