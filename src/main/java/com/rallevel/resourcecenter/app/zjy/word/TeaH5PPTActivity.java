/*
 * Shows an H5 slide deck in an X5 web view, with a drawing layer stacked on top, and mirrors page
 * turns, strokes, zoom and rotation to a shared screen through ScreenManager. Loading is a
 * handshake: when the page finishes, WebViewControl asks whether the deck is ready. The page
 * answers through JavascriptInterface.setLoaded, which retries every 100 ms until it gets true and
 * then asks for the slide count, the current slide and the content size. Next and previous clicks
 * first ask the page for its animation index, and that answer posts mRunnableSwitchPpt, which
 * mirrors the turn and moves the deck. Strokes are kept per slide in mAllPaintMap and reloaded
 * when the reported slide changes. A 10-step countdown hides the toolbar, and drawing shows it
 * again.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.other.OnTouchRelativeLayout;
import com.prinono.widget.other.paint.PaintViewSected;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.rallevel.resourcecenter.widget.PopupClearAllPaint;
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.rallevel.resourcecenter.widget.PoupPaintColorSize;
import com.rallevel.resourcecenter.widget.PpwSelectMoreFaceActive;
import com.rallevel.resourcecenter.widget.WebViewControl;
import com.rallevel.resourcecenter.widget.X5WebViewEx;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.compentservice.widget.ImagePaintView;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.rxpermissions2.RxPermissions;
import com.seltavex.libraryframework.utils.RxCountDown;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the callback target for the colour/width popup, the clear-all popup, the paint view's
 * save, zoom, rotate and draw events, and touch events on the toolbar layout.
 */
