/*
 * Shows a slide deck that an H5 page renders in an X5 WebView, with a control bar at the top that
 * hides itself. The native side does not track slides on its own. It sends queries and commands
 * through WebViewControl, and the page answers through the H5Listenner callbacks. Those callbacks
 * post runnables to Handlers, which update the counter or issue the next command. At start-up,
 * onPageFinished starts isLoaded polling until setLoaded(true), then asks for the total and the
 * current slide. The intent's resource bean is shared state: its studied-page count limits the
 * page picker and rises as the user moves forward.
 */
package com.rallevel.resourcecenter.app.icve.word;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.rallevel.resourcecenter.widget.WebViewControl;
import com.rallevel.resourcecenter.widget.X5WebViewEx;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.RxCountDown;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

public class IcvePPTActivity extends BaseActivity implements OnTouchRelativeLayout.TouchEventListener{
    @BindView(R2.id.web_view)
    X5WebViewEx mWebView;
    @BindView(R2.id.webview_box)
    RelativeLayout mWebViewBox;
    @BindView(R2.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rl_docConsol)
    OnTouchRelativeLayout mRlDocConsol;

    /**
     * Whether the control bar is on screen; the WebView touch listener and the up/next buttons
     * decide from it whether to show or hide.
     */
    private boolean isTitleShow = true;
    /**
     * Kept so layoutHide can cancel the running auto-hide countdown.
     */
    private Disposable mCountDownControl;
    /**
     * Read from the intent in onCreate before initView, which needs its title and URL.
     */
    private BeanResource mZjyResource;
    private WebViewControl mWebViewControl;
    /**
     * Created while the activity is constructed, so bridge callbacks can hand counter updates back
     * to that thread.
     */
    private Handler mHandlerSetPercent = new Handler();
    private boolean isFirst = true;
    /**
     * Refreshes the counter after each slide or total reply. For type 1 with a saved page of 5, a
     * page report of 1 and a total of 20, the counter shows 5 / 20 and toPage(5) runs.
     */
    private Runnable mRunnableSetPercent = new Runnable() {
        @Override
        public void run() {
            if (1 == mZjyResource.getType() && mZjyResource.getStuStudyNewlyPicNum() > 0 && isFirst){
                mCurrentSlide = mZjyResource.getStuStudyNewlyPicNum();
            }
            mTvPercentage.setText(mCurrentSlide + " / " + mTotalSlides);
            // The resume jump is tried once only: isFirst is cleared after the first run that
            // knows the total, whether or not toPage was called.
            if (isFirst && mCurrentSlide > 1 && mCurrentSlide <= mTotalSlides) {
                toPage(mCurrentSlide);
            }
            // If the current-slide reply comes first, the total is still 0 and the jump check
            // fails, so isFirst must survive until the total reply.
            if (mTotalSlides > 0) {
                isFirst = false;
            }
        }
    };
    private int mTotalSlides = 0;
    /**
     * 1-based slide number last reported by the page; 0 before any report.
     */
    private int mCurrentSlide = 0;
    private int mCurrentAnimateIndex = 0;

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initView() {
        // While the bar is hidden, a touch only brings it back and is consumed, so the page does
        // not react to it.
        mWebView.setOnTouchListener((v, event) -> {
            if (!isTitleShow) {
                layoutShow();
                return true;
            }
            return false;
        });

        mTvTitle.setText(mZjyResource.getTitle());
        mRlDocConsol.setOnTouchEventListener(this);

        initWebView();

        countDownTime();
    }

    /**
     * Counts down from 10 and hides the bar when 0 is emitted. The Disposable is captured on
     * subscribe so layoutHide can stop it early.
     */
    private void countDownTime() {
        RxCountDown.countdown(10)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(mCountDownControl -> this.mCountDownControl = mCountDownControl)
                .subscribe(integer -> {
                    if (integer == 0){
                        layoutHide();
                    }
                });
    }

    private void getIntentInfo() {
        mZjyResource = getIntent().getParcelableExtra(BeanResource.TAG);
    }

