/*
 * Camera scan screen that reads a QR code, either live or from an album picture, and acts on it
 * according to the mode passed to newInstance. Each live read switches decoding off and branches
 * on mStatus. Depending on the mode it starts half-screen casting through ScreenUtil, starts a
 * full-screen push through RealCastService, hands the text to the presenter, or returns it to the
 * calling activity. Presenter replies come back through the contract callbacks and setCurrentPage,
 * which drives the shared Loading dialog. The camera and decoding start in onResume and stop in
 * onStop, so both restart whenever the screen returns to the foreground, including after the album
 * or crop activity.
 */
package com.rallevel.screencenter.app.scan;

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

import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.model.RecordModel;
import com.brasavia.rtsp.utils.IpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinono.widget.dialog.Loading;
import com.prinono.widget.fastscan.QRCodeDecoder;
import com.prinono.widget.fastscan.view.CameraView;
import com.rallevel.screencenter.R;
import com.rallevel.screencenter.R2;
import com.rallevel.screencenter.app.imgcrop.ImageCropActivity;
import com.rallevel.screencenter.app.joinclass.JoinOpenClassFragment;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.screen.ScreenUtil;
import com.seltavex.compentservice.screen.mqtt.MqttEntity;
import com.seltavex.compentservice.utils.GetPhotoBySys;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫一扫
 */
public class NewScanFragment extends BaseMvpFragment<NewScanPresenter> implements CameraView.OnQRCodeReadListener,NewScanContract.View {
    /**
     * Header back area; its click is set directly in initView.
     */
    @BindView(R2.id.li_includeHeaderLeft)
    LinearLayout mLiBack;
    @BindView(R2.id.mCameraView)
    CameraView mCameraView;
    @BindView(R2.id.tv_flash)
    TextView mTvFlash;
    @BindView(R2.id.iv_flash)
    ImageView mIvFlash;
    /**
     * Join-class entry; initView hides it in modes 1, 2 and 4.
     */
    @BindView(R2.id.ll_join_class)
    LinearLayout mLayoutClass;
    @BindView(R2.id.tv_includeHeaderTitle)
    TextView mTvHeaderTitle;
    //调起系统相册-选择图片
    private static final int IMAGE = 1000;
    //裁剪图片
    private static final int TAILOR = 4657;

    /**
     * Torch state as last set by the flash click; it is false on creation, so the first click
     * turns the light on.
     */
    private boolean isFlash;

    /**
     * Path decoded in onActivityResult: first the album picture, later replaced by the cropped
     * picture's path.
     */
    private String picturePath;
    /**
     * The album picture path, kept unchanged so that a failed decode can reopen the crop screen on
     * it; it must be non-empty for any decode to run.
     */
    private String oriPicturePath;

    /**
     * Scan mode from the "ykt_status" argument. Mode 1 is half-screen, 2 full-screen, 3 hands the
     * text to delCode, -1 returns the text, 4 reads invite JSON and 0 detects the type by field
     * count; any other value leaves reads unhandled.
     */
    private int mStatus;

    public static NewScanFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("ykt_status",status);
        NewScanFragment fragment = new NewScanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mStatus stays 0, and getInt also returns 0 when the key is absent, so
        // both cases scan in auto-detect mode.
        if (getArguments()!=null){
            mStatus = getArguments().getInt("ykt_status");
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.scr_fragment_scan;
    }

