/*
 * Shows a converted document or an image as a swipeable gallery of page images and reports a
 * student's reading progress. initView builds page URLs from the page count on the resource. When
 * that count is missing, the URLs are built once the presenter delivers the conversion status to
 * getOfficeStatusSuccess. Both paths end in setData, which fills the pager and starts the
 * auto-hide countdown for the top control bar. Page changes track the current 1-based page and the
 * furthest page reached, and a timer counts viewing seconds; onStop pushes these values to
 * PushPresenter.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.animation.ObjectAnimator;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.prinono.widget.other.OnTouchRelativeLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.zjy.BeanPush;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.rallevel.app_zjy.bean.BeanOfficeStatus;
import com.rallevel.resourcecenter.widget.GalleryViewPager;
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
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
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StuOfficeFragment extends BaseMvpFragment<StuOfficePresenter> implements StuOfficeContract.View, OnTouchRelativeLayout.TouchEventListener,
        GalleryViewPager.TouchListener {

    public static final String TAG = "MoocPPTFragment";

    @BindView(R2.id.im_cell_discussion)
    ImageView mImCellDiscussion;
    @BindView(R2.id.iv_download)
    ImageView mImDownload;
    @BindView(R2.id.view_pager)
    GalleryViewPager mViewPager;
    @BindView(R2.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R2.id.rl_docConsol)
    OnTouchRelativeLayout mRlDocConsol;
    @BindView(R2.id.tv_office_title)
    TextView mTvOfficeTitle;

    /**
     * Page image URLs in page order, where index i holds page i+1; null until initSrc or the image
     * branch of initView runs.
     */
    public String[] mArrayImgSrc;
    private boolean mShowAsLayout;
    /**
     * 1-based number of the page on screen; the pager is 0-based, so conversions subtract or add
     * one.
     */
    private int mCurrentIndex = 1;
    private BeanResource mZjyResource;
    private String mCourseOpenId;
    private String mOpenClassId;
    /**
     * Subscription of the running auto-hide countdown, kept so layoutHide can cancel it.
     */
    private Disposable mCountDownControl;
    /**
     * Created only for role 1 viewing a type-1 resource; onStop reports progress only when this
     * exists.
     */
    private BeanPush mBeanPush;
    private DownloadUtils mDownloadUtil;
    /**
     * True while the control bar is on screen, so onTouch does not replay the show animation.
     */
    private boolean titleisShow = true;
    private void countDownTime() {
        // When the countdown emits 0 the bar slides away; the subscription ends when the view is
        // destroyed, at the latest.
        RxCountDown.countdown(10)
                .compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mCountDownControl = disposable;
                    }
                }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer aLong) throws Exception {
                if (aLong == 0) layoutHide();
            }
        });

    }

    private void initHintView() {
        // Called only when the fragment is built to show the activity layout, and shown on every
        // open because alwaysShow is set.
        NewbieGuide.with(this)
                .alwaysShow(true)
                .setLabel("PPT_STU")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_hint_common)
                        .setOnLayoutInflatedListener(view1 -> {
                            ((TextView) view1.findViewById(R.id.textView))
                                    .setText("点击左上角页码，跳转到最后一页，在退出即可计入进度\n——by sam.阿青");
                        }))
                .show();
    }


    /**
     * Seconds of viewing counted by the timer in initView; onResume resets it to 0 before each
     * visible period.
     */
    private long mStudyTime = 9L;

    private void initSrc(int totalPage) {
        mArrayImgSrc = new String[totalPage];
        // Prefers preview_oss_gen when it is non-empty, else preview; for example, totalPage 3
        // with base B gives B/1.png, B/2.png and B/3.png.
        String formatStr = TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_gen()) ? (mZjyResource.getUrls().getPreview() + "/[place].png")
                : (mZjyResource.getUrls().getPreview_oss_gen() + "/[place].png");
        for (int i = 0; i < totalPage; i++) {
            mArrayImgSrc[i] = formatStr.replace("[place]", (i + 1) + "");
        }
    }

    /**
     * The argument keys must match those read back in onCreate.
     */
    public static StuOfficeFragment newInstance(BeanResource beanResource, String courseOpenId, String openClassId, boolean isShowAsLayout) {
        Bundle args = new Bundle();
        StuOfficeFragment fragment = new StuOfficeFragment();
        args.putParcelable(BeanResource.TAG, beanResource);
        args.putString("ykt_course_open_id", courseOpenId);
        args.putString("ykt_open_class_id", openClassId);
        args.putBoolean("ykt_video_show_answer_layout", isShowAsLayout);
        fragment.setArguments(args);
        return fragment;
    }

    private static class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private String[] mArrayImgSrc;

        public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // An adapter without an array yet reports zero pages instead of failing.
            return mArrayImgSrc == null ? 0 : mArrayImgSrc.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page fragment after
            // notifyDataSetChanged, so a new URL array is fully shown.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a fresh OfficeFragment that receives its single image URL through its
            // arguments.
            Fragment fragment = new OfficeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ykt_img_url", mArrayImgSrc[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        public void setArrayImgSrc(String[] arrayImgSrc) {
            mArrayImgSrc = arrayImgSrc;
            notifyDataSetChanged();
        }
    }

    private void setData() {
        // For a type-1 resource with a saved last page, viewing resumes there: saved page 5 of 12
        // shows the label 5/12 and pager item 4.
        if (1 == mZjyResource.getType() && mZjyResource.getStuStudyNewlyPicNum() > 0)
            mCurrentIndex = mZjyResource.getStuStudyNewlyPicNum();
        mTvPercentage.setText(mCurrentIndex + "/" + mArrayImgSrc.length);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        adapter.setArrayImgSrc(mArrayImgSrc);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(mCurrentIndex - 1);
        countDownTime();
    }


    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = new PopupSelectPage.ISelectedPageCallback() {
        @Override
        public void selectedPage(int selectedIndex) {
            // selectedIndex is 0-based; picks outside the array and picks of the current page are
            // ignored.
            if (selectedIndex < mArrayImgSrc.length && selectedIndex != mCurrentIndex - 1) {
                // For a type-1 resource, pages at or beyond the furthest page reached are blocked:
                // with a count of 3, indices 0 to 2 open and index 3 shows the message.
                if (1 == mZjyResource.getType() && selectedIndex >= mZjyResource.getStuCellPicCount())
                    showMessage("未学习的课件页码，禁止直接跳转");
                else
                    mViewPager.setCurrentItem(selectedIndex);
            }
        }
    };

    @Override
    public void getOfficeStatusSuccess(BeanOfficeStatus data) {
        // The URLs must be built before setData, which reads mArrayImgSrc.length.
        initSrc(data.getArgs().getPage_count());
        // kept on the resource, as its own args would carry it (onStop reads it there)
        mZjyResource.setArgs(new BeanResource.ArgsBean());
        mZjyResource.getArgs().setPage_count(data.getArgs().getPage_count());
        setData();
        if (mZjyResource.getIsNeedUpdate() == 1) {
            // The update string ends with the page count, so a 12-page document sends zjy,0,12.
            String data1 = "zjy,0," + data.getArgs().getPage_count();
            PushPresenter.updateDataByCell(mZjyResource.getCellId(), data1);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new StuOfficePresenter();
    }

    @Override
    public void initView() {
        // 每秒累计一次学习时长
        Observable.interval(10, 1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<Long>(this, new ObserverOnNext<Long>() {
                    @Override
                    public void onNext(Long t) {
                        mStudyTime++;
                    }
                }));
        if (GlobalVariables.getRole() == 1 && 1 == mZjyResource.getType())
        {
            mBeanPush = new BeanPush(
                    mCourseOpenId,
                    mOpenClassId,
                    mZjyResource.getCellId(),
                    mZjyResource.getCellLogId(),
                    mZjyResource.getStuCellPicCount(),
                    mZjyResource.getStuStudyNewlyPicNum(),
                    mZjyResource.getToken());
        }
        //课件名称
        mTvOfficeTitle.setText(mZjyResource.getTitle());
        mRlDocConsol.setOnTouchEventListener(this);
        mViewPager.setTouchListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based pager position to the 1-based page number, and raises the
                // furthest-page count on the resource when it is passed, so that count only grows
                // here.
                mCurrentIndex = position + 1;
                mTvPercentage.setText(mCurrentIndex + "/" + mArrayImgSrc.length);
                if (mCurrentIndex > mZjyResource.getStuCellPicCount())
                    mZjyResource.setStuCellPicCount(mCurrentIndex);
            }
        });
        // Image resources have a single page, preferring preview_oss_ori when it is non-empty.
        if ("图片".equals(mZjyResource.getCategory()) || "img".equals(mZjyResource.getCategory())) {
            if (!TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_ori()))
                mArrayImgSrc = new String[]{mZjyResource.getUrls().getPreview_oss_ori()};
            else
                mArrayImgSrc = new String[]{mZjyResource.getUrls().getPreview()};
            setData();
        } else {
            try {
                // A null anywhere along this chain throws a NullPointerException, which sends
                // control to the status query; the pager is then filled in getOfficeStatusSuccess.
                initSrc(mZjyResource.getArgs().getPage_count());
                setData();
            } catch (NullPointerException e) {
                // 页数未知时先查询转换状态
                String status = mZjyResource.getUrls().getStatus().split("status")[0];
                mPresenter.getOfficeStatus(status);
            }
        }

        //如果需要添加教学活动
        if (mShowAsLayout) {
            mImCellDiscussion.setVisibility(View.VISIBLE);
            initHintView();
        }
        //如果不允许下载
        if (!mZjyResource.isAllowDownLoad()) {
            mImDownload.setVisibility(View.INVISIBLE);
        } else {
            mImDownload.setVisibility(View.VISIBLE);
            mDownloadUtil = new DownloadUtils(mContext, mZjyResource);
        }
    }


    @OnClick({R2.id.tv_percentage, R2.id.im_cell_discussion, R2.id.img_back, R2.id.iv_download})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            getActivity().onBackPressed();
        } else if (id == R.id.tv_percentage) {
            // A type-1 resource with no page reached cannot open the page picker, and a one-page
            // document never shows it.
            if (1 == mZjyResource.getType() && mZjyResource.getStuCellPicCount() <= 0) {
                showMessage("未学习的课件禁止快速跳页！");
            } else if (mArrayImgSrc != null && mArrayImgSrc.length > 1) {
                PopupSelectPage popupSelectPage = new PopupSelectPage(mContext, mArrayImgSrc.length,
                        mCurrentIndex, selectedPageCallback);
                // The picker is placed 20 pixels left of the page label, at a vertical offset
                // equal to the control bar's height.
                popupSelectPage.showAtLocation(view, Gravity.NO_GRAVITY,
                        view.getLeft() - 20, mRlDocConsol.getHeight());
            }
        } else if (id == R.id.im_cell_discussion) {
            //教学活动
            Bundle args = new Bundle();
            args.putString("ykt_cell_id", mZjyResource.getCellId());
            args.putString("ykt_course_open_id", mCourseOpenId);
            args.putString("ykt_open_class_id", mOpenClassId);
            startContainerActivity(ZjyCourseWareDiscussFragment.class.getCanonicalName(), args);
        } else if (id == R.id.iv_download) {
            if (mDownloadUtil != null) {
                mDownloadUtil.download();
            }
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.res_fragment_office;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mZjyResource = arguments.getParcelable(BeanResource.TAG);
            // The layout flag defaults to true when it is absent from the arguments.
            mShowAsLayout = arguments.getBoolean("ykt_video_show_answer_layout", true);
            mCourseOpenId = arguments.getString("ykt_course_open_id");
            mOpenClassId = arguments.getString("ykt_open_class_id");
        }
    }

    @Override
    public void onTouch() {
        // A touch brings the bar back only when it is hidden, and layoutShow restarts the
        // countdown.
        if (titleisShow==false)   layoutShow();
    }

    @Override
    public void layoutHide() {
        if (mRlDocConsol != null) {
            // Slides the bar up by its own height over 500 ms, then cancels any pending countdown
            // so it cannot fire while the bar is hidden.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, "translationY", 0, -mRlDocConsol.getHeight());
            animator.setDuration(500);
            animator.start();
            titleisShow = false;
            if (mCountDownControl != null && !mCountDownControl.isDisposed()) {
                mCountDownControl.dispose();
            }
        }
    }

    @Override
    public void layoutShow() {
        if (mRlDocConsol != null) {
            // Reverses the hide animation and restarts the countdown, so the bar hides again after
            // a period without touches.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, "translationY", -mRlDocConsol.getHeight(), 0);
            animator.setDuration(500);
            animator.start();
            titleisShow = true;
            countDownTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each report from onStop covers viewing time since the latest resume, because the timer
        // keeps counting through pauses.
        mStudyTime = 0L;
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mStudyTime>=0)
        {
            if(mBeanPush!=null)
            {
                // Sends the furthest page reached, the seconds viewed, and the current 1-based
                // page as the newest page studied.
                mBeanPush.setStuCellPicCount(mZjyResource.getStuCellPicCount());
                mBeanPush.setStuCellViewTime(mStudyTime);
                mBeanPush.setStuStudyNewlyPicNum(mCurrentIndex);
                PushPresenter.stuProcessCellLog(mBeanPush);
            }
            // A directory list refresh is requested once the furthest page reached is at least the
            // page count, known only once the document is converted.
            if (mZjyResource.getArgs() != null && mZjyResource.getStuCellPicCount() >= mZjyResource.getArgs().getPage_count()) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setKey("ykt_refresh_directory_list");
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mDownloadUtil exists only when downloads are allowed, so it is released only in that
        // case.
        if(mDownloadUtil!=null)
        {
            mDownloadUtil.destroy();
        }
    }
}
