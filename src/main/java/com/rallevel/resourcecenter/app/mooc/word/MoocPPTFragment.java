/*
 * Shows a converted document or a single image as a swipeable pager of page images, with one child
 * page fragment per image URL. A top control bar slides away after a ten-second countdown and
 * comes back on touch. initView builds the URL array in one of three ways: directly for the image
 * category, from a known page count, or after a presenter status lookup whose callback
 * getOfficeStatusSuccess rejoins the same initSrc-then-setData path. mCurrentIndex is one-based
 * and is shared by the page indicator, the page-picker popup and the pager listener, which also
 * raises the resource's studied-page count. A one-second ticker adds up seconds in mStudyTime,
 * which onResume resets and onStop reports before posting a directory refresh event.
 */
package com.rallevel.resourcecenter.app.mooc.word;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.mooc.video.MoocCourseWareDiscussFragment;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.rallevel.resourcecenter.app.zjy.word.OfficeFragment;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficeContract;
import com.rallevel.resourcecenter.app.zjy.word.StuOfficePresenter;
import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.rallevel.resourcecenter.widget.GalleryViewPager;
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MoocPPTFragment extends BaseMvpFragment<StuOfficePresenter> implements StuOfficeContract.View, OnTouchRelativeLayout.TouchEventListener, GalleryViewPager.TouchListener {
    public static final String TAG = "MoocPPTFragment";
    @BindView(R2.id.view_pager)
    GalleryViewPager mViewPager;
    @BindView(R2.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R2.id.tvOfficeTitle)
    TextView mTvOfficeTitle;
    @BindView(R2.id.im_cell_discussion)
    ImageView mImCellDiscussion;
    @BindView(R2.id.iv_download)
    ImageView mImDownload;
    @BindView(R2.id.rl_docConsol)
    OnTouchRelativeLayout mRlDocConsol;
    /**
     * One-based page number; pager positions are this value minus one, and the indicator shows it
     * as "current/total".
     */
    private int mCurrentIndex = 1;
    private BeanResource mZjyResource;
    public String[] mArrayImgSrc;
    /**
     * titleisShow starts true because the control bar is visible when the view appears; layoutHide
     * and layoutShow flip it, and onTouch reads it.
     */
    private boolean mShowAsLayout, titleisShow = true;
    private DownloadUtils mDownloadUtil;
    private Disposable mCountDownControl;
    /**
     * Seconds counted by the ticker in initView; onResume sets it back to zero, so each onStop
     * reports only the time since the last resume.
     */
    private long mStudyTime = 0;
    private String mCourseOpenId;


    /**
     * The popup passes a zero-based page, and a page out of range or equal to the current one is
     * ignored. For type 1 resources a jump may reach one page past the furthest studied page: with
     * stuCellPicCount 3, zero-based page 3 (page 4) is allowed, but page 4 (page 5) is refused
     * with a message.
     */
    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = new PopupSelectPage.ISelectedPageCallback() {
        @Override
        public void selectedPage(int page) {
            if (page < mArrayImgSrc.length && page != mCurrentIndex - 1) {
                if (1 == mZjyResource.getType()) {
                    if (page <= mZjyResource.getStuCellPicCount()) {
                        mViewPager.setCurrentItem(page);
                    } else {
                        showMessage("未学习的课件页码，禁止直接跳转");
                    }
                } else {
                    mViewPager.setCurrentItem(page);
                }
            }
        }
    };


    /**
     * Starts a ten-step countdown bound to view destruction; doOnSubscribe stores its Disposable
     * so layoutHide can cancel it, and when the countdown emits 0 the bar hides.
     */
    private void countDownTime() {
        RxCountDown.countdown(10).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(mCountDownControl -> MoocPPTFragment.this.mCountDownControl = mCountDownControl)
                .subscribe(integer -> {
                    if (integer == 0) {
                        layoutHide();
                    }
                });
    }


    /**
     * Builds one URL per page from a template: it prefers preview_oss_gen, falls back to preview,
     * appends "/[place].png" and substitutes the one-based page number. Example: base B and page 3
     * give B/1.png, B/2.png and B/3.png; page 0 gives an empty array.
     */
    private void initSrc(int page) {
        mArrayImgSrc = new String[page];
        String url;
        url = TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_gen()) ?
                mZjyResource.getUrls().getPreview() + "/[place].png" :
                mZjyResource.getUrls().getPreview_oss_gen() + "/[place].png";
        for (int i = 0; i < page; i++) {
            mArrayImgSrc[i] = url.replace("[place]", "" + (i + 1));
        }
    }

    /**
     * The bundle keys written here must match the ones onCreate reads back.
     */
    public static MoocPPTFragment newInstance(BeanResource resource, String courseId, String openClassId, boolean showAsLayout) {
        MoocPPTFragment fragment = new MoocPPTFragment();
        Bundle args = new Bundle();
        args.putParcelable(BeanResource.TAG, resource);
        args.putString("ykt_course_open_id", courseId);
        args.putString("ykt_open_class_id", openClassId);
        args.putBoolean("ykt_video_show_answer_layout", showAsLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StuOfficePresenter();
    }


    /**
     * Static, so it keeps no reference to the fragment; it creates a fresh OfficeFragment per
     * position and hands it that page's image URL.
     */
    private static class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private String[] mArrayImgSrc;

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        public void setArrayImgSrc(String[] arrayImgSrc) {
            mArrayImgSrc = arrayImgSrc;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = new OfficeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ykt_img_url", mArrayImgSrc[position]);
            f.setArguments(bundle);
            return f;
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a
         * new URL array replaces all shown pages instead of leaving stale ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The count stays 0 until setArrayImgSrc supplies the URLs.
            return mArrayImgSrc == null ? 0 : mArrayImgSrc.length;
        }


        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            return object;
        }
    }


    /**
     * The study-time ticker waits ten seconds before its first tick and then adds one per second
     * until the view is destroyed. After that, the URL array is built on one of three paths, and
     * setData runs only once it exists.
     */
    @Override
    public void initView() {
        //累计学习时长（秒）
        Observable.interval(10, 1, TimeUnit.SECONDS).take(Integer.MAX_VALUE).compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(this, new ObserverOnNext<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        mStudyTime++;
                    }
                }));
        mTvOfficeTitle.setText(mZjyResource.getTitle());
        mRlDocConsol.setOnTouchEventListener(this);
        mViewPager.setTouchListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to mCurrentIndex and only ever raises the
                // resource's studied-page count. For example, selecting position 5 with a count of
                // 4 sets the count to 6.
                mCurrentIndex = position + 1;
                mTvPercentage.setText(mCurrentIndex + "/" + mArrayImgSrc.length);
                if (mCurrentIndex > mZjyResource.getStuCellPicCount()) {
                    mZjyResource.setStuCellPicCount(mCurrentIndex);
                }
            }
        });

        // An image resource is a single page; the original OSS preview is preferred over the plain
        // preview.
        if ("img".equals(mZjyResource.getCategory())) {
            if (!TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_ori())) {
                mArrayImgSrc = new String[]{mZjyResource.getUrls().getPreview_oss_ori()};
            } else {
                mArrayImgSrc = new String[]{mZjyResource.getUrls().getPreview()};
            }
            setData();
        } else {
            // When the page count is missing, the null args raise a NullPointerException that is
            // caught here. The status URL is then cut before its first "status" (for example
            // "base/status/x" becomes "base/"), and the presenter's answer arrives in
            // getOfficeStatusSuccess.
            try {
                int page = mZjyResource.getArgs().getPage_count();
                initSrc(page);
                setData();
            } catch (NullPointerException e) {
                // 无页数信息时先查询文档转换状态
                String url = mZjyResource.getUrls().getStatus().split("status")[0];
                mPresenter.getOfficeStatus(url);
            }
        }

        mImCellDiscussion.setVisibility(View.VISIBLE);
        // The download helper is created only when downloading is allowed; otherwise it stays
        // null, which the click handler and onDestroyView check.
        if (!mZjyResource.isAllowDownLoad()) {
            mImDownload.setVisibility(View.INVISIBLE);
        } else {
            mImDownload.setVisibility(View.VISIBLE);
            mDownloadUtil = new DownloadUtils(mContext, mZjyResource);
        }
    }

    /**
     * Slides the bar up by its own height over 500 ms and cancels any pending countdown. The null
     * check covers calls after the binding has cleared the view.
     */
    @Override
    public void layoutHide() {
        if (mRlDocConsol != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y,
                    0, -mRlDocConsol.getHeight());
            animator.setDuration(500);
            animator.start();
            titleisShow = false;
            if (null != mCountDownControl && !mCountDownControl.isDisposed()) {
                mCountDownControl.dispose();
            }
        }
    }

    /**
     * Reverses the hide animation and restarts the countdown, so the bar hides again ten seconds
     * after each show.
     */
    @Override
    public void layoutShow() {
        if (mRlDocConsol != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y,
                    -mRlDocConsol.getHeight(), 0);
            animator.setDuration(500);
            animator.start();
            titleisShow = true;
            countDownTime();
        }
    }

    /**
     * A type 1 resource resumes at its newest studied page when that number is positive. For
     * example, 4 shows "4/N" and selects pager position 3. Each call installs a new adapter and
     * starts the countdown.
     */
    private void setData() {
        if (1 == mZjyResource.getType()) {
            if (mZjyResource.getStuStudyNewlyPicNum() > 0)
                mCurrentIndex = mZjyResource.getStuStudyNewlyPicNum();
        }
        mTvPercentage.setText(mCurrentIndex + "/" + mArrayImgSrc.length);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        adapter.setArrayImgSrc(mArrayImgSrc);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentIndex - 1);
        countDownTime();
    }

    /**
     * Rejoins the same path initView takes when the page count is known up front.
     */
    @Override
    public void getOfficeStatusSuccess(BeanOfficeStatus bean) {
        int page = bean.getArgs().getPage_count();
        initSrc(page);
        setData();
    }

    @Override
    protected int setLayout() {
        return R.layout.res_fragment_office;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mZjyResource = bundle.getParcelable(BeanResource.TAG);
            // The answer-layout flag defaults to true when the argument is absent.
            mShowAsLayout = bundle.getBoolean("ykt_video_show_answer_layout", true);
            mCourseOpenId = bundle.getString("ykt_course_open_id");
        }

    }


    /**
     * Called for touches on both the control bar and the pager; it acts only while the bar is
     * hidden, so repeated touches don't restart the animation.
     */
    @Override
    public void onTouch() {
        if (!titleisShow) layoutShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mViewPager = null;

    }


    @Override
    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mStudyTime = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDownloadUtil != null) mDownloadUtil.destroy();
    }

    /**
     * A finished resource reports the seconds through computatLearningTimeLong with its module id;
     * an unfinished one goes through updateMoocStudyTime. Either way, an event keyed
     * "ykt_refresh_directory_list" is then posted on the default EventBus.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mZjyResource.isFinish()) {
            PushPresenter.computatLearningTimeLong(mCourseOpenId, mZjyResource.getCellId(), mStudyTime, mZjyResource.getModuleId());
        } else {
            PushPresenter.updateMoocStudyTime(mCourseOpenId, mZjyResource.getCellId(), mStudyTime, 0);
        }
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_refresh_directory_list");
        EventBus.getDefault().post(event);
    }


    /**
     * Views are told apart by id; every id not matched earlier, which in the bound set is only
     * iv_download, falls to the download branch.
     */
    @OnClick({R2.id.img_back, R2.id.tv_percentage, R2.id.im_cell_discussion, R2.id.iv_download})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            ((Activity) mContext).onBackPressed();
        } else if (id == R.id.tv_percentage) {
            // Quick page jumps are blocked for a type 1 resource with no studied pages. The popup
            // opens only when there is more than one page and is placed 20 px left of the
            // indicator, just below the control bar.
            if (1 == mZjyResource.getType() && mZjyResource.getStuCellPicCount() <= 0) {
                showMessage("未学习的课件禁止快速跳页！");
                return;
            }
            if (mArrayImgSrc != null && mArrayImgSrc.length > 1) {
                new PopupSelectPage(mContext, mArrayImgSrc.length, mCurrentIndex, selectedPageCallback).showAtLocation(view,
                        Gravity.NO_GRAVITY, view.getLeft() - 20, mRlDocConsol.getHeight());
            }
        } else if (id == R.id.im_cell_discussion) {
            // Without a course open id there is nothing to open, so a message is shown instead of
            // the discussion screen.
            if (TextUtils.isEmpty(mCourseOpenId)) {
                showMessage("暂无讨论区");
                return;
            }
            Bundle args = new Bundle();
            args.putString("ykt_course_open_id", mCourseOpenId);
            args.putString("ykt_cell_id", mZjyResource.getCellId());
            startContainerActivity(MoocCourseWareDiscussFragment.class.getCanonicalName(), args);

        } else {
            if (mDownloadUtil != null) mDownloadUtil.download();
        }
    }

}