public class TeaH5PPTActivity extends BaseActivity implements PoupPaintColorSize.IselectedPaintColorOrWidth,
        PopupClearAllPaint.IClearAllPaint,
        ImagePaintView.IPaintViewOperate,
        ImagePaintView.onDrawListener,
        OnTouchRelativeLayout.TouchEventListener {


    @BindView(R2.id.img_back)
    FrameLayout mImgBack;
    @BindView(R2.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R2.id.rotate)
    ImageView mRotate;
    /**
     * Toolbar that slides out of view; its height is the slide distance in layoutHide and
     * layoutShow and the vertical offset of the page picker.
     */
    @BindView(R2.id.rl_doc_consol)
    OnTouchRelativeLayout mRlDocConsol;
    @BindView(R2.id.iv_face_teach)
    ImageView mIvFaceTeach;
    @BindView(R2.id.iv_discussion)
    ImageView mIvDiscussion;
    @BindView(R2.id.iv_download)
    ImageView mIvDownload;
    @BindView(R2.id.pen)
    PaintViewSected mPen;
    @BindView(R2.id.eraser)
    PaintViewSected mEraser;
    @BindView(R2.id.esc)
    PaintViewSected mEsc;
    @BindView(R2.id.add_photo)
    PaintViewSected mAddPhoto;
    /**
     * Holds the web view and the paint view created in initView; the paint view is added second,
     * so it is drawn above the deck.
     */
    @BindView(R2.id.webview_box)
    FrameLayout mWebviewBox;


    private PoupPaintColorSize mColorPPW;
    /**
     * Set from R.color.paint_01 in initPaintView, then changed by selectedPaintColor; the pen
     * button restores it when leaving eraser mode.
     */
    private int mCurrentPaintColor;
    private int mCurrentPaintWidth = 3;
    /**
     * True while the eraser is active, which paints transparent at width 30. A pen click clears
     * it, and a second eraser click opens the clear-all popup.
     */
    private boolean isUseEraser = false;
    /**
     * Slide number last reported by the page, 1-based as the page picker arithmetic shows; it is
     * the key into mAllPaintMap and the gotopage value of the first load, where it is still 0.
     */
    private int mCurrentSlide;
    private BeanResource mZjyResource;
    private String mCourseOpenId;
    private String mOpenClassId;
    private boolean mShowAsLayout;
    private DownloadUtils mDownloadUtil;
    /**
     * Subscription of the running toolbar countdown; layoutHide disposes it so a manual hide also
     * stops the timer.
     */
    private Disposable mCountDownControl;
    /**
     * Tracks whether the toolbar is on screen, so hide and show animations only run from the
     * opposite state.
     */
    private boolean isTitleShow = true;
    private X5WebViewEx mWebView;
    private ImagePaintView mPaintView;
    /**
     * Maps a slide number to the strokes saved on it by saveAllPath; clearAllPaintList and
     * onDestroy empty it for every slide.
     */
    private HashMap<Integer, List<ImagePaintView.PaintPoints>> mAllPaintMap = new HashMap<>();
    /**
     * Created during activity construction on the main thread, so work posted from JavaScript
     * bridge calls runs on the UI thread.
     */
    private Handler mHandlerSetPercent = new Handler();

    private Runnable mRunnableSetPercent = new Runnable() {
        @Override
        public void run() {
            // Shows the counter as current over total, e.g. "3 / 12".
            mTvPercentage.setText(mCurrentSlide + " / " + mTotalSlides);
        }
    };

    private int mTotalSlides = 0;
    private WebViewControl mWebViewControl;

    @Override
    public boolean displayAdapter() {
        return false;
    }


    /**
     * Starts a 10-step countdown that ends with the activity's destruction; when it emits 0 the
     * toolbar is hidden. Each call starts a new countdown, and layoutShow calls this after a hide
     * has disposed the previous one.
     */
    private void countDownTime() {
        RxCountDown.countdown(10).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mCountDownControl = disposable)
                .subscribe(integer -> {
                    if (integer == 0) {
                        layoutHide();
                    }
                });
    }

    @Override
    public void initView() {
        // The web view is built in code and added before the paint view, so the transparent
        // drawing layer covers the deck.
        mWebView = new X5WebViewEx(this);
        mWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mWebView.setBackgroundResource(R.color.white);
        mWebviewBox.addView(mWebView);

        mPaintView = new ImagePaintView(this);
        mPaintView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout
                .LayoutParams.MATCH_PARENT));
        mWebviewBox.addView(mPaintView);

        // Needs mWebView and mZjyResource to be set already, which holds because onCreate reads
        // the extras before calling initView.
        initWebView();

        mPaintView.initSavePaintPathCallback(this);
        mPaintView.setOnDrawListener(this);
        mRlDocConsol.setOnTouchEventListener(this);

        // Waits for the first layout so the paint view has a real width and height before the
        // canvas is set up and the shared screen opens the resource at that size; the listener
        // removes itself so this runs once.
        mPaintView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPaintView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mPaintView.initPaintView(mCurrentPaintWidth, mCurrentPaintColor, null, null, null);

                // 传屏，打开课件
                ScreenManager.openResource(mZjyResource.getCellId(), mPaintView.getWidth(), mPaintView.getHeight(), mPaintView
                        .getPaintWidth(), mCurrentSlide, true, false, false);
            }
        });

        // Sets mCurrentPaintColor before the layout callback runs, so initPaintView in that
        // callback uses the chosen default colour.
        initPaintView();

        countDownTime();

        if (mShowAsLayout) {
            mIvDiscussion.setVisibility(View.VISIBLE);
            mIvFaceTeach.setVisibility(View.VISIBLE);
        }
        //是否需要更新课件
        if (mZjyResource.getIsNeedUpdate() == 1) {
            String previewData = "zjy" + "," + "0" + "," + mZjyResource.getArgs().getPage_count();
            PushPresenter.updateDataByCell(mZjyResource.getCellId(), previewData);
        }
        // mDownloadUtil stays null when downloads aren't allowed; both the download click and
        // onDestroy check for that.
        if (mZjyResource.isAllowDownLoad()) {
            mDownloadUtil = new DownloadUtils(this, mZjyResource);
            mIvDownload.setVisibility(View.VISIBLE);
        } else {
            mIvDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void layoutHide() {
        // Slides the toolbar up by its own height over 500 ms and stops any pending auto-hide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y, 0, -mRlDocConsol.getHeight());
        animator.setDuration(500);
        animator.start();
        isTitleShow = false;
        if (mCountDownControl != null && !mCountDownControl.isDisposed()) {
            mCountDownControl.dispose();
        }
    }

    @Override
    public void layoutShow() {
        // Reverses the hide animation and restarts the countdown, so the toolbar hides again after
        // the countdown runs out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y, -mRlDocConsol.getHeight(), 0);
        animator.setDuration(500);
        animator.start();
        isTitleShow = true;
        countDownTime();
    }

    @Override
    public void onBackPressed() {
        // Closes the resource on the shared screen before the activity ends; the back icon also
        // goes through here.
        ScreenManager.closeResource();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(TeaH5PPTActivity.this);
        setContentView(R.layout.res_activity_ppt_h5_tea);
        ButterKnife.bind(this);

        // These extras must be read before initView, which reads mZjyResource and mShowAsLayout.
        mZjyResource = getIntent().getParcelableExtra(BeanResource.TAG);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        mShowAsLayout = getIntent().getBooleanExtra("ykt_video_show_answer_layout", false);
        initView();

        // Gets this activity as its callback; those callbacks write to mPaintView, which exists
        // only after initView.
        PoupPaintColorSize.getLastColor(mCurrentPaintColor, mCurrentPaintWidth, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops posted runnables so none reaches the web view or paint view after teardown; web
        // view errors during destroy are only printed.
        mHandlerPost.removeCallbacksAndMessages(null);
        mHandlerSetPercent.removeCallbacksAndMessages(null);
        mHandlerRefreshPaintView.removeCallbacksAndMessages(null);
        mWebviewBox.removeView(mWebView);
        try {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDownloadUtil != null) mDownloadUtil.destroy();
        if (mSelectMoreFaceActive != null) {
            mSelectMoreFaceActive.dismiss();
            mSelectMoreFaceActive = null;
        }
        mAllPaintMap.clear();
    }

    @Override
    public void onDrawing() {
        if (!isTitleShow) {
            layoutShow();
        }
    }

    @Override
    public void onePaintEnd(ImagePaintView.PaintPoints paintPoints) {
        if (!isUseEraser) {
            isUseEraser = false;
        }

        // 传屏发送此张画笔坐标元组
        ScreenManager.drawLine(paintPoints);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        mPaintView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mPaintView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mPaintView.initPaintView(mCurrentPaintWidth, mCurrentPaintColor, null, null, null);

                // 传屏，打开课件
                ScreenManager.openResource(mZjyResource.getCellId(), mPaintView.getWidth(), mPaintView.getHeight(), mPaintView
                        .getPaintWidth(), mCurrentSlide, true, false, false);
            }
        });
    }

    /**
     * Opens the colour and width popup under the back button; choices come back through
     * selectedPaintColor and selectedPaintWidth.
     */
    protected void popupPaintColorSelected() {
        mColorPPW = new PoupPaintColorSize(TeaH5PPTActivity.this, mCurrentPaintColor, mCurrentPaintWidth, this);
        mColorPPW.showAsDropDown(mImgBack);
    }

    /**
     * 所有的高亮画笔点集合
     *
     * @param list
     */
    @Override
    public void saveAllPath(List<ImagePaintView.PaintPoints> list) {
        // Replaces whatever was saved for the current slide with the paint view's full list.
        mAllPaintMap.put(mCurrentSlide, list);
    }


    @Override
    public void clearAllPaintList() {
        mPaintView.clearAllPaints();
        mPaintView.setPaintColor(mCurrentPaintColor);
        mPaintView.setPaintWidth(mCurrentPaintWidth);
        isUseEraser = false;
        mAllPaintMap.clear();
        ScreenManager.clearPaint();
    }

    @Override
    public void selectedPaintColor(int color) {
        mCurrentPaintColor = color;
        mPaintView.setPaintColor(mCurrentPaintColor);
    }

    @Override
    public void selectedPaintWidth(int width) {
        mCurrentPaintWidth = width;
        mPaintView.setPaintWidth(mCurrentPaintWidth);
    }

    /**
     * Every click first clears mIsSelectPage, so only a jump chosen in the page picker mirrors
     * with the single-page switch. Previous and next don't turn the deck here: they record the
     * direction and ask the page for its animation index, and getCurAnimateIndexJava continues the
     * turn.
     */
    @OnClick({R2.id.office_up, R2.id.office_next, R2.id.img_back, R2.id.pen, R2.id.eraser, R2.id.esc, R2
            .id.tv_percentage, R2.id.rotate,
            R2.id.iv_face_teach, R2.id.iv_discussion, R2.id.iv_download})
    public void onViewClicked(View view) {
        mIsSelectPage = false;
        int id = view.getId();
        if (id == R.id.office_up) {
            if (isTitleShow) {
                layoutHide();
            }
            mIsClickNext = false;
            mWebViewControl.getCurAnimateIndex();
        } else if (id == R.id.office_next) {
            if (isTitleShow) {
                layoutHide();
            }
            mIsClickNext = true;
            mWebViewControl.getCurAnimateIndex();
        } else if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.tv_percentage) {
            // The picker opens only for decks with more than one slide, anchored at the counter's
            // screen x minus half its width, the toolbar height above the bottom.
            if (mTotalSlides > 1) {
                PopupSelectPage selectPage = new PopupSelectPage(this, mTotalSlides, mCurrentSlide, selectedPageCallback);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                selectPage.showAtLocation(view, Gravity.BOTTOM, location[0] - view.getWidth() / 2, mRlDocConsol.getHeight());
            }
        } else if (id == R.id.rotate) {
            mPaintView.rotateRight90();
        } else if (id == R.id.iv_face_teach) {
            ARouter.getInstance().build("/zjy/FaceTeachToDayActivity")
                    .withString("ykt_course_open_id", mCourseOpenId)
                    .withString("ykt_open_class_id", mOpenClassId)
                    .withBoolean("ykt_user_role", false)
                    .navigation();
        } else if (id == R.id.iv_discussion) {
            Bundle mBundle = new Bundle();
            mBundle.putString("ykt_course_open_id", mCourseOpenId);
            mBundle.putString("ykt_open_class_id", mOpenClassId);
            mBundle.putString("ykt_cell_id", mZjyResource.getCellId());
            startContainerActivity(ZjyCourseWareDiscussFragment.class.getCanonicalName(), mBundle);
        } else if (id == R.id.iv_download) {
            if (mDownloadUtil != null) mDownloadUtil.download();
        }
    }

    /**
     * 放大状态
     */
    @Override
    public void zoomIng(float scale, float px, float py) {
        // Live zoom only moves the web view; the shared screen gets the final scale and pivot in
        // zoomEnd.
        mWebView.setZoom(scale, px, py);
    }

    /**
     * 缩放完成
     */
    @Override
    public void zoomEnd(float scale, float px, float py) {
        ScreenManager.zoomImage(scale, px, py);
    }

    //课件内容的宽高
    private float contentWidth = 0;
    private float contentHeight = 0;

    @Override
    public float rotate(int degree, float wr, float hr, float scale, boolean scaleEnd) {
        mWebView.setRotate(degree, wr, hr, scale);

        // 传屏，旋转所有对象
        ScreenManager.rotateImage(degree, wr, hr, scale);

        //课件内容的宽高比
        float scaleSelf = 0;
        if (contentWidth != 0) {
            scaleSelf = contentHeight / contentWidth;
        }
        return scaleSelf;
    }

    private void initPaintView() {
        // Draws the four tool icons in white, then tints the pen icon with the current colour and
        // shows the width on it.
        mCurrentPaintColor = getResources().getColor(R.color.paint_01);
        PaintViewSected[] paintViews = new PaintViewSected[]{mPen, mEraser, mEsc, mAddPhoto};
        int[] isSelectIds = new int[]{R.string.icon_pen, R.string.icon_eraser, R.string.icon_back, R.string.icon_add};
        for (int i = 0; i < paintViews.length; i++) {
            paintViews[i].setFontIconColor(Color.WHITE);
            paintViews[i].setIconFontSrc(isSelectIds[i]);
            if (i == 0) {
                paintViews[i].setFontIconColor(mCurrentPaintColor);
                paintViews[i].setFontSizeText(mCurrentPaintWidth);
            }
        }

        mPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pen click while erasing restores the saved colour and width; otherwise it
                // opens the colour popup.
                if (isUseEraser) {
                    mPaintView.setPaintColor(mCurrentPaintColor);
                    mPaintView.setPaintWidth(mCurrentPaintWidth);
                    isUseEraser = false;
                } else {
                    popupPaintColorSelected();
                }
            }
        });

        mEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first eraser click switches to transparent ink at width 30; clicking it
                // again while already erasing asks to clear all strokes instead.
                if (!isUseEraser) {
                    mPaintView.setPaintColor(Color.TRANSPARENT);
                    mPaintView.setPaintWidth(30.0F);
                } else {
                    PopupClearAllPaint clearAllPaint = new PopupClearAllPaint(TeaH5PPTActivity.this, TeaH5PPTActivity.this);
                    clearAllPaint.showAtLocation(mImgBack, Gravity.NO_GRAVITY, 0, 0);
                }
                isUseEraser = true;
            }
        });

        mEsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the last stroke locally and on the shared screen.
                mPaintView.clearLastPaint();
                ScreenManager.cancelPaint();
            }
        });

        mAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created once and reused; its student-performance row is hidden on
                // every open.
                if (mSelectMoreFaceActive == null) {
                    mSelectMoreFaceActive = new PpwSelectMoreFaceActive(TeaH5PPTActivity.this, mClickListener);
                }
                mSelectMoreFaceActive.getLlStuPerformance().setVisibility(View.GONE);
                mSelectMoreFaceActive.show().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        if (isUseEraser) {
            mEraser.setSelected(0);
        } else {
            mPen.setSelected(0);
        }
        // Marks the pen as the selected tool and shows its width label.
        mPen.setFontSizeShow();
        mPen.setSelected(0);
    }

    private PpwSelectMoreFaceActive mSelectMoreFaceActive;
    /**
     * Handles the more-actions popup: open the whiteboard screen, pick a photo, take a photo after
     * a camera permission check, or hide the toolbar.
     */
    PpwSelectMoreFaceActive.IOnClickListener mClickListener = new PpwSelectMoreFaceActive.IOnClickListener() {
        @Override
        public void onPpwItemClick(int type) {
            switch (type) {
                case PpwSelectMoreFaceActive.WHITEBOARD:
                    ARouter.getInstance().build("/faceteach/BlackBoardActivity").navigation();
                    break;
                case PpwSelectMoreFaceActive.PHOTO: //图片
                    GetPhotoBySys.openSysPhotoLibSelectSingle(TeaH5PPTActivity.this);
                    break;
                case PpwSelectMoreFaceActive.CAMERA: //拍照
                    RxPermissions rxPermissions = new RxPermissions(TeaH5PPTActivity.this);
                    // Asks for the camera at run time; the subscription ends with the activity,
                    // and a refusal only shows a toast.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(granted -> {
                                if (granted) {
                                    GetPhotoBySys.openCameraSave(TeaH5PPTActivity.this);
                                } else {
                                    showToast("您已关闭该应用的相机权限，请到设置中开启该权限");
                                }
                            });
                    break;
                case PpwSelectMoreFaceActive.SAVE: //收起或者取消(隐藏自定图标)
                    layoutHide();
                    break;
            }
        }
    };

    @SuppressLint("NewApi")
    private void initWebView() {
        // JavaScript must be on for the bridge below; text zoom is pinned at 100 so system font
        // scaling doesn't reflow the slides.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is on only in debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Clears the cache and history before the first load, so the deck is fetched again rather
        // than served from an earlier session.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.clearMatches();
        mWebView.setWebChromeClient(new WebChromeClient());
        // The page calls back through the name "H5Listenner"; each call lands in a
        // JavascriptInterface method.
        mWebView.addJavascriptInterface(new JavascriptInterface(this), "H5Listenner");

        mWebViewControl = new WebViewControl(mWebView);
        // A finished page load only starts the readiness check; slide data is requested after the
        // page confirms through setLoaded.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebViewControl.isLoaded();
            }
        });
        // The first load passes the starting slide, e.g. "?gotopage=0", because mCurrentSlide is
        // still 0.
        mWebView.loadUrl(mZjyResource.getH5PreviewUrl() + "?gotopage=" + mCurrentSlide);
    }

    /**
     * Runs once the page reports itself loaded; each request is answered by the matching
     * JavascriptInterface method.
     */
    private Runnable mRunnableGetTotalSlides = new Runnable() {
        @Override
        public void run() {
            mWebViewControl.getTotalSlides();
            mWebViewControl.getCurrentSlide();
            mWebViewControl.getWidthAndHeight();
        }
    };

    /**
     * Re-asks the page whether it is ready; setLoaded posts it again after 100 ms while the answer
     * is false.
     */
    private Runnable mRunnableIsLoaded = new Runnable() {
        @Override
        public void run() {
            mWebViewControl.isLoaded();
        }
    };

    // 供 H5 页面回调的接口
    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        // 此页面的PPT总页数
        @android.webkit.JavascriptInterface
        public void getTotalSlides(int totalSlides) {
            mTotalSlides = totalSlides;
            mHandlerSetPercent.post(mRunnableSetPercent);
        }

        @android.webkit.JavascriptInterface
        public void getCurrentSlide(int currentSlide, int curAnimateIndex) {
            // checkIsSwitchPpt must run before mCurrentSlide is overwritten, since it compares the
            // old slide with the new one. The shared screen jumps only when the slide came from
            // the page picker.
            mCurrentAnimateIndex = curAnimateIndex;
            checkIsSwitchPpt(currentSlide);
            mCurrentSlide = currentSlide;
            mHandlerSetPercent.post(mRunnableSetPercent);
            if (mIsSelectPage) {
                ScreenManager.switchPPTPage(mCurrentSlide);
            }
        }

        //矩阵缩放最小的一边的最小状态的内容框的尺寸
        @android.webkit.JavascriptInterface
        public void getWidthAndHeight(float w, float h) {
            // Stored without posting; rotate reads them to compute the content ratio.
            contentWidth = w;
            contentHeight = h;
        }

        @android.webkit.JavascriptInterface
        public void getCurAnimateIndexJava(int index) {
            // Answer to the animation-index request made by previous and next; the turn continues
            // on the UI thread.
            mCurrentAnimateIndex = index;
            mHandlerPost.post(mRunnableSwitchPpt);
        }

        @android.webkit.JavascriptInterface
        public void setLoaded(boolean isLoaded) {
            // Polls every 100 ms until the page says it is loaded, then fetches the slide count,
            // current slide and content size.
            if (!isLoaded) {
                mHandlerPost.postDelayed(mRunnableIsLoaded, 100);
            } else {
                mHandlerPost.post(mRunnableGetTotalSlides);
            }
        }
    }

    /**
     * Animation step within the current slide as last reported; it is sent to the shared screen
     * with each turn.
     */
    private int mCurrentAnimateIndex = 0;

    private Handler mHandlerPost = new Handler();
    /**
     * Mirrors the turn with the slide and animation step from before the move, then moves the deck
     * and asks for the new slide, whose answer updates the counter and the strokes.
     */
    private Runnable mRunnableSwitchPpt = new Runnable() {
        @Override
        public void run() {

            // 传屏
            ScreenManager.switchPPTPage(mIsClickNext, mCurrentSlide, mCurrentAnimateIndex);

            if (mIsClickNext) {
                mWebViewControl.nextSlide();
            } else {
                mWebViewControl.prevSlide();
            }
            mWebViewControl.getCurrentSlide();
        }
    };

    /**
     * Direction of the pending turn: true for next, false for previous.
     */
    private boolean mIsClickNext = true;
    private boolean mIsSelectPage = false;
    /**
     * Turns the picker's 0-based index into a 1-based slide: with mCurrentSlide 3, index 4 goes to
     * slide 5, index 2 is the current slide and is ignored, and indexes at or past mTotalSlides
     * are ignored too.
     */
    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = new PopupSelectPage.ISelectedPageCallback() {
        @Override
        public void selectedPage(int index) {
            if (index < mTotalSlides) {
                if (index != mCurrentSlide - 1) {
                    toPage(index + 1);
                }
            }
        }
    };

    /**
     * Sets mIsSelectPage before asking for the current slide, so the answer also jumps the shared
     * screen to this page.
     */
    private void toPage(int mPage) {
        mWebViewControl.toPage(mPage);
        mIsSelectPage = true;
        mWebViewControl.getCurrentSlide();
    }


    /**
     * Slide whose saved strokes the next refresh loads.
     */
    private int mEmptyCurrentSlide = 0;
    private Handler mHandlerRefreshPaintView = new Handler();
    private Runnable mRunnableRefreshPaintView = new Runnable() {
        @Override
        public void run() {
            if (mPaintView != null) {
                // Gets null when nothing was ever saved for that slide.
                List<ImagePaintView.PaintPoints> pointsList = mAllPaintMap.get(mEmptyCurrentSlide);

                mPaintView.reload(pointsList);
            }
        }
    };

    /**
     * Reloads the strokes only when the reported slide differs from the stored one, e.g. stored 3
     * and reported 4 loads the list saved under 4.
     */
    public void checkIsSwitchPpt(int slide) {
        if (mCurrentSlide != slide) {
            mEmptyCurrentSlide = slide;
            mHandlerRefreshPaintView.post(mRunnableRefreshPaintView);
        }
    }
}
