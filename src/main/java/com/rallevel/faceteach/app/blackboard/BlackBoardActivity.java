/*
 * Hosts a drawing board over an optional document or image and mirrors each stroke, undo, clear,
 * rotation and zoom to a shared screen through ScreenManager. onCreate reads the "ykt_url" extra
 * into mBeanDocBase and sets up the upload presenter. initView then waits for the first layout
 * pass to measure the board. A local file path is uploaded first, and the board opens in
 * uploadSuccess with the returned remote URL; any other value is loaded directly. The toolbar
 * buttons share isUseEraser and the current pen color and width. The title bar hides when a
 * countdown reaches zero and slides back when drawing starts.
 */
package com.rallevel.faceteach.app.blackboard;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinono.widget.dialog.Loading;
import com.prinono.widget.other.OnTouchRelativeLayout;
import com.prinono.widget.other.paint.PaintViewSected;
import com.prinono.widget.other.paint.PopupAddWhiteBoard;
import com.prinono.widget.other.paint.PopupClearAllPaint;
import com.prinono.widget.other.paint.PoupPaintColorSize;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.faceteach.R2;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.upload.BeanDocBase;
import com.seltavex.compentservice.upload.BeanUploadedValue;
import com.seltavex.compentservice.upload.OssUploadContract;
import com.seltavex.compentservice.upload.OssUploadPresenter;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.compentservice.utils.StringUtils;
import com.seltavex.compentservice.widget.ImagePaintView;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.rxpermissions2.RxPermissions;
import com.seltavex.libraryframework.utils.RxCountDown;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * Implements the callbacks of the popups, the paint view, the title layout and the upload
 * presenter, so each of them reports back to this activity.
 */