    @Override
    public void initView() {
        mTvHeaderTitle.setText("扫一扫");
        mLiBack.setOnClickListener(view -> getActivity().onBackPressed());

        // 初始化识别二维码相关
        mCameraView.setAutofocusInterval(2000L);
        mCameraView.setOnQRCodeReadListener(this);
        mCameraView.setBackCamera();
        // Loading.init here pairs with Loading.unInit in onDestroyView, and setCurrentPage relies
        // on it to show and dismiss the dialog.
        Loading.init(getActivity());
        // Modes 1, 2 and 4 hide the join-class entry, while 0, 3, -1 and any other value keep it
        // visible.
        if (mStatus==1||mStatus==2||mStatus==4){
            mLayoutClass.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarting here turns decoding back on after onQRCodeRead or onStop switched it off, for
        // example on return from the album picker.
        startCamera();
    }



    @Override
    public void onStop() {
        super.onStop();
        if (mCameraView != null) {
            mCameraView.stopCamera();
            // 停止识别
            mCameraView.setQRDecodingEnabled(false);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter=new NewScanPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCameraView != null) {
            mCameraView.onDetachedFromWindow();
        }
        Loading.unInit();
    }

    private void startCamera() {
        // 启动相机
        mCameraView.startCamera();
        // 开启识别
        mCameraView.setQRDecodingEnabled(true);
    }

    /**
     * @param text 二维码内容
     * @param points 二维码位置点
     */
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Decoding is turned off first so that one read is handled once. Only startCamera in
        // onResume turns it back on, so a mode that stays on this screen does not scan again until
        // the fragment resumes.
        if (mCameraView != null) {
            mCameraView.setQRDecodingEnabled(false);
        }

        // Empty text is refused before the mode switch, so every case below gets non-empty text.
        if (TextUtils.isEmpty(text)){
            showMessage("无效二维码");
            getActivity().onBackPressed();
            return;
        }

        switch (mStatus){
            case 1:
                halfScreen(text);
                break;
            case 2:
               //直播推流
                fullScreen(text);
                break;
            case 3:
                mPresenter.delCode(text);
                break;
            case -1:
                // Mode -1 returns the raw text to the caller as a RESULT_OK extra under
                // "ykt_bundle_data" and finishes the activity.
                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("ykt_bundle_data",text);
                intent.putExtras(bundle1);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
                mLayoutClass.setVisibility(View.GONE);
                break;
            case 4:
                // Mode 4 expects JSON matching QrCode. Its invite code goes back under the key
                // "ykt_status". Text that is not JSON is refused as an invalid code.
                QrCode qrCode;
                try {
                    qrCode = new Gson().fromJson(text, QrCode.class);
                } catch (JsonParseException e) {
                    showMessage("无效二维码");
                    break;
                }
                Intent intent1 = new Intent();
                intent1.putExtra("ykt_status",qrCode.getInviteCode());
                getActivity().setResult(Activity.RESULT_OK,intent1);
                getActivity().finish();
                break;
            case 0:
                // Splitting with limit -1 keeps trailing empty fields. So "a;b;" counts as 3
                // fields and goes to half-screen casting, while "a;b" is 2 fields and joins a
                // class through MQTT.
                String[] results = text.split(";", -1);
                // The ";08" test runs before ";09" and matches anywhere in the text. So five
                // fields such as "a;08;c;d;09" go to halfScreen, while fullScreen itself looks
                // only at the fifth field.
                if (results.length == 2) {
                    //表示进班型二维码(多屏互动)
                    halfScreen(text);
                } else if (results.length == 3) {
                    //表示半屏投屏码(多屏互动)
                    halfScreen(text);
                } else if (results.length == 5 && text.contains(";08")) {
                    //表示进班型二维码(直播互动)
                    halfScreen(text);
                } else if (results.length == 5 && text.contains(";09")) {
                    //表示全屏投屏码(直播互动)
                    fullScreen(text);
                } else {
                    // Codes of any other shape, such as a plain string with no ';', go to the
                    // presenter's delCode.
                    mPresenter.delCode(text);
                }
                break;
            default:
                break;
        }

    }

