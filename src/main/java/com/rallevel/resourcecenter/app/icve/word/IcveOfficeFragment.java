/*
 * Shows a course resource as a swipeable series of page images with a "current/total" counter and
 * a header bar that hides itself. The page count comes from the resource's own args when present.
 * If those args are missing, the presenter is asked for the office status, and
 * getOfficeStatusSuccess then builds the same page list. initSrc must fill mArrayImgSrc before
 * setData reads it. The header slides away when a 10-step countdown ends and slides back on touch,
 * which restarts the countdown. On stop, a duration update is sent and a refresh event is posted.
 */
package com.rallevel.resourcecenter.app.icve.word;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.resourcecenter.app.zjy.word.OfficeFragment;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeContract;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficePresenter;
import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.rallevel.resourcecenter.widget.GalleryViewPager;
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class IcveOfficeFragment extends BaseMvpFragment<StuOfficePresenter> implements StuOfficeContract.View, OnTouchRelativeLayout.TouchEventListener, GalleryViewPager.TouchListener {

    @BindView(R.id.view_pager)
    GalleryViewPager mViewPager;

    @BindView(R.id.tv_percentage)
    TextView mTvPercentage;

    @BindView(R.id.tvOfficeTitle)			//标题
            TextView mTvOfficeTitle;

    @BindView(R.id.rl_docConsol)			//头部
    OnTouchRelativeLayout mRlDocConsol;

    /**
     * 倒计时
     */
    private Disposable mCountDownControl;

    private BeanResource mZjyResource;
    public static final String TAG = "IcveOfficeFragment";

    /**
     * 图片地址的数组
     */
    public String[] mArrayImgSrc;

    /**
     * 当前页面的索引
     */
    private int mCurrentIndex = 1;

    /**
     * title状态
     */
    private boolean titleisShow = true;

    @Override
    public void getOfficeStatusSuccess(final BeanOfficeStatus mBeanOfficeStatus) {
        // Same path as the document branch of initView, except that the page count comes from the
        // status reply; initSrc must run first because setData reads the array length.
        initSrc(mBeanOfficeStatus.getArgs().getPage_count());
        setData();
    }

    private static class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private String[] mArrayImgSrc;

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports 0 pages until setArrayImgSrc supplies an array, so an empty pager is valid.
            return mArrayImgSrc == null ? 0 : mArrayImgSrc.length;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = new OfficeFragment();
            // Each page fragment gets only its image URL, under the key "ykt_img_url".
            bundle.putString("ykt_img_url", mArrayImgSrc[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate every page on
            // notifyDataSetChanged, so a replaced URL array is always shown fresh.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            return object;
        }

        public void setArrayImgSrc(String[] mArrayImgSrc) {
            this.mArrayImgSrc = mArrayImgSrc;
            notifyDataSetChanged();
        }
    }

    /**
     * 初始化图片地址
     *
     * @param count
     */
    private void initSrc(int count) {
        mArrayImgSrc = new String[count];
        String url_oss_gen = mZjyResource.getUrls().getPreview_oss_gen();
        // Uses preview_oss_gen when it is non-empty, otherwise preview, and appends a
        // "/[place].png" pattern; for example, count 3 on base "a/doc" gives "a/doc/1.png",
        // "a/doc/2.png" and "a/doc/3.png".
        String path = TextUtils.isEmpty(url_oss_gen) ? mZjyResource.getUrls().getPreview() + "/[place].png" :
                mZjyResource.getUrls().getPreview_oss_gen() + "/[place].png";
        // 图片编号从1开始
        for (int i = 0; i < count; i++) {
            mArrayImgSrc[i] = path.replace("[place]", (i + 1) + "");
        }
    }

    /**
     * 获取实例
     *
     * @return IcveOfficeFragment
     */
    public static IcveOfficeFragment newInstance(BeanResource zjyResource) {

        IcveOfficeFragment fragment = new IcveOfficeFragment();
        Bundle bundle = new Bundle();
        // Stored under BeanResource.TAG so that onCreate can read it back into mZjyResource before
        // initView needs it.
        bundle.putParcelable(BeanResource.TAG, zjyResource);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setData() {
        // mCurrentIndex is 1-based, so it is shown as is and lowered by one for setCurrentItem;
        // with 0 pages the counter reads "1/0".
        mTvPercentage.setText(mCurrentIndex + "/" + mArrayImgSrc.length);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        adapter.setArrayImgSrc(mArrayImgSrc);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentIndex - 1);
        // Each call builds a new adapter, which drops any earlier pages, and starts the header
        // countdown.
        countDownTime();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StuOfficePresenter();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.resourcecenter.R.layout.res_fragment_office;
    }

    @Override
    public void initView() {
        //设置标题
        mTvOfficeTitle.setText(mZjyResource.getTitle());

        mRlDocConsol.setOnTouchEventListener(this);

        mViewPager.setTouchListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position + 1;
                mTvPercentage.setText(mCurrentIndex + "/" + mArrayImgSrc.length);
                // The resource remembers the highest page the student reached, so moving back
                // never lowers it.
                if (mCurrentIndex > mZjyResource.getStuCellPicCount()) {
                    mZjyResource.setStuCellPicCount(mCurrentIndex);
                }
            }
        });

        // An image resource is a single page, and the oss_ori URL is preferred over the plain
        // preview URL.
        if ("img".equals(mZjyResource.getCategory())) {        //图片类型
            if (!TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_ori())) {
                mArrayImgSrc = new String[]{mZjyResource.getUrls().getPreview_oss_ori()};
            } else {
                mArrayImgSrc = new String[]{mZjyResource.getUrls().getPreview()};
            }
            setData();
        } else {	//文档类型
            // A missing args object surfaces here as a NullPointerException, which switches to the
            // status request.
            try {
                int count = mZjyResource.getArgs().getPage_count();
                initSrc(count);
                setData();
            } catch (NullPointerException e) {

                // The base URL is the text before the first "status"; for example, "a/doc/status"
                // gives "a/doc/".
                String baseUrl = mZjyResource.getUrls().getStatus().split("status")[0];
                mPresenter.getOfficeStatus(baseUrl);
            }
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            default:
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_percentage})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.rallevel.resourcecenter.R.id.img_back) {
            ((Activity) mContext).onBackPressed();
        } else if (id == com.rallevel.resourcecenter.R.id.tv_percentage) {                    //显示当前页数

            // The page picker opens only for more than one page, 20 px left of the counter and
            // just below the header.
            if (mArrayImgSrc != null && mArrayImgSrc.length > 1) {

                PopupSelectPage popupSelectPage = new PopupSelectPage(mContext, mArrayImgSrc.length,
                        mCurrentIndex, selectedPageCallback);
                popupSelectPage.showAtLocation(view, Gravity.NO_GRAVITY, view.getLeft() - 20, mRlDocConsol.getHeight());
            }

        }
    }

    /**
     * 跳转选中页
     */
    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = new PopupSelectPage.ISelectedPageCallback() {
        @Override
        public void selectedPage(int page) {
            // The callback's page is 0-based; out-of-range pages and the current page
            // (mCurrentIndex - 1) are ignored.
            if (page < mArrayImgSrc.length && page != mCurrentIndex - 1)
                mViewPager.setCurrentItem(page);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            mZjyResource = bundle.getParcelable(BeanResource.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager = null;
    }

    /**
     * 隐藏头部
     */
    @Override
    public void layoutHide() {

        // After the views are unbound the header field is null, so a late countdown or touch does
        // nothing.
        if (null == mRlDocConsol) {
            return;
        }

        ObjectAnimator translationUp = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y,
                0, -mRlDocConsol.getHeight());
        translationUp.setDuration(500);
        translationUp.start();
        titleisShow = false;

        // Cancels the running countdown so it cannot fire another hide while the header is already
        // hidden.
        if (null != mCountDownControl && !mCountDownControl.isDisposed()) {
            mCountDownControl.dispose();
        }

    }

    /**
     * 显示头部
     */
    @Override
    public void layoutShow() {

        if (null == mRlDocConsol) {
            return;
        }

        ObjectAnimator translationDown = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y,
                -mRlDocConsol.getHeight(), 0);
        translationDown.setDuration(500);
        translationDown.start();
        titleisShow = true;
        // Every show restarts the countdown, so the header stays for one full countdown after the
        // last touch.
        countDownTime();
    }

    /**
     * 倒计时
     */
    private void countDownTime() {
        //倒计时结束时将title隐藏
        RxCountDown.countdown(10)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(mCountDownControl -> this.mCountDownControl = mCountDownControl)
                .subscribe(val -> {
                    // Only the value 0 hides the header. The subscription ends at DESTROY_VIEW,
                    // and its handle is kept so that layoutHide can cancel it.
                    if (val == 0) {
                        layoutHide();
                    }
                });
    }

    @Override
    public void onTouch() {
        // A touch brings the header back only if it is hidden, so repeated touches do not restart
        // the animation.
        if (!titleisShow)
            layoutShow();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The directory list is told to refresh under the key "ykt_refresh_directory_list" each
        // time the fragment stops.
        pushTime();
        MessageEvent mMessageEvent = new MessageEvent();
        mMessageEvent.setKey("ykt_refresh_directory_list");
        EventBus.getDefault().post(mMessageEvent);
    }

    private void pushTime( ) {

        // Sends the token, the cell id, the user id and a duration of 0. Failures are retried
        // through RetryWhenProcess, and both the result and the final error are ignored.
        RetrofitClient.getInstance()
                .create(ResHttpService.class)
                .updataDur(Constant.getToken(),mZjyResource.getCellId(),Constant.getUserId(),0L)
                .retryWhen(new RetryWhenProcess())
                .subscribe(new Consumer<BeanBase>() {

                    @Override
                    public void accept(@NonNull BeanBase simpleResult) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }
}
