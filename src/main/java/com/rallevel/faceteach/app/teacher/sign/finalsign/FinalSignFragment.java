/*
 * Shows the result of one sign-in session as two tabs, not signed in and signed in, each a
 * FinalSignDetailFragment page. Arguments read in onCreate feed both the child pages and the
 * presenter request, and the request's answer rewrites the tab titles with counts. A refresh
 * MessageEvent sets the loading page, which issues that request. A toolbar button opens the
 * statistics screen, and up/down buttons send page commands through ScreenManager.
 */
package com.rallevel.faceteach.app.teacher.sign.finalsign;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.teacher.sign.bean.BeanStuSignInfoBase;
import com.rallevel.faceteach.app.teacher.sign.finalsign.finalsigndeatial.FinalSignDetailFragment;
import com.rallevel.faceteach.app.teacher.sign.signstatis.SignStatisticsFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.compentservice.utils.TabLayoutUtil;
import com.seltavex.libraryframework.adapter.FixPagerAdapter;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import java.util.ArrayList;
import java.util.List;

public class FinalSignFragment extends BaseMvpFragment<FinalSignPresenter> implements
        FinalSignContract.View {

    public static final String TAG = "FinalSignFragment";
    @BindView(R.id.tab_face_layout)
    TabLayout mTabFaceLayout;
    @BindView(R.id.fragment_view_pager)
    ViewPager mFragmentViewPager;
    private String mSignId;
    private BeanZjyFaceTeachBase.BeanZjyFaceTeach mBeanZjyFaceTeach;
    @BindView(R.id.ll_control)
    LinearLayout mLlControl;


    /**
     * Packs the session bean under its own TAG key and the sign id under "SignId"; onCreate reads
     * them back with the same keys.
     */
    public static FinalSignFragment newInstance(
            BeanZjyFaceTeachBase.BeanZjyFaceTeach bean, String signId) {


        FinalSignFragment fragment = new FinalSignFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, bean);
        bundle.putString("SignId", signId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void getCheckStuInfoSuccess(BeanStuSignInfoBase bean) {
        try {
            mTabFaceLayout.getTabAt(1)
                    .setText("已签到( " + bean.getCheckedCount() + " )");
            mTabFaceLayout.getTabAt(0)
                    .setText("未签到( " + bean.getUnCheckedCount() + " )");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new FinalSignPresenter();
    }

    @Override
    public void initTopView(View rootView) {
        super.initTopView(rootView);
        mToolbarTitle.setText("签到结果");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("统计");
        mRightButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The statistics screen gets the sign id under lowercase signId, not the SignId key
            // this fragment reads its own arguments with.
            bundle.putString("signId", mSignId);
            bundle.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG,
                    mBeanZjyFaceTeach);
            startContainerActivity(SignStatisticsFragment.class.getCanonicalName(),
                    bundle);

        });
    }

    @Override
    public int setLayout() {
        return com.rallevel.faceteach.R.layout.faceteach_fragment_final_sgin;
    }

    @Override
    public void initView() {
        //新手指引模块
        initGuide();

        // The up/down control strip is shown only when ScreenUtil reports a connection at the time
        // initView runs.
        if (ScreenUtil.getInstance().isConnected()) {
            mLlControl.setVisibility(View.VISIBLE);
        } else {
            mLlControl.setVisibility(View.GONE);
        }

        List<Fragment> fragmentList = new ArrayList<>(2);
        String[] titleArr = new String[]{"未签到", "已签到"};
        int size = titleArr.length;
        for (int i = 0; i < size; i++) {
            // Page types start at 1: the first title, not signed in, gets type 1 and the second,
            // signed in, gets type 2; both pages share the same session bean and sign id.
            fragmentList.add(FinalSignDetailFragment.newInstance(i + 1,
                    mBeanZjyFaceTeach, mSignId));
        }
        FixPagerAdapter fixPagerAdapter = new FixPagerAdapter(getChildFragmentManager());
        fixPagerAdapter.setFragments(fragmentList);
        fixPagerAdapter.setTitles(titleArr);
        // Posted so the indicator width is set after the tab strip has been laid out, on a later
        // turn of the main message loop.
        mTabFaceLayout.post(() -> TabLayoutUtil.setIndicator(mTabFaceLayout, 55, 55));
        mFragmentViewPager.setAdapter(fixPagerAdapter);
        mTabFaceLayout.setupWithViewPager(mFragmentViewPager);
        mTabFaceLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    //引导页
    private void initGuide() {
        // The label keeps the guide from appearing again once it has been shown.
        NewbieGuide.with(this)
                .alwaysShow(false)//总是显示，调试时可以打开
                .setLabel("Sign")//防止重复，建议设置唯一标识
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_hint_common)
                        .setOnLayoutInflatedListener((view) -> {
                            // The hint tells the teacher that a long press on a student's avatar
                            // or name opens batch scoring.
                            TextView textView = view.findViewById(R.id.textView);
                            textView.setText("长按学生的头像或姓名，即可进入批量评分界面");
                        })
                )
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read here because initView and setCurrentPage use mSignId and
        // mBeanZjyFaceTeach; without arguments both stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBeanZjyFaceTeach = bundle.getParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG);
            mSignId = bundle.getString("SignId");
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ScreenManager.closeResource();
    }

    @OnClick({R.id.up, R.id.down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up:
                ScreenManager.upOrDown("pageUp");
                break;
            case R.id.down:
                ScreenManager.upOrDown("pageDown");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only the refresh key reloads; other events are left to the base class.
        if ("ykt_refresh_face_teach_sign".equals(event.getKey())) {
            //刷新
            setCurrentPage(PageType.loading);
        }


    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:

                // Any other page type is ignored; loading issues a new request using the session
                // bean's id as the open-class id.
                mPresenter.getCheckStuInfo(mSignId, mBeanZjyFaceTeach.getId());
                break;
            default:

                break;
        }

    }
}