    //全屏投屏码(直播互动)
    private void fullScreen(String text) {
       if (TextUtils.isEmpty(text)){
           return;
       }
        // status maps the fifth field: "08" gives 0 and "09" gives 1, and anything else stays -1
        // and is reported as invalid. Both valid values start the same full-screen push.
        int status = -1;
        String[] arr = text.split(";", -1);
        if (arr.length == 5) {
            switch (arr[4]) {
                case "08":
                    status = 0;
                    break;
                case "09":
                    status = 1;
                    break;
                default:
                    break;
            }
            switch (status) {
                case 0:
                    startFullScreen(arr);
                    break;
                case 1:
                    startFullScreen(arr);
                    break;
                default:
                    showMessage("无效的二维码");
                    break;
            }
        } else if (arr.length == 3) {
            // Three fields is the half-screen format; here it only asks the user to update the
            // casting client.
            showMessage("请更新投屏客户端");
        } else {
            // Any other field count reports a faulty code and ends the activity.
            showMessage("二维码有误！");
            getActivity().finish();
        }
    }

    private void startFullScreen(String[] arr) {
        RecordModel model = new RecordModel();
        // Field 1 is resolved by IpUtils.matchIp. An empty result stops here with the hint to put
        // the phone and computer on the same Wi-Fi, and nothing is pushed.
        String ip = IpUtils.matchIp(mContext,arr[1]);
        if (TextUtils.isEmpty(ip)){
            showToast("请将手机和电脑连接在同一WIFI下");
            return;
        }
        model.ip = ip;
        // Field 2 is the stream id and the port is fixed at "555". Example: "a;b;s1;c;09" pushes
        // stream "s1" to the address matched from "b".
        model.streamid = arr[2];
        model.port = "555";
        RealCastService.startPush(getContext(),model); // 开启远程投屏
        getActivity().finish();
        // After the push starts, SCREEN_TYPE is set to 2 and the ScreenUtil half-screen session is
        // closed. halfScreen does the reverse with SCREEN_TYPE 0 and closePush, so starting either
        // kind of casting stops the other.
        Constant.SCREEN_TYPE = 2;
        ScreenUtil.getInstance().close(true);
    }

    //半屏投屏码(多屏互动)
    private void halfScreen(String text) {
        String[] arr = text.split(";", -1);
        // With three fields "id;x;addr", field 0 becomes ScreenManager.socketId and the socket
        // screen service starts with field 2 and field 0. With two or five fields, the presenter
        // is asked for MQTT data by field 0, and the activity finishes later in getMqttData.
        if (arr.length == 3) {
            ScreenManager.socketId = arr[0];
            ScreenUtil.getInstance().startService(getContext(),arr[2],arr[0]);
            getActivity().finish();
            Constant.SCREEN_TYPE = 0;
            RealCastService.closePush();
        } else if (arr.length == 2 || arr.length == 5) {
            //进班型二维码 表示加入到课堂
            mPresenter.getMqttData(arr[0]); //建立mqtt
            // SCREEN_TYPE is set and any push is stopped before the MQTT reply arrives, so a
            // failed request still leaves full-screen push closed.
            Constant.SCREEN_TYPE = 0;
            RealCastService.closePush();
        } else {
            showMessage("二维码有误！");
            getActivity().finish();
        }
    }

    /**
     * Every message shown here also backs out of the screen, so any caller of showMessage leaves
     * the scan page.
     */
    @Override
    public void showMessage(String message) {
        showToast(message);
        getActivity().onBackPressed();
    }