@Route(path = "/faceteach/BlackBoardActivity")
public class BlackBoardActivity extends BaseActivity
        implements View.OnClickListener,
        PopupClearAllPaint.IClearAllPaint,
        PoupPaintColorSize.IselectedPaintColorOrWidth,
        ImagePaintView.IPaintViewOperate,
        PopupAddWhiteBoard.ISelectWhiteBoard,
        ImagePaintView.onDrawListener,
        OnTouchRelativeLayout.TouchEventListener,
        OssUploadContract.IView {

    /**
     * The bound views are set only by ButterKnife.bind in onCreate and must not be touched before
     * that call.
     */
    @BindView(R2.id.whiteBoardView)
    ImagePaintView paintView;
    @BindView(R2.id.img_back)
    LinearLayout mLiImgBack;
    @BindView(R2.id.pen)
    PaintViewSected mPen;
    @BindView(R2.id.eraser)
    PaintViewSected mEraser;
    @BindView(R2.id.addPhoto)
    PaintViewSected mAddPhoto;
    @BindView(R2.id.esc)
    PaintViewSected mEsc;
    @BindView(R2.id.rotate)
    PaintViewSected mRotate;
    /**
     * Replaced by a new popup each time the pen button opens the color and size chooser.
     */
    PoupPaintColorSize mColorPPW;
    @BindView(R2.id.rl_docConsol)
    OnTouchRelativeLayout mTitleLayout;

    private int mCurrentPaintColor;//初始化画笔颜色
    /**
     * uploadSuccess calls openBoard while this is true and reloadBoard after initView has set it
     * to false.
     */
    private boolean isFirst = true;
    /**
     * Never changed here; it is passed unchanged to every openBoard call.
     */
    private boolean fromRes = true;
    /**
     * Only read in this class: it decides whether initView opens the shared board and whether
     * onBackPressed closes it.
     */
    private boolean toPc = true;//展示到PC
    /**
     * Tracks whether the title bar is on screen, so that onDrawing animates it back only when it
     * is hidden.
     */
    private boolean titleisShow = true;
    /**
     * Holds the current countdown subscription; countDownInit replaces it and layoutHide disposes
     * it.
     */
    private Disposable mDisposable;
    private BeanDocBase mBeanDocBase = new BeanDocBase();
    /**
     * The three size fields stay 0 until the first layout pass measures the board, and they are
     * then sent with openBoard.
     */
    private int paintViewWidth;
    private int paintViewHeight;
    private int paintWidth;

    /**
     * The starting value 3 is set again by initPaint on each new image.
     */
    private int mCurrentPaintWidth = 3;//初始化画笔粗细度
    /**
     * 橡皮擦是否被使用
     */
    private boolean isUseEraser = false;
    /**
     * Created in onCreate before initView, because the layout callback may upload a local file
     * through it.
     */
    private OssUploadPresenter mUploadPresenter;

    /**
     * Each call starts a new countdown from 10 that is bound to DESTROY, so it ends with the
     * activity. When the countdown emits 0, the title bar hides.
     */
    private void countDownInit() {
        mDisposable = RxCountDown.countdown(10)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            layoutHide();
                        }
                    }
                });
    }

    /**
     * 初始化画笔颜色和粗细度
     **/
    private void initPaint() {
        mCurrentPaintColor = getResources().getColor(com.rallevel.faceteach.R.color.paint_01);
        // Because initPaintImageView calls this method, loading a new image or a blank board drops
        // the color and width the user picked and goes back to paint_01 at width 3.
        mCurrentPaintWidth = 3;
    }

    /**
     * url is empty for a blank board. The method registers this activity for stroke paths and
     * shows the pen as selected with the reset settings.
     */
    private void initPaintImageView(String url) {
        initPaint();
        paintView.initPaintView(mCurrentPaintWidth, mCurrentPaintColor, null, url, mImageCallback);
        paintView.initSavePaintPathCallback(this);
        initPenShow();
    }

    /**
     * Drawing is switched off while an image loads and switched on once it succeeds; onError
     * leaves the flag as it was.
     */
    private ImagePaintView.ImageCallback mImageCallback = new ImagePaintView.ImageCallback() {
        @Override
        public void onPrepare() {
            paintView.setCanDraw(false);
        }

        @Override
        public void onSuccess() {
            paintView.setCanDraw(true);
        }

        @Override
        public void onError() {

        }
    };

    private void initPaintView() {

        // buttons and texts are matched by index. Index 0 is the pen, so only it gets the current
        // color and width instead of black.
        final PaintViewSected[] buttons = {mPen, mEraser, mEsc, mAddPhoto, mRotate};
        int[] texts = {com.rallevel.faceteach.R.string.icon_pen,
                com.rallevel.faceteach.R.string.icon_eraser,
                com.rallevel.faceteach.R.string.icon_back,
                com.rallevel.faceteach.R.string.icon_add,
                com.rallevel.faceteach.R.string.icon_roate_right};
        int textColor = Color.BLACK;

        for (int n=0;n<buttons.length;n++){
            buttons[n].setFontIconColor(textColor);
            buttons[n].setIconFontSrc(texts[n]);
            if (n == 0){
                buttons[n].setFontIconColor(mCurrentPaintColor);
                buttons[n].setFontSizeText(mCurrentPaintWidth);
            }
            // The listener is shared by all buttons. It clears every selection, acts on the tapped
            // id and then reselects the eraser or the pen according to isUseEraser.
            buttons[n].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i=0;i<buttons.length;i++){
                        buttons[i].setSelected(View.GONE);
                    }
                    // If the eraser is active, a pen tap only restores the pen settings and
                    // returns early. The color popup opens only when the pen is already active:
                    // tap pen (popup), tap eraser (erasing), tap pen (back to pen, no popup), tap
                    // pen (popup).
                    if (view.getId() == mPen.getId()){
                        paintView.setPaintColor(mCurrentPaintColor);
                        paintView.setPaintWidth(mCurrentPaintWidth);
                        if (isUseEraser){
                            isUseEraser = false;
                            return;
                        }
                        popupPaintColorSelected();
                    } else if (view.getId() == mEraser.getId()){
                        int DEFAULT_PAINT_COLOR = Color.TRANSPARENT;
                        if (!isUseEraser) {
                            paintView.setPaintColor(DEFAULT_PAINT_COLOR);
                            paintView.setPaintWidth(30.0F);
                        } else {
                            PopupClearAllPaint mPopupClearAllPaint = new PopupClearAllPaint(BlackBoardActivity.this, BlackBoardActivity.this);
                            mPopupClearAllPaint.showAtLocation(mLiImgBack, Gravity.NO_GRAVITY, 0, 0);
                        }
                        // Set in both branches, so the eraser stays active after the clear-all
                        // popup opens.
                        isUseEraser = true;
                    } else if (view.getId() == mEsc.getId()){
                        paintView.clearLastPaint();
                        paintView.setPaintColor(mCurrentPaintColor);
                        paintView.setPaintWidth(mCurrentPaintWidth);
                        isUseEraser = false;
                        ScreenManager.cancelPaint();
                    } else if (view.getId() == mAddPhoto.getId()){
                        PopupAddWhiteBoard mPopupLinkTypes = new PopupAddWhiteBoard(BlackBoardActivity.this, BlackBoardActivity.this,
                                new PopupAddWhiteBoard.WhiteBoardType[]{
                                        PopupAddWhiteBoard.WhiteBoardType.blank,
                                        PopupAddWhiteBoard.WhiteBoardType.image,
                                        PopupAddWhiteBoard.WhiteBoardType.camera
                                });
                        mPopupLinkTypes.showAtLocation(mAddPhoto, Gravity.NO_GRAVITY, 0, 0);
                    } else if (view.getId() == mRotate.getId()){
                        paintView.rotateRight90();
                    }

                    if (isUseEraser){
                        mEraser.setSelected(View.VISIBLE);
                    } else {
                        mPen.setSelected(View.VISIBLE);
                    }

                }
            });
        }
        mPen.setFontSizeShow();
        mPen.setSelected(View.VISIBLE);
    }

    /**
     * Marks the pen as selected and the eraser, undo and add buttons as not selected; mRotate is
     * left as it is. It then refreshes the pen icon with the current color and width.
     */
    private void initPenShow() {
        mPen.setSelected(View.VISIBLE);
        mEraser.setSelected(View.GONE);
        mEsc.setSelected(View.GONE);
        mAddPhoto.setSelected(View.GONE);

        mPen.setFontIconColor(mCurrentPaintColor);
        mPen.setFontSizeText(mCurrentPaintWidth);

    }

    /**
     * Called by the clear-all popup. It removes every stroke, returns to the pen with its
     * settings, leaves eraser mode and clears the shared screen too.
     */
    @Override
    public void clearAllPaintList() {
        paintView.clearAllPaints();
        paintView.setPaintColor(mCurrentPaintColor);
        paintView.setPaintWidth(mCurrentPaintWidth);
        mPen.setSelected(View.VISIBLE);
        mEraser.setSelected(View.GONE);
        isUseEraser = false;
        ScreenManager.clearPaint();
    }

    @Override
    public boolean displayAdapter() {
        return false;
    }

    @Override
    public void initView() {
        mLiImgBack = (LinearLayout) findViewById(com.rallevel.faceteach.R.id.img_back);
        mTitleLayout.setOnTouchEventListener(this);
        paintView.setOnDrawListener(this);
        // The listener removes itself, so it runs only on the first layout pass, once the board
        // has a real size. A value such as "/sdcard/a.jpg" (not empty, no "http" prefix) is
        // uploaded first. Any other value is loaded directly and, when toPc is set, opens the
        // shared board and clears isFirst.
        paintView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paintView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paintViewWidth = paintView.getWidth();
                paintViewHeight = paintView.getHeight();
                paintWidth = paintView.getPaintWidth();
                if (!StringUtils.isEmpty(mBeanDocBase.getDocUrl()) && !mBeanDocBase.getDocUrl().startsWith("http")) {
                    mUploadPresenter.simpleUploadFile(new File(mBeanDocBase.getDocUrl()));
                } else {
                    initPaintImageView(mBeanDocBase.getDocUrl());
                    if (toPc) {
                        ScreenManager.openBoard(fromRes, mBeanDocBase.getDocUrl(), paintViewWidth, paintViewHeight, paintWidth);
                        isFirst = false;
                    }
                }
            }
        });
        // The toolbar is set up right away; the layout callback above runs later.
        initPaintView();
        mLiImgBack.setOnClickListener(this);
    }

    @Override
    public void layoutHide() {
        // Slides the title bar up by its own height over 500 ms and stops the pending countdown.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mTitleLayout, View.TRANSLATION_Y, new float[]{0.0F, -mTitleLayout.getHeight()});
        anim.setDuration(500);
        anim.start();
        titleisShow = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void layoutShow() {
        // Slides the title bar back down and starts a new countdown, so it hides again after the
        // board is left alone.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mTitleLayout, View.TRANSLATION_Y, new float[]{-mTitleLayout.getHeight(), 0.0F});
        anim.setDuration(500);
        anim.start();
        titleisShow = true;
        countDownInit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GetPhotoBySys turns the result of the library or camera request into a file path. An
        // empty path means no image came back. Otherwise the path becomes the new document and is
        // uploaded, and uploadSuccess reloads the board.
        String filePath = GetPhotoBySys.getImage(this, requestCode, resultCode, data);
        if (!TextUtils.isEmpty(filePath)) {
            mBeanDocBase.setDocUrl(filePath);
            mUploadPresenter.simpleUploadFile(new File(mBeanDocBase.getDocUrl()));
        }
    }

    @Override
    public void onBackPressed() {
        // The shared resource is closed and the loading dialog is released before the activity
        // finishes.
        if (toPc) {
            ScreenManager.closeResource();
        }
        Loading.unInit();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (com.rallevel.faceteach.R.id.img_back == view.getId()) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before initView uses them, the presenter exists
        // before the layout callback can upload, and initPaint sets the color before the toolbar
        // reads it. The countdown starts last.
        super.onCreate(savedInstanceState);
        setContentView(com.rallevel.faceteach.R.layout.faceteach_activity_teacher_board);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mBeanDocBase.setDocUrl(intent.getStringExtra("ykt_url"));
        mUploadPresenter = new OssUploadPresenter();
        mUploadPresenter.setContext(this);
        mUploadPresenter.takeView(this);
        initPaint();
        initView();
        PoupPaintColorSize.getLastColor(mCurrentPaintColor, mCurrentPaintWidth, this);
        countDownInit();
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the upload presenter.
        super.onDestroy();
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
        }
    }

    @Override
    public void onDrawing() {
        if (!titleisShow) {
            layoutShow();
        }
    }

    @Override
    public void onePaintEnd(ImagePaintView.PaintPoints mPaintPoints) {
        if (!isUseEraser) {//如果不使用橡皮擦才初始化显示
            initPenShow();
        }
        ScreenManager.drawLine(mPaintPoints);
    }

    /**
     * A new popup is shown each time, below the back button, starting from the current color and
     * width.
     */
    protected void popupPaintColorSelected() {
        mColorPPW = new PoupPaintColorSize(this, mCurrentPaintColor, mCurrentPaintWidth, this);
        mColorPPW.showAsDropDown(mLiImgBack);
    }

    /**
     * Forwards the rotation values to the shared screen and always returns 0.
     */
    @Override
    public float rotate(int index, float lastRotate, float sumRotate, float startRotate, boolean changedAngleSignificant) {
        ScreenManager.rotateImage(index, lastRotate, sumRotate, startRotate);
        return 0;
    }

    /**
     * Registered as the path callback in initPaintImageView, but the list is not used.
     */
    @Override
    public void saveAllPath(List<ImagePaintView.PaintPoints> paintPoints) {

    }

    @Override
    public void selectBoardType(PopupAddWhiteBoard.WhiteBoardType type) {
        // blank clears the local image and reloads the shared board with null. image opens the
        // photo library, and its result arrives in onActivityResult. camera asks for the camera
        // permission first.
        switch (type) {
            case blank:
                initPaintImageView("");
                ScreenManager.reloadBoard(null);
                break;
            case image:
                GetPhotoBySys.openSysPhotoLibSelectSingle(this);
                break;
            case camera: {
                RxPermissions permissions = new RxPermissions(BlackBoardActivity.this);
                permissions.setLogging(true);
                // The permission result is bound to DESTROY, so it is dropped if the activity goes
                // away.
                permissions.request(Manifest.permission.CAMERA)
                        .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    GetPhotoBySys.openCameraSave(BlackBoardActivity.this);
                                } else {
                                    // Tells the user that camera permission is turned off and must
                                    // be enabled in settings.
                                    Toast.makeText(BlackBoardActivity.this, "您已关闭该应用的相机权限，请到设置中开启该权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void selectedPaintColor(int color) {
        this.mCurrentPaintColor = color;
        mPen.setFontIconColor(color);
        paintView.setPaintColor(color);
    }

    @Override
    public void selectedPaintWidth(int width) {
        this.mCurrentPaintWidth = width;
        mPen.setFontSizeText(width);
        paintView.setPaintWidth(width);
    }

    @Override
    public void setCurrentPage(PageType type) {
        switch (type) {
            case before:
                break;
            case next:
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void uploadError(String error) {
        showMessage(error);
        Loading.dismiss();
    }

    @Override
    public void uploadStart() {
        Loading.show(this);
    }

    @Override
    public void uploadSuccess(BeanUploadedValue beanUploadedValue) {
        initPaintImageView(beanUploadedValue.getOssOriUrl());
        mBeanDocBase.setPreviewUrl(beanUploadedValue.getUrl());
        if (isFirst) {
            ScreenManager.openBoard(fromRes, beanUploadedValue.getOssOriUrl(), paintViewWidth, paintViewHeight, paintWidth);
        } else {
            ScreenManager.reloadBoard(beanUploadedValue.getOssOriUrl());
        }
        Loading.dismiss();
    }

    @Override
    public void uploading(int progress) {

    }

    @Override
    public void zoomEnd(float scaleFactor, float focusX, float focusY) {
        ScreenManager.zoomImage(scaleFactor, focusX, focusY);
    }

    @Override
    public void zoomIng(float scaleFactor, float focusX, float focusY) {
    }
}
