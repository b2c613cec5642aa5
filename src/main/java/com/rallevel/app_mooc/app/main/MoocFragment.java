/*
 * Builds the MOOC home screen: a header banner of recently studied courses above tabbed course
 * lists in a pager. Each onResume calls fetchData, which goes through setCurrentPage(loading) to
 * ask MoocPresenter for the recent-study list. onRecentStudySuccess turns the result into banner
 * pages. Tapping a page's button passes that course's last-study list to the presenter, and
 * loadResSuccess turns the reply into a BeanResource and opens the resource screen through
 * ARouter.
 */
package com.rallevel.app_mooc.app.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.R2;
import com.rallevel.app_mooc.app.main.allcourse.AllCourseFragment;
import com.rallevel.app_mooc.app.main.mycourse.MyCourseFragment;
import com.rallevel.app_mooc.app.main.mycratecourse.MyCrateCourseFragment;
import com.rallevel.app_mooc.bean.BeanRecentStudy;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.bean.res.BeanMoocResDetail;
import com.rallevel.app_mooc.utils.SimpleTarget;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.mvp.BaseMvpLazyFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class MoocFragment extends BaseMvpLazyFragment<MoocPresenter> implements MoocContract.View {

    public static final String TAG = "MoocFragment";
    @BindView(R2.id.banner_guide_content)
    BGABanner mBannerGuideContent;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    /**
     * Attaches an empty Bundle so getArguments returns a non-null value.
     */
    public static MoocFragment newInstance() {
        MoocFragment fragment = new MoocFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_mooc;
    }

    @Override
    public void fetchData() {
        // Does not fetch directly: setCurrentPage maps loading to the recent-study request.
        setCurrentPage(PageType.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the banner is rebuilt from a fresh request each time the
        // fragment comes back to the foreground.
        fetchData();
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>(3);

        String[] titles;

        // Role 0 gets three tabs, adding the teaching list; any other role gets two. Titles and
        // fragments are paired by index, so both must keep the same order and length.
        if (Constant.getRole() == 0) {
            titles = new String[]{"我的学习", "我的授课", "所有课程"};

            fragments.add(MyCourseFragment.newInstance());
            fragments.add(MyCrateCourseFragment.newInstance());
            fragments.add(AllCourseFragment.newInstance());
        } else {
            titles = new String[]{"我的学习", "所有课程"};

            fragments.add(MyCourseFragment.newInstance());
            fragments.add(AllCourseFragment.newInstance());
        }

        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        mViewPager.setAdapter(adapter);

        // Posted so it runs after setupWithViewPager below has created the tabs.
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 25, 25));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        initAppBar();
    }

    // Show the toolbar only once the app bar is collapsed past half its range
    private void initAppBar() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Uses integer halving. With a scroll range of 400, offsets 0 to -200 keep the toolbar
            // invisible and -201 shows it; with a range of 401 the threshold is still 200.
            if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2) {
                mToolbar.setVisibility(View.INVISIBLE);
            } else {
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MoocPresenter();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only loading triggers work; every other PageType is ignored.
        switch (pageType) {
            case loading:
                mPresenter.getMyRecentStudyList();
                break;
        }
    }

    @Override
    public void onRecentStudySuccess(List<BeanRecentStudy> result) {
        List<View> views = new ArrayList<>();
        // A null or empty result still yields one page, with the default cover and a hidden
        // button, so the banner is never given an empty list.
        if (result == null || result.size() == 0) {
            View view = View.inflate(mContext, R.layout.mooc_item_header_view_pager, null);
            ViewHolder mHolder = new ViewHolder(view);
            mHolder.mTvConfirm.setVisibility(View.INVISIBLE);
            mHolder.mIvCover.setImageResource(R.drawable.default_coursecover);
            views.add(view);
        } else {
            for (BeanRecentStudy beanStudy : result) {
                View view = View.inflate(mContext, R.layout.mooc_item_header_view_pager, null);
                ViewHolder mHolder = new ViewHolder(view);
                // A null last-study list throws here. The button is then hidden, and the page is
                // still added.
                try {
                    mHolder.mTvConfirm.setVisibility((beanStudy.getLastStudy().size() == 0) ? View.INVISIBLE : View.VISIBLE);
                    // The listener captures this course's own list, so each page opens its own
                    // last-studied cell.
                    mHolder.mTvConfirm.setOnClickListener(v -> lookResource(beanStudy.getLastStudy()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    mHolder.mTvConfirm.setVisibility(View.INVISIBLE);
                }

                Picasso.with(mContext)
                        .load(beanStudy.getCoverUrl())
                        .into(mHolder.mIvCover, new SimpleTarget(mHolder.mIvCover));
                views.add(view);
            }
        }

        mBannerGuideContent.setData(views);
    }

    private void lookResource(List<BeanRecentStudy.LastStudyBean> lastStudy) {
        mPresenter.loadRes(lastStudy);
    }


    /**
     * Wraps one inflated banner page; a new holder is created for each page.
     */
    static class ViewHolder {
        @BindView(R2.id.iv_cover)
        ImageView mIvCover;
        @BindView(R2.id.tv_confirm)
        TextView mTvConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void loadResSuccess(BeanMoocRes beanResource, List<BeanRecentStudy.LastStudyBean> lastStudy) {
        BeanResource resource = new BeanResource();
        resource.setCellId(lastStudy.get(0).getCellId());
        resource.setTitle(beanResource.getTitle());
        resource.setType(2);
        BeanMoocResDetail detail;
        // Picture-text case: a non-empty rarList or an empty resUrl yields a detail with category
        // 图文 and no urls. Otherwise resUrl must hold JSON for BeanMoocResDetail, whose urls and
        // category are copied over.
        if ((beanResource.getRarList() != null && beanResource.getRarList().size() > 0) || TextUtils.isEmpty(beanResource.getResUrl())) {
            detail = new BeanMoocResDetail();
            detail.setCategory("图文");
            // Only this branch writes the cell id into the response object that is forwarded
            // below.
            beanResource.setCellId(lastStudy.get(0).getCellId());
        } else {
            detail = new Gson().fromJson(beanResource.getResUrl(), BeanMoocResDetail.class);
            resource.setUrls(detail.getUrls());
        }
        // The server's currentTime is carried over as the newest study time.
        resource.setStuStudyNewlyTime(beanResource.getCurrentTime());
        resource.setCategory(detail.getCategory());

        // Both objects travel as JSON strings under their TAG keys, so the target screen must
        // parse them back with matching types.
        ARouter.getInstance().build("/resource_center/MoocResourceActivity")
                .withString(BeanResource.TAG, new Gson().toJson(resource))
                .withString(BeanMoocRes.TAG, new Gson().toJson(beanResource))
                .withString("ykt_course_open_id",lastStudy.get(0).getCourseOpenId())
                .withBoolean("ykt_status",false)
                .navigation();
    }
}
