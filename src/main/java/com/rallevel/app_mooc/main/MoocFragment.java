/*
 * Shows the course home screen: a collapsing app bar with a banner of recently studied courses
 * above a tab pager of course lists. On each resume, fetchData goes through setCurrentPage to ask
 * MoocPresenter for the recent-study list, and onRecentStudySuccess turns the reply into banner
 * pages. A page's button sends that course's lastStudy list back to the presenter with loadRes,
 * and loadResSuccess builds a BeanResource from the reply and that list. The bound views must be
 * in place before initView or any of these callbacks use them.
 */
package com.rallevel.app_mooc.main;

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

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.rallevel.app_mooc.R;
import com.rallevel.app_mooc.bean.BeanRecentStudy;
import com.rallevel.app_mooc.bean.res.BeanMoocRes;
import com.rallevel.app_mooc.bean.res.BeanMoocResDetail;
import com.rallevel.app_mooc.main.allcourse.AllCourseFragment;
import com.rallevel.app_mooc.main.mycourse.MyCourseFragment;
import com.rallevel.app_mooc.main.mycratecourse.MyCrateCourseFragment;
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
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.banner_guide_content)
    BGABanner mBannerGuideContent;

    /**
     * The toolbar shows only once the bar has collapsed past half its scroll range. With a range
     * of 400, offsets from -201 to -400 show it and 0 to -200 hide it, since the half uses integer
     * division and the test is strict.
     */
    private void initAppBar() {
        mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) > (appBarLayout.getTotalScrollRange() / 2)) {
                    mToolbar.setVisibility(View.VISIBLE);
                }else{
                mToolbar.setVisibility(View.INVISIBLE);
                }
            });
    }

    /**
     * Only reached from a banner button, which is visible only when the list is non-empty, so the
     * presenter's get(0) always finds an element.
     */
    private void lookResource(List<BeanRecentStudy.LastStudyBean> beanList) {
        mPresenter.loadRes(beanList);
    }
    /**
     * The arguments are an empty Bundle, and nothing here reads them.
     */
    public static MoocFragment newInstance() {
        MoocFragment fragment = new MoocFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * onResume calls this each time, so the banner is requested again whenever the fragment comes
     * back.
     */
    @Override
    public void fetchData() {
        setCurrentPage(PageType.loading);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MoocPresenter();
    }

    @Override
    public void initView() {
        // The pager order and the title order must match index by index.
        List<Fragment> mFragments = new ArrayList<>(3);
        String[] specialTitles;
        // Role 0 gets three tabs with MyCrateCourseFragment in the middle; any other role gets
        // only the first and last of those.
        if (Constant.getRole() == 0){
            specialTitles = new String[]{"我的学习", "我的授课", "所有课程"};
            mFragments.add(MyCourseFragment.newInstance());
            mFragments.add(MyCrateCourseFragment.newInstance());
            mFragments.add(AllCourseFragment.newInstance());
        }else{
            specialTitles = new String[]{"我的学习", "所有课程"};
            mFragments.add(MyCourseFragment.newInstance());
            mFragments.add(AllCourseFragment.newInstance());
        }

        // The child fragment manager nests the tab fragments inside this fragment rather than the
        // activity.
        FixPagerAdapter adapter = new FixPagerAdapter(getChildFragmentManager());
        adapter.setFragments(mFragments);
        adapter.setTitles(specialTitles);
        mViewPager.setAdapter(adapter);
        /**
         * 设置TabLayout
         */
        mTabLayout.post(() -> TabLayoutUtil.setIndicator(mTabLayout, 25, 25));
        // Tabs are built from the pager's adapter, so the adapter is set first. The indicator call
        // above is posted to the message queue, so it runs after initView returns.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        initAppBar();
    }

    @Override
    public void loadResSuccess(BeanMoocRes beanRes, List<BeanRecentStudy.LastStudyBean> beanList) {
        // The resource's cell id comes from the first lastStudy entry, and its title comes from
        // the server reply.
        BeanResource beanResource = new BeanResource();
        beanResource.setCellId(beanList.get(0).getCellId());
        beanResource.setTitle(beanRes.getTitle());
        beanResource.setType(2);
        //获取课件的类型
        BeanMoocResDetail beanResDetail;
        // The detail comes from resUrl only when there is no rar list and resUrl has text. In that
        // case resUrl holds JSON that Gson maps to BeanMoocResDetail, and its urls go into the
        // resource. Any other reply falls back to a blank detail with a fixed category, and the
        // urls stay unset.
        if ((beanRes.getRarList() == null || beanRes.getRarList().size() <= 0) && !TextUtils.isEmpty(beanRes.getResUrl())){
            String url = beanRes.getResUrl();
            beanResDetail = new Gson().fromJson(url, BeanMoocResDetail.class);
            beanResource.setUrls(beanResDetail.getUrls());
        }else{
            beanResDetail = new BeanMoocResDetail();
            beanResDetail.setCategory("图文");
            beanRes.setCellId(beanList.get(0).getCellId());
        }

        beanResource.setStuStudyNewlyTime(beanRes.getCurrentTime());
        beanResource.setCategory(beanResDetail.getCategory());
        switch (beanResDetail.getCategory()) {
            default: {
                showMessage("暂不支持该课件类型，请从网页端观看");
            }
        }
    }

    @Override
    public void onRecentStudySuccess(List<BeanRecentStudy> list) {
        List<View> views = new ArrayList<>();
        // A null or empty reply still gives the banner one placeholder page, with the default
        // cover and a hidden button, so the banner never gets zero pages here.
        if (list == null || list.size() == 0){
            final View view = View.inflate(mContext, R.layout.mooc_item_header_view_pager, null);
            ViewHolder holder = new ViewHolder(view);
            holder.mTvConfirm.setVisibility(View.INVISIBLE);
            holder.mIvCover.setImageResource(R.drawable.default_coursecover);
            views.add(view);
        } else {
            // One banner page per recent course, in reply order, each with its own inflated layout
            // and holder.
            for (BeanRecentStudy recentStudy : list){
                final View view = View.inflate(mContext, R.layout.mooc_item_header_view_pager, null);
                ViewHolder holder = new ViewHolder(view);
                // A null lastStudy list throws here and is logged. The button is then hidden, but
                // the cover still loads below.
                try{
                    holder.mTvConfirm.setVisibility((recentStudy.getLastStudy().size() == 0) ? View.INVISIBLE: View.VISIBLE);
                    // The listener captures this course's lastStudy list and reads it again at
                    // click time.
                    holder.mTvConfirm.setOnClickListener(v -> {
                        lookResource(recentStudy.getLastStudy());
                    });

                }catch (NullPointerException exception){
                    exception.printStackTrace();
                    holder.mTvConfirm.setVisibility(View.INVISIBLE);
                }
                // Picasso loads the cover asynchronously into this page's image view, with
                // SimpleTarget as the load callback.
                Picasso.with(mContext)
                        .load(recentStudy.getCoverUrl())
                        .into(holder.mIvCover, new SimpleTarget(holder.mIvCover));
                views.add(view);
            }
        }
        // The whole page list replaces the banner's content in one call.
        mBannerGuideContent.setData(views);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    protected int setLayout() {
        return R.layout.mooc_fragment_mooc;
    }

    @Override
    public void setCurrentPage(PageType page) {
        // Only the loading page does any work. It asks the presenter for the recent-study list,
        // whose reply arrives in onRecentStudySuccess or showMessage.
        switch (page) {
            case loading: {
                mPresenter.getMyRecentStudyList();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Presenter errors and the notice from loadResSuccess both appear as a toast.
        showToast(message);
    }

    /**
     * Holds the two views of one banner page, bound in the constructor against that page's own
     * inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_confirm)
        TextView mTvConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
