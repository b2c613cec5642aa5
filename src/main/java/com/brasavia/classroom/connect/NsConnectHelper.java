/*
 * Manages one connection to a discovered classroom device through NsConnectManger.
 * connectLightClass stores the device model, starts a connection countdown and connects to
 * model.getWsUrl(). For role 0 the shared listener then sends an enter request and waits for
 * onEnterMessage to accept or refuse; for other roles it reports success at once. On success the
 * countdown is cancelled, a ConnectEvent with the model is posted, and a heartbeat starts that
 * reconnects when the link is down and, for role 0, sends heartbeat commands. Failures, refusals
 * and countdown expiry post a ConnectEvent with null.
 */
package com.brasavia.classroom.connect;

import com.brasavia.classroom.event.ConnectEvent;
import com.brasavia.classroom.event.ControlEvent;
import com.brasavia.classroom.utils.DeviceUtils;
import com.brasavia.classroom.utils.GsonUtil;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.model.DeviceFindModel;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.BaseApplication;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NsConnectHelper {
    private static final String TAG = "NsConnectHelper";
    private static NsConnectHelper instance;
    /**
     * Heartbeat reconnects reuse this listener, so a successful reconnect runs onSuccess again:
     * role 0 resends the enter request, and other roles repost the ConnectEvent and restart the
     * heartbeat with the count reset.
     */
    private NsConnectListener connectListener = new NsConnectListener() {
        @Override
        public void onSuccess() {
            LogUtils.iTag(TAG, "ns链接成功返回 getRole " + GlobalVariables.getRole());
            if (GlobalVariables.getRole() == 0) {
                NsConnectManger.getInstance().sendReqEnterCommand(DeviceUtils.getAndroidID());
            } else {
                EventBus.getDefault().post(new ConnectEvent(model));
                cancelCountDownTimer();
                startHeart();
            }
        }

        @Override
        public void onFail(int code) {
            // Codes 0 and 7 are ignored, leaving the countdown or heartbeat to decide; any other
            // code cancels the countdown and posts a null ConnectEvent.
            if (code != 0 && code != 7) {
                cancelCountDownTimer();
                EventBus.getDefault().post(new ConnectEvent(null));
            }
        }
    };
    private Disposable mDisposableDown;
    /**
     * Null until the first connectLightClass; the heartbeat's reconnects and ControlCommand both
     * read it.
     */
    private DeviceFindModel model;
    private int reConnectCount;
    private Disposable disposable;

    private NsConnectHelper() {
    }

    /**
     * Lazy singleton created under a class lock.
     */
    public static NsConnectHelper getInstance() {
        if (instance == null) {
            synchronized (NsConnectHelper.class) {
                if (instance == null) {
                    instance = new NsConnectHelper();
                }
            }
        }
        return instance;
    }

    public DeviceFindModel getModel() {
        return model;
    }

    public void connectLightClass(DeviceFindModel model) {
        if (model == null) {
            return;
        }
        // Stored before connecting, so the listener and later reconnects use this device.
        this.model = model;
        LogUtils.iTag(TAG, "开始连接NS =" + GsonUtil.jsonCreate(model));
        // Cancels any earlier countdown, so only one timeout is pending at a time.
        cancelCountDownTimer();
        mDisposableDown = RxCountDown.countdown(CONNECT_TIMEOUT).subscribe(integer -> {
            // When the countdown reaches 0, the whole connection is torn down and failure is
            // reported.
            if (integer == 0) {
                destroyConnect();
                EventBus.getDefault().post(new ConnectEvent(null));
                ToastUtil.showShort("连接超时，请检查网络后重试");
            }
        });
        NsConnectManger.getInstance().init(BaseApplication.getInstance())
                .setConnectListener(connectListener)
                .connect(model.getWsUrl());
    }

    public void destroyConnect() {
        // For role 0 the end command is sent before destroy, while the link can still carry it.
        if (GlobalVariables.getRole() == 0) {
            NsConnectManger.getInstance().sendEndCommand();
        }
        cancelCountDownTimer();
        stopHeart();
        RealCastService.closePush();
        NsConnectManger.getInstance().destroy();
    }

    private void cancelCountDownTimer() {
        if (mDisposableDown != null && !mDisposableDown.isDisposed()) {
            mDisposableDown.dispose();
            LogUtils.iTag(TAG, "取消连接计时");
        }
    }

    /**
     * Passed to RxCountDown.countdown, which decides its unit.
     */
    private static final int CONNECT_TIMEOUT = 1000 * 15; //连接超时

    private void startHeart() {
        // Stops any earlier heartbeat, so a single interval runs.
        stopHeart();
        reConnectCount = 0;
        // The first tick comes after 1 second, then every 5 seconds, on the main thread.
        disposable = Observable.interval(1, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!NsConnectManger.getInstance().isConnect()) {
                        // Allows 7 reconnect attempts, about 35 s at 5 s spacing, and any
                        // connected tick resets the count. After that, each tick posts
                        // ControlEvent.CAN_NOT_CONNECT without reconnecting.
                        if (reConnectCount++ < 7) {
                            // The old connection is destroyed before a fresh one is initialized
                            // with the same listener and URL.
                            NsConnectManger.getInstance().destroy();
                            NsConnectManger.getInstance().init(BaseApplication.getInstance())
                                    .setConnectListener(connectListener)
                                    .connect(model.getWsUrl());
                            LogUtils.e(TAG, "心跳检测连接断开 尝试第" + reConnectCount + "次重新连接");
                        } else {
                            EventBus.getDefault().post(new ControlEvent(ControlEvent.CAN_NOT_CONNECT));
                        }
                    } else {
                        reConnectCount = 0;
                        if (GlobalVariables.getRole() == 0) {
                            // Only role 0 sends heartbeats, with the current time in milliseconds
                            // as the payload.
                            NsConnectManger.getInstance().sendHeartCommand(String.valueOf(System.currentTimeMillis()));
                        }
                    }
                });
    }

    private void stopHeart() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void onEnterMessage(String deviceId, int bEnter) {
        String cmdinfo = DeviceUtils.getAndroidID();
        LogUtils.iTag(TAG, "收到进入指令, bEnter = " + bEnter + " ,deviceId = " + deviceId + " this.deviceId =" + cmdinfo);
        // Enter replies for other devices are ignored by comparing with this device's Android ID.
        if (!cmdinfo.equals(deviceId)) {
            return;
        }

        // Only 1 means accepted; any other value is treated as a refusal.
        if (bEnter == 1) {
            // The start command goes out before success is posted and the heartbeat begins.
            NsConnectManger.getInstance().sendStartCommand();
            EventBus.getDefault().post(new ConnectEvent(model));
            cancelCountDownTimer();
            startHeart();
        } else {
            // A refusal drops the link and reports failure, with a toast.
            cancelCountDownTimer();
            NsConnectManger.getInstance().destroy();
            EventBus.getDefault().post(new ConnectEvent(null));
            ToastUtil.showShort("大屏拒绝连接");
        }
    }
}