    @SuppressLint("NewApi")
    private void initWebView() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setBuiltInZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging is on only when the app is debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        if (Build.VERSION.SDK_INT >= 16) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }

        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearMatches();
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.addJavascriptInterface(new JavascriptInterface(), "H5Listenner");
        mWebViewControl = new WebViewControl(mWebView);

        // Page-finished starts the readiness handshake: isLoaded asks the page, and the page
        // answers through setLoaded.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                mWebViewControl.isLoaded();
            }
        });

        // gotopage is still 0 here; the saved page is applied later by mRunnableSetPercent.
        mWebView.loadUrl(mZjyResource.getH5PreviewUrl() + "?gotopage=" + mCurrentSlide);
        Log.e("initWebView: ", mZjyResource.getH5PreviewUrl());
    }

    /**
     * Callbacks invoked from the H5 page through the "H5Listenner" bridge.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void getCurAnimateIndexJava(int res) {
            mCurrentAnimateIndex = res;
            mHandlerPost.post(mRunnableSwitchPpt);
        }

        @android.webkit.JavascriptInterface
        public void getCurrentSlide(int num, int animateIndex) {
            mCurrentAnimateIndex = animateIndex;
            mCurrentSlide = num;
            // Keeps a high-water mark: with a count of 3, a report of slide 5 raises it to 5, and
            // a later slide 2 leaves it at 5.
            if (mZjyResource.getStuCellPicCount() < mCurrentSlide){
                mZjyResource.setStuCellPicCount(mCurrentSlide);
            }
            mHandlerSetPercent.post(mRunnableSetPercent);
        }

        @android.webkit.JavascriptInterface
        public void getTotalSlides(int res) {
            mTotalSlides = res;
            mHandlerSetPercent.post(mRunnableSetPercent);
        }

        @android.webkit.JavascriptInterface
        public void setLoaded(boolean flag) {
            // If the page is not ready, poll again after 100 ms; if it is ready, query the total
            // and the current slide.
            if (!flag) {
                mHandlerPost.postDelayed(mRunnableIsLoaded, 100);
            } else {
                mHandlerPost.post(mRunnableGetTotalSlides);
            }
        }
    }

    private Runnable mRunnableGetTotalSlides = new Runnable() {
        @Override
        public void run() {
            mWebViewControl.getTotalSlides();
            mWebViewControl.getCurrentSlide();
        }
    };

    private Runnable mRunnableIsLoaded = new Runnable() {
        @Override
        public void run() {
            // Polling repeats until the page reports loaded.
            mWebViewControl.isLoaded();
        }
    };


    private Handler mHandlerPost = new Handler();
    private Runnable mRunnableSwitchPpt = new Runnable() {
        @Override
        public void run() {
            // Set in onViewClicked before the animation-index request, so it holds the direction
            // of the click that caused this reply.
            if (mIsClickNext) {
                mWebViewControl.nextSlide();
            } else {
                mWebViewControl.prevSlide();
            }
            mWebViewControl.getCurrentSlide();
        }
    };

    private boolean mIsClickNext = true;
    private boolean mIsSelectPage = false;
    /**
     * The picker index is 0-based. It is ignored if it is out of range or is the slide already
     * shown. For type 1 with a count of 3, indexes 0 to 2 jump and index 3 is refused.
     */
    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = index -> {
        if (index < mTotalSlides && index != mCurrentSlide - 1) {
            if (1 == mZjyResource.getType() && index >= mZjyResource.getStuCellPicCount()){
                showToast("未学习的课件页码，禁止直接跳转");
            } else {
                toPage(index + 1);
            }
        }
    };

    /**
     * Takes a 1-based slide number; the follow-up query updates the counter.
     */
    private void toPage(int index) {
        mWebViewControl.toPage(index);
        mIsSelectPage = true;
        mWebViewControl.getCurrentSlide();
    }

    @Override
    public void layoutHide() {
        // Moves the bar up by its own height over 500 ms.
        ObjectAnimator toTopAnimator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y, 0f, -mRlDocConsol.getHeight());
        toTopAnimator.setDuration(500);
        toTopAnimator.start();
        isTitleShow = false;

        if (mCountDownControl != null && !mCountDownControl.isDisposed()) {
            mCountDownControl.dispose();
        }
    }

    @Override
    public void layoutShow() {
        ObjectAnimator toBottomAnimator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y,  -mRlDocConsol.getHeight(), 0f);
        toBottomAnimator.setDuration(500);
        toBottomAnimator.start();
        isTitleShow = true;

        // Each reveal restarts the auto-hide countdown.
        countDownTime();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle outState) {
        super.onCreate(outState);
        setTheme(R.style.Theme_Fullscreen);
        setContentView(R.layout.res_activity_icve_ppt_h5);
        ButterKnife.bind(this);
        getIntentInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pending runnables are dropped first so none of them calls into the WebView after it is
        // destroyed.
        mHandlerPost.removeCallbacksAndMessages(null);
        mHandlerSetPercent.removeCallbacksAndMessages(null);
        // Detached from its parent before teardown; teardown errors are printed and do not block
        // super.onDestroy.
        mWebViewBox.removeView(mWebView);
        try {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, including when the activity only goes to the background.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setKey("ykt_refresh_directory_list");
        EventBus.getDefault().post(messageEvent);
    }

    @OnClick({R2.id.office_up, R2.id.office_next, R2.id.img_back, R2.id.tv_percentage})
    public void onViewClicked(View view) {
        if (!CommonUtil.isNotFastClick())
            return;

        mIsSelectPage = false;
        // Up and next record the direction and ask for the animation index; getCurAnimateIndexJava
        // performs the move.
        if (view.getId() == R.id.office_up) {
            if (isTitleShow){
                layoutHide();
            }
            mIsClickNext = false;
            mWebViewControl.getCurAnimateIndex();
        } else if (view.getId() == R.id.office_next){
            if (isTitleShow){
                layoutHide();
            }
            mIsClickNext = true;
            mWebViewControl.getCurAnimateIndex();
        } else if (view.getId() == R.id.img_back){
            onBackPressed();
        } else if (view.getId() == R.id.tv_percentage){
            // For type 1 the picker stays blocked until at least one page has been studied; it
            // appears only for more than one slide.
            if (1 == mZjyResource.getType() && mZjyResource.getStuCellPicCount() <= 0){
                showToast("未学习的课件禁止快速跳页！");
            } else if (mTotalSlides > 1){
                new PopupSelectPage(this, mTotalSlides, mCurrentSlide, selectedPageCallback).showAtLocation(view, Gravity.NO_GRAVITY, view.getLeft() - 20, mRlDocConsol.getHeight());
            }
        }
    }
}
