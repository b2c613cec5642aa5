/*
 * Shows a multi-page courseware document one page image at a time on an ImagePaintView, and lets
 * the teacher draw, erase, undo, zoom and rotate over it while each action is also sent to
 * ScreenManager. onCreate builds one image URL per page from the resource extras. initView then
 * waits for the first layout pass to show page 1 (or the saved page) and calls
 * ScreenManager.openResource with the view's size. Strokes come back through saveAllPath and are
 * kept per page in mAllPaintMap, so toPage can restore them when the user returns to a page.
 * RxCountDown hides the top control bar when it reaches zero, and drawing while the bar is hidden
 * shows it again and restarts the countdown.
 */
package com.rallevel.resourcecenter.app.zjy.word;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.other.OnTouchRelativeLayout;
import com.prinono.widget.other.paint.PaintViewSected;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.app.zjy.PushPresenter;
import com.rallevel.resourcecenter.app.zjy.discuss.ZjyCourseWareDiscussFragment;
import com.rallevel.resourcecenter.widget.PopupClearAllPaint;
import com.rallevel.resourcecenter.widget.PopupSelectPage;
import com.rallevel.resourcecenter.widget.PoupPaintColorSize;
import com.rallevel.resourcecenter.widget.PpwSelectMoreFaceActive;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.compentservice.widget.ImagePaintView;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.rxpermissions2.RxPermissions;
import com.seltavex.libraryframework.utils.RxCountDown;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for the clear-all popup, the color/width popup, the paint view's
 * rotate, zoom and save callbacks, touches on the control bar and the end of each stroke, so every
 * drawing event passes through the methods below.
 */
