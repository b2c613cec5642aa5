/*
 * Drives an H5 slide deck inside an X5 web view and tracks the student's place in it. Commands go
 * out through WebViewControl, and the callbacks of the JavascriptInterface registered as
 * H5Listenner bring values back. When the page finishes, a load poll starts; once the deck is
 * loaded it reports its total and current slide, and each report redraws the page counter on the
 * main thread. Prev and next first ask the page for its animation index and move only when that
 * reply arrives. A top bar revealed by a tap hides itself after a countdown, and a one-second
 * ticker counts viewing time.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinono.widget.other.OnTouchRelativeLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.zjy.BeanPush;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.rallevel.resourcecenter.widget.WebViewControl;
import com.rallevel.resourcecenter.widget.X5WebViewEx;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Student viewer for an H5 slide deck of a zjy course cell (the zjy twin of MoocPPTActivity): the
 * furthest slide, the current slide and the time on screen are reported through stuProcessCellLog
 * when the screen stops; the discussion button opens the cell discussion.
 */
public class StuH5PPTActivity extends BaseActivity implements OnTouchRelativeLayout.TouchEventListener {
    @BindView(R2.id.web_view)
    X5WebViewEx mWebView;
    @BindView(R2.id.webview_box)
    RelativeLayout mWebViewBox;
    @BindView(R2.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R2.id.iv_download)
    ImageView mIvDownload;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rl_docConsol)
    OnTouchRelativeLayout mRlDocConsol;
    @BindView(R2.id.im_discussion)
    ImageView mImDiscussion;

    /**
     * Created only when the resource allows download; the download button and onDestroy both check
     * it for null before use.
     */
    private DownloadUtils mDownloadUtil;
    private String mCourseOpenId, mOpenClassId;
    /**
     * Built in getIntentInfo; onStop fills in the current counts and time before sending it.
     */
    private BeanPush mBeanPush;
    /**
     * True while the top bar is on screen. It decides whether a touch on the web view reveals the
     * bar or passes through, and whether prev/next must hide the bar first.
     */
    private boolean isTitleShow = true;
    /**
     * Handle of the running auto-hide countdown, kept so layoutHide can stop it.
     */
    private Disposable mCountDownControl;
    private BeanResource mZjyResource;
    /**
     * Seconds counted by the ticker in initView; reset in onResume, so each onStop reports the
     * time since the last resume.
     */
    private long mStudyTime = 0;
    private boolean mShowAsLayout;
    /**
     * Created with the activity on the main thread, so runnables posted here from the bridge
     * update views on that thread.
     */
    private Handler mHandlerSetPercent = new Handler();
    private boolean isFirst = true;
    /**
     * Redraws the counter as "current / total" after every total or current-slide report. Example:
     * a type-1 cell with stored newest page 7 whose first run sees total 20 shows "7 / 20" and
     * jumps to slide 7.
     */
    private Runnable mRunnableSetPercent = new Runnable() {
        @Override
        public void run() {
            // While the total is 0, type 1 starts from the stored newest page instead of the page
            // the web reports. isFirst is cleared below, so later callbacks keep the web value.
            if (1 == mZjyResource.getType()) {
                //如果是第一次进入，而且已经学习到了一定页码，那么就直接显示到那一页
                if (mZjyResource.getStuStudyNewlyPicNum() > 0 && isFirst == true) {
                    mCurrentSlide = mZjyResource.getStuStudyNewlyPicNum();
                }
            }
            mTvPercentage.setText(mCurrentSlide + " / " + mTotalSlides);

            // Page 1 is the default and needs no jump. isFirst is cleared by the first run that
            // knows the total.
            if (isFirst && mCurrentSlide > 1 && mCurrentSlide <= mTotalSlides) {
                // toPage also requests the current slide, and by the time that reply runs this
                // again, isFirst is already false.
                toPage(mCurrentSlide);
            }
            if (mTotalSlides > 0) {
                isFirst = false;
            }
        }
    };
    /**
     * 0 until the page reports its total; the page picker and the jump bound checks both read it.
     */
    private int mTotalSlides = 0;
    /**
     * 1-based slide number last reported by the page, 0 before any report; onStop sends it as the
     * newest studied page.
     */
    private int mCurrentSlide = 0;
    private int mCurrentAnimateIndex = 0;
    private WebViewControl mWebViewControl;
    /**
     * Posted once the page says it is loaded: asks for the total and the current slide, whose
     * replies both redraw the counter.
     */
    private Runnable mRunnableGetTotalSlides = new Runnable() {
        @Override
        public void run() {
            mWebViewControl.getTotalSlides();
            mWebViewControl.getCurrentSlide();
        }
    };
    /**
     * Re-asks whether the page has loaded; setLoaded reposts it every 100 ms until the answer is
     * true.
     */
    private Runnable mRunnableIsLoaded = new Runnable() {
        @Override
        public void run() {
            mWebViewControl.isLoaded();
        }
    };
    /**
     * Main-thread handler for follow-up requests to the web view; cleared in onDestroy so no
     * queued request reaches a destroyed web view.
     */
    private Handler mHandlerPost = new Handler();
    /**
     * Runs on the reply to getCurAnimateIndex: it steps in the direction stored by the last
     * prev/next click, then asks for the new slide number to refresh the counter.
     */
    private Runnable mRunnableSwitchPpt = new Runnable() {
        @Override
        public void run() {
            if (mIsClickNext) {
                mWebViewControl.nextSlide();
            } else {
                mWebViewControl.prevSlide();
            }
            mWebViewControl.getCurrentSlide();
        }
    };
    /**
     * Direction for the next mRunnableSwitchPpt; the click sets it before the animation-index
     * request goes out.
     */
    private boolean mIsClickNext = true;
    /**
     * pageNum from the picker is 0-based. Example with 10 slides while on slide 3: pageNum 10 or
     * more is ignored, pageNum 2 is the current slide and is ignored, and pageNum 5 goes to slide
     * 6.
     */
    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = pageNum -> {
        if (pageNum >= mTotalSlides) {
            return;
        }
        if (pageNum == mCurrentSlide - 1) {
            return;
        }
        // With 5 studied slides, pageNum 4 opens slide 5 and pageNum 5 is refused.
        if (1 == mZjyResource.getType()) {
            // 页码 pageNum + 1 超出已学习的页数时禁止跳转
            if (pageNum >= mZjyResource.getStuCellPicCount()) {
                showToast("未学习的课件页码，禁止直接跳转");
            } else {
                toPage(pageNum + 1);
            }
        } else {
            toPage(pageNum + 1);
        }
    };


    /**
     * 倒计时控制UI显示隐藏工具栏等对象
     */
    private void countDownTime() {
        // Each call starts a fresh countdown tied to the activity's lifetime; when it emits 0 the
        // bar hides, unless layoutHide has already disposed it.
        RxCountDown.countdown(10)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mCountDownControl = disposable)
                .subscribe(integer -> {
                    if (integer == 0) {
                        layoutHide();
                    }
                });
    }

    /**
     * Must run before initView, which reads mZjyResource for the title, the download flag and the
     * web url.
     */
    private void getIntentInfo() {
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mZjyResource = getIntent().getParcelableExtra(BeanResource.TAG);
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        mShowAsLayout = getIntent().getBooleanExtra("ykt_video_show_answer_layout", true);
        // As in StuOfficeFragment: only a type-1 (student study) cell reports its progress.
        if (mZjyResource != null && 1 == mZjyResource.getType())
            mBeanPush = new BeanPush(mCourseOpenId, mOpenClassId, mZjyResource.getCellId(), mZjyResource.getCellLogId(),
                    mZjyResource.getStuCellPicCount(), mZjyResource.getStuStudyNewlyPicNum(), mZjyResource.getToken());

    }

    @SuppressLint("NewApi")
    private void initWebView() {
        // JavaScript is switched on because the bridge calls below need it; file-URL cross access
        // is switched off.
        WebSettings tbsSettings = mWebView.getSettings();
        tbsSettings.setBuiltInZoomControls(false);
        tbsSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tbsSettings.setDefaultTextEncodingName("utf-8");
        tbsSettings.setJavaScriptEnabled(true);
        tbsSettings.setAllowFileAccess(true);
        tbsSettings.setLoadWithOverviewMode(true);
        tbsSettings.setAllowContentAccess(true);
        tbsSettings.setDatabaseEnabled(true);
        tbsSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        tbsSettings.setDomStorageEnabled(true); // Enable local storage
        tbsSettings.setTextZoom(100);
        // Applied only on API 16 and up, matching the NewApi suppression on this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tbsSettings.setAllowFileAccessFromFileURLs(false);
            tbsSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Cache, history and find matches are cleared before loading, so the deck is not served
        // from an earlier session's cache.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearMatches();

        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes JavascriptInterface to the page under the name H5Listenner; the callbacks below
        // arrive through it.
        mWebView.addJavascriptInterface(new JavascriptInterface(), "H5Listenner");
        mWebViewControl = new WebViewControl(mWebView);
        // onPageFinished starts the load poll: isLoaded is asked again until setLoaded reports
        // true.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mWebViewControl.isLoaded();
            }
        });
        // mCurrentSlide is still 0 when this runs from onCreate, so the url carries gotopage=0;
        // the stored page of a type-1 cell is applied later by mRunnableSetPercent.
        mWebView.loadUrl(mZjyResource.getH5PreviewUrl() + "?gotopage=" + mCurrentSlide);
        Log.e("initWebView: ", mZjyResource.getH5PreviewUrl());
    }

    /**
     * Jumps the deck, then asks for the slide number so that mCurrentSlide and the counter follow
     * the jump.
     */
    private void toPage(int page) {
        mWebViewControl.toPage(page);
        mWebViewControl.getCurrentSlide();
    }


    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initView() {
        // Viewing-time ticker: the first tick comes after 10 s, then one each second until
        // destroy, so 30 s on screen from creation counts 21. onResume zeroes the count, but the
        // ticker itself keeps running.
        Observable.interval(10, 1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mStudyTime++;
                    }
                });
        // While the bar is hidden, the first touch only reveals it and is consumed so the page
        // does not act on it; with the bar shown, touches reach the page.
        mWebView.setOnTouchListener((view, motionEvent) -> {
            if (!isTitleShow) {
                layoutShow();
                return true;
            } else {
                return false;
            }
        });
        mTvTitle.setText(mZjyResource.getTitle());
        mRlDocConsol.setOnTouchEventListener(this);
        mImDiscussion.setVisibility(View.VISIBLE);
        if (mZjyResource.isAllowDownLoad()) {
            mIvDownload.setVisibility(View.VISIBLE);
            mDownloadUtil = new DownloadUtils(this, mZjyResource);
        } else {
            mIvDownload.setVisibility(View.GONE);
        }
        initWebView();
        countDownTime();
    }


    /**
     * 布局隐藏
     */
    @Override
    public void layoutHide() {
        // Slides the bar up by its own height over 500 ms and stops the pending auto-hide so it
        // cannot fire while the bar is already hidden.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, "translationY", 0f, -mRlDocConsol.getHeight());
        animator.setDuration(500);
        animator.start();
        isTitleShow = false;
        if (null != mCountDownControl && !mCountDownControl.isDisposed()) {
            mCountDownControl.dispose();
        }
    }

    /**
     * 布局显现
     */
    @Override
    public void layoutShow() {
        // Slides the bar back down and restarts the auto-hide countdown.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, "translationY", -mRlDocConsol.getHeight(), 0f);
        animator.setDuration(500);
        animator.start();
        isTitleShow = true;
        countDownTime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it; views are bound
        // before getIntentInfo and initView use them.
        setTheme(R.style.Theme_Fullscreen);
        setContentView(R.layout.res_activity_ppt_stu);
        ButterKnife.bind(this);
        getIntentInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pending bridge follow-ups are dropped first so none runs against the web view torn down
        // below.
        mHandlerPost.removeCallbacksAndMessages(null);
        mHandlerSetPercent.removeCallbacksAndMessages(null);
        // The web view is detached from its box before teardown; any teardown error is only
        // printed.
        mWebViewBox.removeView(mWebView);
        try {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mDownloadUtil) {
            mDownloadUtil.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the viewing-time count, so the next onStop report covers only this visible
        // period.
        mStudyTime = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //学习时长
        if (mBeanPush != null) {
            mBeanPush.setStuCellPicCount(mZjyResource.getStuCellPicCount());
            mBeanPush.setStuCellViewTime(mStudyTime);
            mBeanPush.setStuStudyNewlyPicNum(mCurrentSlide);
            PushPresenter.stuProcessCellLog(mBeanPush);
        }
        MessageEvent event = new MessageEvent();
        event.setKey("ykt_refresh_directory_list");
        EventBus.getDefault().post(event);
    }

    @OnClick({R2.id.office_up, R2.id.office_next, R2.id.img_back, R2.id.im_discussion, R2.id.tv_percentage, R2.id.iv_download})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Prev and next do not step directly: they store the direction and ask for the animation
        // index, and the reply in getCurAnimateIndexJava triggers the step.
        if (i == R.id.office_up) {
            if (isTitleShow) {
                layoutHide();
            }
            mIsClickNext = false;
            mWebViewControl.getCurAnimateIndex();

        } else if (i == R.id.office_next) {
            if (isTitleShow) {
                layoutHide();
            }
            mIsClickNext = true;
            mWebViewControl.getCurAnimateIndex();

        } else if (i == R.id.img_back) {
            onBackPressed();

        } else if (i == R.id.tv_percentage) {
            // A type-1 cell with no studied slides gets a toast instead of the picker, and a deck
            // with one slide opens nothing.
            boolean isLegalEvent = true;
            //尚未学习过的课件不允许快速跳页
            if (1 == mZjyResource.getType()) {
                if (mZjyResource.getStuCellPicCount() <= 0) {
                    isLegalEvent = false;
                }
            }
            if (isLegalEvent) {
                if (mTotalSlides > 1) {
                    // The popup appears just left of the counter, right below the bar.
                    new PopupSelectPage(StuH5PPTActivity.this, mTotalSlides, mCurrentSlide,
                            selectedPageCallback).showAtLocation(view, Gravity.NO_GRAVITY,
                            view.getLeft() - 20, mRlDocConsol.getHeight());
                }
            } else {
                showToast("未学习的课件禁止快速跳页！");
            }

        } else if (i == R.id.im_discussion) {
            //讨论
            if (TextUtils.isEmpty(mCourseOpenId)) {
                // Without a course open id there is no discussion to open.
                showToast("暂无");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("ykt_course_open_id",
                        mCourseOpenId);
                bundle.putString("ykt_cell_id",
                        mZjyResource.getCellId());
                bundle.putString("ykt_open_class_id", mOpenClassId);
                startContainerActivity(ZjyCourseWareDiscussFragment.class.getCanonicalName(), bundle);
            }
        } else if (i == R.id.iv_download) {
            if (mDownloadUtil != null) {
                mDownloadUtil.download();
            }
        }
    }

    /**
     * Bridge object the page calls into. Its methods only store values and post runnables to the
     * main-thread handlers; views and web-view calls happen inside those runnables.
     */
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void getTotalSlides(int totalSlides) {
            mTotalSlides = totalSlides;
            mHandlerSetPercent.post(mRunnableSetPercent);
        }

        @android.webkit.JavascriptInterface
        public void getCurrentSlide(int currentSlide, int curAnimateIndex) {
            mCurrentAnimateIndex = curAnimateIndex;
            mCurrentSlide = currentSlide;
            if (mZjyResource.getStuCellPicCount() < mCurrentSlide) {
                mZjyResource.setStuCellPicCount(mCurrentSlide);
            }

            mHandlerSetPercent.post(mRunnableSetPercent);
        }

        @android.webkit.JavascriptInterface
        public void getCurAnimateIndexJava(int mincurAnimateIndex) {
            mCurrentAnimateIndex = mincurAnimateIndex;
            mHandlerPost.post(mRunnableSwitchPpt);
        }


        @android.webkit.JavascriptInterface
        public void setLoaded(boolean isLoaded) {
            if (!isLoaded) {
                mHandlerPost.postDelayed(mRunnableIsLoaded, 100);
            } else {
                mHandlerPost.post(mRunnableGetTotalSlides);
            }
        }
    }

}