    /**
     * Presenter state drives the Loading dialog: loading shows it, normal and error dismiss it,
     * and empty leaves it as is; error also reports an invalid code.
     */
    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType){
            case loading:
                Loading.show(getActivity());
                break;
            case normal:
                Loading.dismiss();
                break;
            case empty:
                break;
            case error:
                Loading.dismiss();
                showMessage("无效二维码");
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Turns decoding off so that no further read is handled while the screen closes.
     */
    @Override
    public void joinClassSuccess(BeanBase beanBase) {
        mCameraView.setQRDecodingEnabled(false);
        showMessage(beanBase.getMsg());
        getActivity().onBackPressed();
    }

    @Override
    public void addStuToClassFromIcveSuccess(BeanBase beanBase) {
        showMessage(beanBase.getMsg());
        getActivity().onBackPressed();
    }

    /**
     * Unlike showMessage, this backs out before the toast is shown, and the toast comes from
     * ToastUtil as a long one.
     */
    @Override
    public void onError(String msg) {
        getActivity().onBackPressed();
        ToastUtil.showLong(msg);
    }

    /**
     * Last step of a join-class scan: the MqttEntity fetched for the code's field 0 starts the
     * screen service, and the activity finishes.
     */
    @Override
    public void getMqttData(MqttEntity entity) {
        ScreenUtil.getInstance().startService(getContext(),entity);
        getActivity().finish();
    }

    @OnClick({R2.id.ll_flash, R2.id.ll_join_class, R2.id.ll_album})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_flash) {
            // Each click flips isFlash and the torch together, and the label then offers the
            // opposite action: after switching off it reads "turn on light", after switching on
            // "turn off light".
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
        } else if (id == R.id.ll_join_class) {
            // Opens JoinOpenClassFragment in a container activity, so the code can be typed
            // instead of scanned.
            startContainerActivity(JoinOpenClassFragment.class.getCanonicalName());
        } else if (id == R.id.ll_album) {
            // The picked picture comes back in onActivityResult, where it is decoded off the main
            // thread.
            GetPhotoBySys.openSysPhotoLibSelectSingle(this);
        } else if (id == R.id.li_includeHeaderLeft) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns false to the base class's autoLoading hook; this screen shows and dismisses Loading
     * itself through setCurrentPage.
     */
    @Override
    protected boolean autoLoading() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled album or crop results are ignored, and the Loading dialog is not shown for
        // them.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        // Loading is dismissed below on an empty result or an error; when a code is found, the
        // dialog is left to the delCode request.
        setCurrentPage(PageType.loading);
        if (requestCode == IMAGE) {
            picturePath = GetPhotoBySys.getImage(mContext, requestCode, resultCode, data);
            // Only the album branch sets oriPicturePath, so a crop result with no earlier album
            // pick emits an empty string and shows "no QR code found".
            oriPicturePath = picturePath;
        } else if (requestCode == TAILOR) {
            // A crop result with no data keeps the earlier album path in picturePath, and that
            // picture is decoded again.
            if (data != null) {
                picturePath = data.getStringExtra("path");
            }
        }

        // Decoding runs on a new thread and results arrive on the main thread. An empty result is
        // emitted unless both paths are set.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (!TextUtils.isEmpty(oriPicturePath) && !TextUtils.isEmpty(picturePath)) {
                // A decode that throws ends in onError. A null result does too, because the RxJava
                // 2 emitter turns onNext(null) into a NullPointerException error.
                emitter.onNext(QRCodeDecoder.syncDecodeQRCode(picturePath));
                emitter.onComplete();
            } else {
                emitter.onNext("");
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String codeAnswer) {
                        if (TextUtils.isEmpty(codeAnswer)) {
                            showToast("未发现二维码");
                            setCurrentPage(PageType.normal);
                        } else {
                            // A decoded picture goes to delCode whatever mStatus is, the same as
                            // mode 3 and unmatched live codes.
                            mPresenter.delCode(codeAnswer);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("未发现二维码,请裁剪图片");
                        setCurrentPage(PageType.normal);
                        // A failed decode opens ImageCropActivity on the original album picture
                        // with request code TAILOR. Its result returns to onActivityResult and is
                        // decoded again, so the user can keep cropping until a code is found or
                        // they cancel.
                        Intent intent = new Intent();
                        intent.putExtra("path", oriPicturePath);
                        intent.putExtra("flag", false);
                        intent.setClass(mContext, ImageCropActivity.class);
                        startActivityForResult(intent, TAILOR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