public class TeaOfficeActivity extends BaseActivity implements
        PopupClearAllPaint.IClearAllPaint,
        PoupPaintColorSize.IselectedPaintColorOrWidth,
        ImagePaintView.IPaintViewOperate, OnTouchRelativeLayout.TouchEventListener, ImagePaintView.onDrawListener {

    @BindView(R.id.img_back)
    FrameLayout mImgBack;
    @BindView(R.id.tv_percentage)
    TextView mTvPercentage;//当前页/总页数
    @BindView(R.id.paint_view)
    ImagePaintView mPaintView;
    @BindView(R.id.office_up)
    ImageView mOfficeUp;//上一页按钮
    @BindView(R.id.office_next)
    ImageView mOfficeNext;//下一页按钮
    /**
     * Strokes per page, keyed by the 1-based page number in currentIndex; saveAllPath fills it and
     * toPage reads it, so a page never drawn on maps to null.
     */
    private HashMap<Integer, List<ImagePaintView.PaintPoints>> mAllPaintMap = new HashMap<>();
    /**
     * True until the first layout pass has opened the resource; while true, toPage skips
     * ScreenManager.switchPPTPage because openResource is given the page index itself.
     */
    private boolean isFirst = true;
    @BindView(R.id.pen)
    PaintViewSected mPen;
    @BindView(R.id.eraser)
    PaintViewSected mEraser;
    @BindView(R.id.esc)
    PaintViewSected mEsc;
    @BindView(R.id.add_photo)
    PaintViewSected mAddPhoto;
    private int mCurrentPaintColor;//当前绘制颜色
    /**
     * One URL per page, built in onCreate; index i holds page i + 1, so page n reads element n -
     * 1.
     */
    public String[] mArrayImgSrc;//当前ppt资源所有页数地址
    /**
     * 1-based page number; valid pages run from 1 to mArrayImgSrc.length.
     */
    public int currentIndex = 1;//当前页
    private boolean titleisShow = true;//标题相关是否显示
    private int mCurrentPaintWidth = 3;//当前绘制线条宽度
    /**
     * Subscription of the running countdown, kept so layoutHide can stop it once the bar is
     * already hidden.
     */
    private Disposable mCountDownControl;//倒计时事件控制
    /**
     * Shared by the pen and eraser buttons: while false a pen click opens the color popup, while
     * true an eraser click opens the clear-all popup instead of reselecting the eraser.
     */
    private boolean isUseEraser = false;//当前是否使用橡皮
    @BindView(R.id.rl_doc_consol)
    OnTouchRelativeLayout mRlDocConsol;
    @BindView(R.id.rotate)
    ImageView mRotate;
    private BeanResource mZjyResource;//当前课件资源
    private DownloadUtils mDownloadUtil;//下载模式，下载工具类
    PoupPaintColorSize mColorPPW;
    PpwSelectMoreFaceActive mSelectMoreFaceActive;//画布页面功能弹窗，白板，照片库，拍照
    @BindView(R.id.iv_face_teach)
    ImageView mIvFaceTeach;//面对面教学
    @BindView(R.id.iv_discussion)
    ImageView mIvDiscussion;//课件讨论
    private String mCourseOpenId;
    private String mOpenClassId;
    private boolean mShowAsLayout;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;

    //------------------------倒计时自动收起topview相关↓------------------------------

    private void countDownTime() {
        // The countdown is bound to DESTROY so it stops with the activity; its disposable is saved
        // on subscribe so layoutHide can cancel it early.
        RxCountDown.countdown(10)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> mCountDownControl = disposable)
                .subscribe(integer -> {
                    // Only the value 0 hides the bar; earlier values are ignored.
                    if (integer == 0) layoutHide();
                });
    }

    private void initPaintView() {
        // The pen starts in the paint_01 color; only the pen icon shows the current color and
        // width, and the other icons are drawn white.
        mCurrentPaintColor = getResources().getColor(R.color.paint_01);
        PaintViewSected[] viewSecteds = new PaintViewSected[]{
                mPen, mEraser, mEsc, mAddPhoto
        };
        // Icons are matched to buttons by position, so both arrays must stay in the same order.
        int[] resourceId = new int[]{R.string.icon_pen, R.string.icon_eraser, R.string.icon_back, R.string.icon_add};
        for (int i = 0; i < viewSecteds.length; i++) {
            viewSecteds[i].setFontIconColor(Color.WHITE);
            viewSecteds[i].setIconFontSrc(resourceId[i]);
            if (i == 0) {
                viewSecteds[i].setFontIconColor(mCurrentPaintColor);
                viewSecteds[i].setFontSizeText(mCurrentPaintWidth);
            }
        }
        mPen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pen click restores the saved color and width, which replaces the
                // transparent 30-wide eraser settings.
                mPaintView.setPaintColor(mCurrentPaintColor);
                mPaintView.setPaintWidth(mCurrentPaintWidth);
                // A click while already in pen mode opens the color/size popup; coming from the
                // eraser, it only switches back to pen.
                if (!isUseEraser) {
                    popupPaintColorSelected();
                } else {
                    isUseEraser = false;
                }
            }
        });
        mEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUseEraser) {
                    // Erasing works by drawing with a transparent color and a wide stroke of 30.
                    mPaintView.setPaintColor(Color.TRANSPARENT);
                    mPaintView.setPaintWidth(30.0F);
                } else {
                    // A second click on the eraser while it is active offers to clear all strokes.
                    PopupClearAllPaint popupClearAllPaint = new PopupClearAllPaint(TeaOfficeActivity.this, TeaOfficeActivity.this);
                    popupClearAllPaint.showAtLocation(mImgBack, Gravity.NO_GRAVITY, 0, 0);
                }
                isUseEraser = true;
            }
        });
        mEsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo removes the last stroke locally and tells ScreenManager to cancel it, then
                // returns to pen mode with the saved color and width.
                mPaintView.clearLastPaint();
                mPaintView.setPaintColor(mCurrentPaintColor);
                mPaintView.setPaintWidth(mCurrentPaintWidth);
                isUseEraser = false;
                ScreenManager.cancelPaint();
            }
        });
        //点击白板菜单
        mAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu popup is built once and reused on later clicks.
                if (mSelectMoreFaceActive == null) {
                    mSelectMoreFaceActive = new PpwSelectMoreFaceActive(TeaOfficeActivity.this, new PpwSelectMoreFaceActive.IOnClickListener() {
                        @Override
                        public void onPpwItemClick(int position) {
                            switch (position) {
                                case PpwSelectMoreFaceActive.WHITEBOARD://白板
                                    ARouter.getInstance().build("/faceteach/BlackBoardActivity").navigation();
                                    break;
                                case PpwSelectMoreFaceActive.PHOTO://照片库
                                    GetPhotoBySys.openSysPhotoLibSelectSingle(TeaOfficeActivity.this);
                                    break;
                                case PpwSelectMoreFaceActive.CAMERA://拍照
                                    // The camera opens only after the CAMERA permission is
                                    // granted; a refusal shows a toast asking the user to enable
                                    // it in settings.
                                    new RxPermissions(TeaOfficeActivity.this)
                                            .request(Manifest.permission.CAMERA)
                                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                            .subscribe(aBoolean -> {
                                                if (aBoolean) {
                                                    GetPhotoBySys.openCameraSave(TeaOfficeActivity.this);
                                                } else {
                                                    showToast("您已关闭该应用的相机权限，请到设置中开启该权限");
                                                }
                                            });
                                    break;
                                // This item hides the control bar rather than saving anything.
                                case PpwSelectMoreFaceActive.SAVE://关闭
                                    layoutHide();
                                    break;
                            }
                        }
                    });
                }
                // The student-performance row is hidden each time before the popup is shown at the
                // bottom of the window.
                mSelectMoreFaceActive.getLlStuPerformance().setVisibility(View.GONE);
                mSelectMoreFaceActive.show().showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }

        });
        if (isUseEraser) {
            mEraser.setSelected(0);
        } else {
            mPen.setSelected(0);
        }
        // The pen ends up selected and showing its size text whatever isUseEraser was.
        mPen.setFontSizeShow();
        mPen.setSelected(0);
    }

    private void initPenShow() {
        // Called on every page change and after pen strokes to leave eraser mode; it resets only
        // the flag, not the paint color or width.
        isUseEraser = false;

    }

    /**
     * 跳转到第几页
     *
     * @param pageIndex 第几页 大于等于1，小于等于最大页数
     */
    private void toPage(int pageIndex) {
        // Out-of-range pages are ignored, so going back on page 1 or forward on the last page does
        // nothing; with an empty page array every call returns here.
        if (pageIndex < 1 || pageIndex > mArrayImgSrc.length) return;
        // Next is hidden on the last page and previous on page 1; a one-page document hides both.
        if (pageIndex == mArrayImgSrc.length) {
            mOfficeNext.setVisibility(View.GONE);
        } else {
            mOfficeNext.setVisibility(View.VISIBLE);
        }
        if (pageIndex == 1) {//标记当前是第一页
            mOfficeUp.setVisibility(View.GONE);
        } else {
            mOfficeUp.setVisibility(View.VISIBLE);
        }
        initPenShow();
        currentIndex = pageIndex;
        // Restores this page's saved strokes (null if none) and loads image mArrayImgSrc[pageIndex
        // - 1]; for example, page 3 of 10 loads element 2 and the label reads 3/10.
        List<ImagePaintView.PaintPoints> list = mAllPaintMap.get(currentIndex);
        mPaintView.initPaintView(mCurrentPaintWidth, mCurrentPaintColor, list, mArrayImgSrc[pageIndex - 1], mImageCallback);
        mTvPercentage.setText(currentIndex + "/" + mArrayImgSrc.length);
        if (!isFirst) {
            ScreenManager.switchPPTPage(pageIndex);
        }
    }

    @Override
    public void clearAllPaintList() {
        // Clears strokes on every page, not only the current one, because the whole map is
        // emptied; it also returns to pen mode.
        mPaintView.clearAllPaints();
        mPaintView.setPaintColor(mCurrentPaintColor);
        mPaintView.setPaintWidth(mCurrentPaintWidth);
        isUseEraser = false;
        mAllPaintMap.clear();
        ScreenManager.clearPaint();
    }

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initView() {
        mPaintView.initSavePaintPathCallback(this);
        mPaintView.setOnDrawListener(this);
        mRlDocConsol.setOnTouchEventListener(this);
        // Page loading waits for the first layout pass because openResource needs the paint view's
        // measured width and height; the listener removes itself so it runs once.
        mPaintView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mPaintView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int currentIndex = 1;
                // Keeps a page other than 1 only when it is in range; any other value falls back
                // to page 1.
                if (TeaOfficeActivity.this.currentIndex > 1 && TeaOfficeActivity.this.currentIndex <= mArrayImgSrc.length) {
                    currentIndex = TeaOfficeActivity.this.currentIndex;
                }
                toPage(currentIndex);
                int viewWidth = mPaintView.getWidth();
                int viewHeight = mPaintView.getHeight();
                int lineWidth = mPaintView.getPaintWidth();

                // The page passed here is the one just shown; isFirst then becomes false, so later
                // page turns use switchPPTPage.
                ScreenManager.openResource(mZjyResource.getCellId(), viewWidth, viewHeight, lineWidth, currentIndex, false, false, false);

                isFirst = false;
            }
        });
        // Sets the label before layout; with no pages it stays blank.
        if (mArrayImgSrc.length > 0) {
            mTvPercentage.setText("1/" + mArrayImgSrc.length);
        } else {
            mTvPercentage.setText("");
        }
        // For multi-page documents only previous is hidden, since the view starts on page 1.
        if (mArrayImgSrc.length == 1) {
            mOfficeNext.setVisibility(View.GONE);
            mOfficeUp.setVisibility(View.GONE);
        } else {
            mOfficeUp.setVisibility(View.GONE);
        }
        initPaintView();
        countDownTime();
        // When the resource asks for an update, opening it reports progress as "zjy,0," plus the
        // page count, for example "zjy,0,12" for a 12-page document.
        if (mZjyResource.getIsNeedUpdate() == 1) {
            //已经打开文档，上报查看进度
            String date = "zjy,0," + mZjyResource.getArgs().getPage_count();
            PushPresenter.updateDataByCell(mZjyResource.getCellId(), date);
        }
    }

    @Override
    public void layoutHide() {
        // Slides the control bar up by its own height over 500 ms and stops the countdown so it
        // cannot fire again while the bar is hidden.
        ObjectAnimator toUpAnimator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y, 0, -mRlDocConsol.getHeight());
        toUpAnimator.setDuration(500);
        toUpAnimator.start();
        titleisShow = false;
        if (mCountDownControl != null && !mCountDownControl.isDisposed()) {
            mCountDownControl.dispose();
        }
    }

    @Override
    public void layoutShow() {
        // Slides the bar back down from above and starts a new countdown, so the bar hides again
        // when that countdown reaches zero.
        ObjectAnimator toUpAnimator = ObjectAnimator.ofFloat(mRlDocConsol, View.TRANSLATION_Y, -mRlDocConsol.getHeight(), 0);
        toUpAnimator.setDuration(500);
        toUpAnimator.start();
        titleisShow = true;
        countDownTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GetPhotoBySys.getImage turns a photo-library or camera result into a path; when one is
        // found, the image opens in the blackboard screen with the path passed as ykt_url.
        String imgPath = GetPhotoBySys.getImage(this, requestCode, resultCode, data);
        if (!StringUtils.isEmpty(imgPath)) {
            //进入选中的图片编辑，进入白板
            ARouter.getInstance()
                    .build("/faceteach/BlackBoardActivity")
                    .withString("ykt_url", imgPath)
                    .navigation();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the resource on ScreenManager before leaving; the back button in the layout also
        // goes through here.
        ScreenManager.closeResource();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        // Extras are read before the layout is set; mZjyResource is required because its URLs,
        // category, page count and flags drive everything below.
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        mZjyResource = getIntent().getParcelableExtra(BeanResource.TAG);
        //是否显示课件讨论和面对面教学入口
        mShowAsLayout = getIntent().getBooleanExtra("ykt_video_show_answer_layout", false);

        setContentView(R.layout.res_activity_office_tea);
        // Views are bound here, so nothing may touch the @BindView fields before this line.
        ButterKnife.bind(this);
        String imgArrayUrl;
        // Prefers the preview_oss_gen base and falls back to preview; a non-picture category gets
        // a template ending in [place].png, while a picture category uses a single URL directly.
        if (!TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_gen())) {
            if (!mZjyResource.getCategory().equals("图片")) {
                imgArrayUrl = mZjyResource.getUrls().getPreview_oss_gen() + "/[place].png";
            } else {
                imgArrayUrl = mZjyResource.getUrls().getPreview_oss_ori();
            }
        } else {
            if (!mZjyResource.getCategory().equals("图片")) {
                imgArrayUrl = mZjyResource.getUrls().getPreview() + "/[place].png";
            } else {
                imgArrayUrl = mZjyResource.getUrls().getPreview();
            }
        }
        int pageCount = mZjyResource.getArgs().getPage_count();
        mArrayImgSrc = new String[pageCount];
        // [place] becomes the 1-based page number, so with base B element 0 is B/1.png and element
        // 2 is B/3.png; a picture category repeats the same URL for every page.
        for (int i = 0; i < pageCount; i++) {
            if (!mZjyResource.getCategory().equals("图片")) {
                mArrayImgSrc[i] = imgArrayUrl.replace("[place]", "" + (i + 1));
            } else {
                mArrayImgSrc[i] = imgArrayUrl;
            }
        }
        if (mShowAsLayout) {
            mIvDiscussion.setVisibility(View.VISIBLE);
            mIvFaceTeach.setVisibility(View.VISIBLE);
        }
        if (mZjyResource.isAllowDownLoad()) {
            mIvDownload.setVisibility(View.VISIBLE);
            mDownloadUtil = new DownloadUtils(this, mZjyResource);
        } else {
            mIvDownload.setVisibility(View.GONE);
        }
        // initView must run after mArrayImgSrc is filled because it reads its length.
        initView();
        PoupPaintColorSize.getLastColor(mCurrentPaintColor, mCurrentPaintWidth, this);
    }

    @Override
    protected void onDestroy() {
        // Releases the downloader and dismisses the menu popup so neither is left attached to the
        // finished activity.
        if (mDownloadUtil != null) {
            mDownloadUtil.destroy();
        }
        if (mSelectMoreFaceActive != null) {
            mSelectMoreFaceActive.dismiss();
            mSelectMoreFaceActive = null;
        }
        mAllPaintMap.clear();
        super.onDestroy();
    }

    @Override
    public void onDrawing() {
        // Drawing brings back a hidden control bar, which also restarts its countdown.
        if (!titleisShow) {
            layoutShow();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen repeats the first-layout setup: the current page is reloaded and
        // the resource is opened again; because isFirst is already false here, toPage also sends
        // switchPPTPage.
        mPaintView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mPaintView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int currentIndex = 1;
                if (TeaOfficeActivity.this.currentIndex > 1 && TeaOfficeActivity.this.currentIndex <= mArrayImgSrc.length) {
                    currentIndex = TeaOfficeActivity.this.currentIndex;
                }
                toPage(currentIndex);
                int viewWidth = mPaintView.getWidth();
                int viewHeight = mPaintView.getHeight();
                int lineWidth = mPaintView.getPaintWidth();

                ScreenManager.openResource(mZjyResource.getCellId(), viewWidth, viewHeight, lineWidth, currentIndex, false, false, false);

                isFirst = false;
            }
        });
    }

    @OnClick({R.id.img_back, R.id.office_up, R.id.office_next, R.id.paint_view, R.id.tv_percentage, R.id.rotate,
            R.id.iv_discussion, R.id.iv_face_teach, R.id.iv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.office_up:
                // Turning a page hides the bar if it is showing.
                if (titleisShow) {//翻页时收起菜单栏
                    layoutHide();
                }
                toPage(currentIndex - 1);
                break;
            case R.id.office_next:
                if (titleisShow) {//翻页时收起菜单栏
                    layoutHide();
                }
                toPage(currentIndex + 1);
                break;
            // Clicks on the paint view are consumed with no action.
            case R.id.paint_view:
                break;
            case R.id.tv_percentage:
                // The page picker opens only when there is more than one page; it is placed half
                // the label's width left of the label and below the control bar, so a label at
                // x=400 that is 120 wide puts it at x=340.
                if (mArrayImgSrc.length > 1) {
                    PopupSelectPage popupSelectPage = new PopupSelectPage(TeaOfficeActivity.this, mArrayImgSrc.length, currentIndex, selectedPageCallback);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    popupSelectPage.showAtLocation(view, 0, location[0] - view.getWidth() / 2, mRlDocConsol.getHeight());
                }
                break;
            case R.id.rotate: //旋转
                mPaintView.rotateRight90();
                break;
            case R.id.iv_face_teach:
                ARouter.getInstance().build("/zjy/FaceTeachToDayActivity")
                        .withString("ykt_course_open_id", mCourseOpenId)
                        .withString("ykt_open_class_id", mOpenClassId)
                        .withBoolean("ykt_user_role", false)
                        .navigation();
                break;
            case R.id.iv_discussion://讨论
                Bundle bundle = new Bundle();
                bundle.putString("ykt_course_open_id", mCourseOpenId);
                bundle.putString("ykt_open_class_id", mOpenClassId);
                bundle.putString("ykt_cell_id", mZjyResource.getCellId());
                startContainerActivity(ZjyCourseWareDiscussFragment.class.getCanonicalName(), bundle);
                break;
            case R.id.iv_download://下载
                // The downloader exists only when the resource allows downloads, as set up in
                // onCreate.
                if (mDownloadUtil != null) mDownloadUtil.download();
                break;
        }
    }

    @Override
    public void onePaintEnd(ImagePaintView.PaintPoints paintPoints) {
        // Every finished stroke, pen or eraser, is forwarded to ScreenManager.drawLine.
        if (!isUseEraser) {
            initPenShow();
        }
        ScreenManager.drawLine(paintPoints);
    }

    protected void popupPaintColorSelected() {
        // A new popup is built on each qualifying pen click, seeded with the current color and
        // width; choices come back through the IselectedPaintColorOrWidth methods below.
        mColorPPW = new PoupPaintColorSize(TeaOfficeActivity.this, mCurrentPaintColor, mCurrentPaintWidth, this);
        mColorPPW.showAsDropDown(mImgBack);
    }

    private PopupSelectPage.ISelectedPageCallback selectedPageCallback = new PopupSelectPage.ISelectedPageCallback() {
        @Override
        public void selectedPage(int position) {
            // position is 0-based while pages are 1-based: with 10 pages and currentIndex 4,
            // position 3 is ignored as the current page and position 6 opens page 7.
            if (position < mArrayImgSrc.length) {
                if (position != currentIndex - 1) {
                    toPage(position + 1);
                }
            }
        }
    };


    @Override
    public float rotate(int src, float deg, float pivotX, float pivotY, boolean degLef) {
        // Rotation is only forwarded; the returned 0 carries no angle.
        ScreenManager.rotateImage(src, deg, pivotX, pivotY);
        return 0;
    }

    @Override
    public void saveAllPath(List<ImagePaintView.PaintPoints> paths) {
        // Stores the paint view's stroke list under the page currently shown, replacing any
        // earlier list for that page.
        mAllPaintMap.put(currentIndex, paths);
    }

    @Override
    public void selectedPaintColor(int color) {
        // The chosen color and width are kept so the pen and undo buttons and later pages can
        // restore them.
        mCurrentPaintColor = color;
        mPaintView.setPaintColor(color);
    }

    @Override
    public void selectedPaintWidth(int progress) {
        mCurrentPaintWidth = progress;
        mPaintView.setPaintWidth(progress);
    }

    //放大缩小过程中
    @Override
    public void zoomIng(float scale, float focusX, float focusY) {
    }

    //放大缩小结束
    @Override
    public void zoomEnd(float scale, float focusX, float focusY) {
        // Only the final scale and focus are sent to ScreenManager; intermediate zoom steps in
        // zoomIng are dropped.
        ScreenManager.zoomImage(scale, focusX, focusY);
    }


    /**
     * Drawing is blocked by onPrepare while a page image loads and allowed again by onSuccess.
     */
    private ImagePaintView.ImageCallback mImageCallback = new ImagePaintView.ImageCallback() {

        @Override
        public void onSuccess() {
            mPaintView.setCanDraw(true);
        }

        @Override
        public void onPrepare() {
            mPaintView.setCanDraw(false);
        }

        @Override
        public void onError() {
        }
    };
}
