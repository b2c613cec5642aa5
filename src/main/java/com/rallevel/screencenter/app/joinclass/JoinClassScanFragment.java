/*
 * Scans a class QR code from the camera, or from a photo picked in the gallery, and hands the text
 * to JoinClassScanPresenter.delCode together with the source type from the arguments. Camera
 * decoding is switched on in onResume and by setCurrentPage(normal). It is switched off in onStop,
 * on each read and by setCurrentPage(loading), so one read is not followed by another while it is
 * being handled. The presenter calls back through the view methods: success toasts the message and
 * leaves the screen, and an error shows a dialog whose confirm also leaves. A photo that fails to
 * decode is sent to ImageCropActivity, and the cropped file is decoded again in onActivityResult.
 */
package com.rallevel.screencenter.app.joinclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinono.widget.dialog.Loading;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.fastscan.QRCodeDecoder;
import com.prinono.widget.fastscan.view.CameraView;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.R2;
import com.rallevel.screencenter.app.imgcrop.ImageCropActivity;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JoinClassScanFragment extends BaseMvpFragment<JoinClassScanPresenter> implements CameraView.OnQRCodeReadListener, JoinClassScanContract.View {

    @BindView(R2.id.qrdecoderview)
    CameraView mCameraView;
    @BindView(R2.id.tv_includeHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R2.id.tv_flash)
    TextView mTvFlash;
    @BindView(R2.id.iv_flash)
    ImageView mIvFlash;
    @BindView(R2.id.ll_join_class)
    LinearLayout mLayoutClass;
    /**
     * Mirrors the torch state, so each flash click flips the torch, the label and the icon
     * together.
     */
    private boolean isFlash;
    /**
     * oriPicturePath is set only when a gallery photo is picked. picturePath is the file actually
     * decoded and is replaced by the crop path after cropping, so a later crop still starts from
     * the original photo.
     */
    private String oriPicturePath, picturePath;
    /**
     * Source type from the arguments: 1 shows the join-class entry, and the value is passed to
     * every delCode call.
     */
    private int mType;
    public static JoinClassScanFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("TransmissionSource", type);
        JoinClassScanFragment fragment = new JoinClassScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
            // A missing key gives 2. With no arguments at all, mType stays 0.
            mType=bundle.getInt("TransmissionSource",2);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.scr_fragment_scan_join;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText("扫码选课");
        mCameraView.setAutofocusInterval(2000L);
        mCameraView.setOnQRCodeReadListener(this);
        mCameraView.setBackCamera();
        if (mType == 1) {
            mLayoutClass.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the entry keeps its space in the layout.
            mLayoutClass.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera and decoding restart on every resume, pairing with onStop, which turns both off.
        startCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCameraView!=null) {
            mCameraView.stopCamera();
            mCameraView.setQRDecodingEnabled(false);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter=new JoinClassScanPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCameraView!=null)
            mCameraView.onDetachedFromWindow();
    }

    private void startCamera() {
        mCameraView.startCamera();
        mCameraView.setQRDecodingEnabled(true);
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (mCameraView != null) {
            // Decoding stops before delCode so that further frames do not report the same code
            // while it is processed. setCurrentPage(normal) switches decoding back on.
            mCameraView.setQRDecodingEnabled(false);
        }
        mPresenter.delCode(text,mType);
    }

    @Override
    public void joinClassSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        // Joining succeeded, so the scan screen is closed through the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void jumpScanResult(String code) {
        // Used for text that is not a usable class code. The text is only toasted, and delCode
        // restores scanning afterwards.
        showMessage(code);
    }

    @Override
    public void addStuToClassFromIcveSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        getActivity().onBackPressed();
    }

    @Override
    public void addStuToClassFormIcveMooc(String openClassId) {
        mPresenter.addStuToClassFromIcve(openClassId);
    }

    @Override
    public void onError(String msg) {
        // Confirming the dialog closes the screen rather than resuming scanning.
        new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE).setTitleText("提示").setContentText(msg).setConfirmClickListener(sweetAlertDialog -> {
            getActivity().onBackPressed();
            sweetAlertDialog.dismiss();
        }).show();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick({R2.id.ll_flash, R2.id.ll_join_class,R2.id.ll_album})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_flash) {
            // Torch on shows the turn-off label and icon; torch off shows the turn-on ones.
            if (isFlash) {
                isFlash = false;
                mCameraView.setTorchEnabled(false);
                mTvFlash.setText("开灯");
                mIvFlash.setImageResource(R.drawable.scr_ic_svg_open_lamp);
            } else {
                isFlash = true;
                mCameraView.setTorchEnabled(true);
                mTvFlash.setText("关灯");
                mIvFlash.setImageResource(R.drawable.scr_ic_svg_turn_off_lamp);
            }
        } else if (view.getId() == R.id.ll_join_class) {
            startContainerActivity(StuJoinOpenClassFragment.class.getCanonicalName());
        }else if (view.getId()==R.id.ll_album){
            // The picked photo comes back in onActivityResult with OPEN_PHOTO_LIB_SUCCESS.
            GetPhotoBySys.openSysPhotoLibSelectSingle(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop returns here, before the loading state is set.
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        // Loading also disables camera decoding while the image is being decoded.
        setCurrentPage(PageType.loading);
        // OPEN_PHOTO_LIB_SUCCESS is handled as a photo picked through GetPhotoBySys. 4657 is the result of the
        // ImageCropActivity started in onError below, carrying the cropped path.
        if (requestCode==GetPhotoBySys.OPEN_PHOTO_LIB_SUCCESS){
            picturePath = GetPhotoBySys.getImage(mContext,requestCode,resultCode,data);
            oriPicturePath=picturePath;
        }else if (requestCode==4657){ //截图返回
            if (data!=null){
                // A crop result without data leaves picturePath at its previous value.
                picturePath = data.getStringExtra("path");
            }
        }
        // The decode runs on a new thread (subscribeOn), and its result comes back on the main
        // thread (observeOn), so the callbacks can touch views.
        Observable.<String>create(emitter -> {
            // Both paths must be non-empty; otherwise the stream emits an empty result.
            if (!TextUtils.isEmpty(oriPicturePath)&&!TextUtils.isEmpty(picturePath)){
                String content = QRCodeDecoder.syncDecodeQRCode(picturePath);
                emitter.onNext(content);
                emitter.onComplete();
            } else {
                emitter.onNext("");
                emitter.onComplete();
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(String content) {
                        // No code was found: the loading state is cleared and camera scanning
                        // resumes.
                        if (TextUtils.isEmpty(content)){
                            showToast("未发现二维码");
                            setCurrentPage(PageType.normal);
                        }else {
                            // A decoded image goes through the same delCode path as a camera read.
                            mPresenter.delCode(content,mType);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        showToast("未发现二维码,请裁剪图片");
                        Intent intent=new Intent();
                        intent.putExtra("path",oriPicturePath);
                        intent.putExtra("flag",false);
                        intent.setClass(mContext,ImageCropActivity.class);
                        // The crop starts from oriPicturePath, so repeated failures still crop the
                        // original photo.
                        startActivityForResult(intent,4657);
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Other page types leave both the decoding and the Loading dialog unchanged.
        switch (pageType){
            case normal:
                mCameraView.setQRDecodingEnabled(true);
                Loading.dismiss();
                break;
            case loading:
                mCameraView.setQRDecodingEnabled(false);
                Loading.show(getActivity());
                break;
                default:
        }
    }


}
