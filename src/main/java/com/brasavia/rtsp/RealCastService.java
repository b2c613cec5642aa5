/*
 * Foreground service that captures the screen through MediaProjection and pushes it to an RTSP URL
 * built from a static RecordModel. startPush creates a tiny floating window once and then starts
 * the service, whose onStartCommand validates the model before init checks the subnet, registers
 * for events, goes foreground and requests projection. Once recording starts, a five-second timer
 * posts CloseAll unless StartEncode arrives first; StartEncode instead cancels it and posts
 * StartCast. CloseAll or PC_EXIT stop the service, and onDestroy tears down the projection,
 * recorder, notification and floating window. The static model must be set before startService,
 * since the service reads nothing else.
 */
package com.brasavia.rtsp;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brasavia.classroom.connect.NsConnectManger;
import com.brasavia.classroom.manager.LockScreenManager;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.model.RecordModel;
import com.brasavia.rtsp.utils.IpUtils;
import com.brasavia.rtsp.utils.RxMediaProjection;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.rallevel.screencenter.R;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.screen.ScreenHttpService;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RealCastService extends Service implements MediaRecorder.IReconnect_Sink {
    private static final String TAG = "RealCastService";

    /**
     * Identifier passed to startForeground; stopForeground(true) in onDestroy removes that
     * notification.
     */
    private static final int NOTIFICATION_ID = 110;

    /**
     * Written by start just before startService and read by onStartCommand, init and
     * startDeskPublisher; it is shared by all instances.
     */
    private static RecordModel model;
    private MediaRecorder mMediaRecorder = null;
    /**
     * Starts at -1, which matches no Configuration orientation constant, so the first
     * configuration change always sends an orientation message.
     */
    private int mLastOrientation = -1;
    /**
     * The "from" extra of the start intent, forwarded as the data of the StartCast event.
     */
    private String from;
    private Disposable countDownDisposable;
    private Disposable projectionDisposable;

    ////////////////////////////////开启、关闭//////////////////////////////////////////////

    public static void startPush(Context context, RecordModel m) {
        // The window is built only when none exists: a 5 by 5 view at (10, 10), also shown on the
        // desktop and filtered out for ScreenShotActivity. Both permission callbacks do nothing.
        if (FloatWindow.get() == null) {
            FloatWindow.with(context.getApplicationContext())
                    .setView(getFloatView(context))
                    .setWidth(5)                               //设置悬浮控件宽高
                    .setHeight(5)
                    .setX(10)                                   //设置控件初始位置
                    .setY(10)
                    .setFilter(false, RxMediaProjection.ScreenShotActivity.class)
                    .setDesktopShow(true)   //桌面显示
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onSuccess() {    //权限申请成功回调
                        }

                        @Override
                        public void onFail() {    //权限申请失败回调
                        }
                    })
                    .build();
        }
        start(context, m);
    }

    public static void closePush() {
        // Closes asynchronously; the event reaches onEvent only if init has registered this
        // service with EventBus.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.CloseAll, ""));
    }

    private static void start(Context context, RecordModel m) {
        model = m;
        context.startService(new Intent(context, RealCastService.class));
    }

    private static View getFloatView(Context context) {
        View floatView = LayoutInflater.from(context).inflate(R.layout.layout_record_controller, null);
        floatView.setKeepScreenOn(true);
        return floatView;
    }

    /**
     * Reads the current orientation and reports only real changes. Portrait sends {"sort":
     * "orientation","value": "portrait"}, and every other value, undefined included, sends
     * "landscape". The message goes to "all" only if a recorder exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        int ori = configuration.orientation;
        if (ori != mLastOrientation) {
            mLastOrientation = ori;
            String onChangeOrientationMsg;
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                onChangeOrientationMsg = String.format("{\"sort\": \"orientation\",\"value\": \"%s\"}", "portrait");
            } else {
                onChangeOrientationMsg = String.format("{\"sort\": \"orientation\",\"value\": \"%s\"}", "landscape");
            }
            if (mMediaRecorder != null) {//记录器未启动时此处可能为空
                mMediaRecorder.SendSetParameter(1, "client_uid", onChangeOrientationMsg, "all");
            }
            LogUtils.iTag(TAG, onChangeOrientationMsg);
        }
    }

    ////////////////////////////////Service生命周期//////////////////////////////////////////////

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, "onDestroy: CastService 已关闭");
        // Registration happens only inside init, so a service stopped earlier in onStartCommand or
        // init is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (projectionDisposable != null && !projectionDisposable.isDisposed()) {
            projectionDisposable.dispose();
        }
        stopConnectCountDown();
        // While casting, PlayerActivity.onResume skips its lock dialog, so a locked student client
        // re-notifies listeners here to bring the lock back.
        if (GlobalVariables.getRole() == 1) {//学生端锁屏状态下重新通知锁屏
            if (LockScreenManager.getInstance().isLock()) {
                LockScreenManager.getInstance().notifyLockChange(true);
            }
        }
        //停止录屏
        RxMediaProjection.closeMediaProjection();
        //停止编码
        releaseRecorder();
        //停止前台服务--参数：表示通知是否也移除掉
        stopForeground(true);
        //关闭悬浮视窗
        if (FloatWindow.get() != null) {
            FloatWindow.get().hide();
            try {
                // Errors from destroying the floating window are printed and ignored, so
                // super.onDestroy still runs.
                FloatWindow.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.iTag(TAG, "onStartCommand");
        // Without a model or IP, the service is not initialised. It posts CloseAll and stops itself instead.
        if (model == null || TextUtils.isEmpty(model.ip)) {
            LogUtils.iTag(TAG, "获取设备信息失败");
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.CloseAll, ""));
            stopSelf();
        } else {
            init();
        }
        if (intent != null) {
            String type = intent.getStringExtra("from");
            from = type;
        }

        return START_REDELIVER_INTENT;
    }

    /**
     * The subnet check comes first, so nothing is registered or shown for an unreachable host. The
     * EventBus guard prevents double registration when start commands repeat. The service goes
     * foreground before projection is requested.
     */
    private void init() {
        LogUtils.iTag(TAG, "init -start");
        if (!IpUtils.isSameSectionWithWiFi(this, model.ip)) {
            ToastUtil.showShort("请将手机和电脑连接在同一WIFI下");
            stopSelf();
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //设置前台服务
        setNotification();
        //开始编码
        startDeskPublisher();
        //显示悬浮视窗
        try {
            if (FloatWindow.get() != null) {
                FloatWindow.get().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.iTag(TAG, "init  -end");
        //推流起始时间打点
        RetrofitClient.getInstance().create(ScreenHttpService.class).saveThrowingLogs(
                Constant.getUserId(),
                2,
                1,
                String.valueOf(System.currentTimeMillis())
        )
                .compose(RxUtils.schedulersTransformer())
                .subscribe(jsonObject -> {
                }, throwable -> {
                });
    }

    ////////////////////////////////设置前台//////////////////////////////////////////////

    private void setNotification() {
        // API 26 and above need a notification channel, which is created here under the id
        // "screen" with high importance. Earlier versions build the notification without a
        // channel.
        Notification notification;
        if (Build.VERSION.SDK_INT >= 26) {
            //适配android8的前台Service
            NotificationChannel notificationChannel = new NotificationChannel("screen", "同屏", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(getApplicationContext(), "screen").setContentTitle("云智慧课堂").setContentText("同屏中...").setSmallIcon(R.drawable.logo).setWhen(System.currentTimeMillis()).build();
        } else {
            notification = new Notification.Builder(getApplicationContext()).setContentTitle("云智慧课堂").setContentText("同屏中...").setSmallIcon(R.drawable.logo).setWhen(System.currentTimeMillis()).build();
        }
        startForeground(NOTIFICATION_ID, notification);
    }

    ////////////////////////////////开始录屏//////////////////////////////////////////////

    @SuppressLint("CheckResult")
    private void startDeskPublisher() {
        RealCastService service = this;
        projectionDisposable = RxMediaProjection.request(this).subscribe(mediaProjection -> {
            //开启编码通道
            String url = String.format("rtsp://%s:%s/%s.sdp", model.ip, model.port, model.streamid);
            LogUtils.iTag(TAG, "StuOnScreen url = " + url);
            //学生端发送上大屏指令
            if (GlobalVariables.getRole() == 1) {
                NsConnectManger.getInstance().sendStuOnScreenCommand(model.streamid, url, "");
            }
            // Releases an existing recorder so repeated start commands don't leave two recorders
            // pushing at once.
            releaseRecorder();
            mMediaRecorder = MediaRecorder.CreateRecorder(service);
            //编码开始
            mMediaRecorder.SetURL(url);
            mMediaRecorder.SetData(GlobalVariables.getUserId(), GlobalVariables.getUserName(), GlobalVariables.getRole() == 0 ? "teacher" : "student");
            mMediaRecorder.SetFrameRate(8);
            mMediaRecorder.SetRecordSink(RealCastService.this);
            mMediaRecorder.StartRecorder(0, mediaProjection);
            //开启计时
            startConnectCountDown();
        }, throwable -> {
            LogUtils.iTag(TAG, throwable.getMessage());
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.CloseAll, ""));
            //拒绝上大屏
            if (GlobalVariables.getRole() == 1) {
                NsConnectManger.getInstance().sendStuOnScreenRefuseCommand();
                ToastUtil.showShort("你拒绝了老师的上大屏请求");
            } else {
                NsConnectManger.getInstance().sendStuOnScreenRefuseCommand();
                ToastUtil.showShort("你拒绝了上大屏请求");
            }
        });
    }

    /**
     * Sends the stop message, stops and then releases, in that order. Any exception is logged and
     * swallowed so onDestroy can continue.
     */
    private void releaseRecorder() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.SendStopRecorder();
                mMediaRecorder.StopRecorder();
                mMediaRecorder.ReleaseRecorder();
            }
        } catch (Exception e) {
            LogUtils.iTag(TAG, "releaseRecorder " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        LogUtils.iTag(TAG, "onEvent  event:" + event.message);
        if (event.message == MessageEvent.MessageType.StartEncode) {
            //服务端响应开启链接
            stopConnectCountDown();
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.StartCast, from));
        } else if (event.message == MessageEvent.MessageType.CloseAll || event.message == MessageEvent.MessageType.PC_EXIT) {
            //开始的时候没有收到StartEncode也要把自己销毁掉
            if (event.message == MessageEvent.MessageType.CloseAll) {
                LogUtils.iTag(TAG, "onEvent: 收到CloseAll 销毁自己");
            }
            stopSelf();
        }
    }

    @Override
    public void notifyNewPlayer(MediaRecorder player) {
        mMediaRecorder = player;
        mMediaRecorder.SetRecordSink(this);
    }

    //  连接超时倒计时
    private void startConnectCountDown() {
        // Cancels any earlier timer, so only one runs at a time. After 5 seconds on the main
        // thread it shows a toast and posts CloseAll, which onEvent turns into stopSelf.
        stopConnectCountDown();
        countDownDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    ToastUtil.showShort("连接服务器失败，请检查后重试");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.CloseAll, null));
                });
    }

    private void stopConnectCountDown() {
        // Does nothing when no timer was started or it already fired or was cancelled.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }
}
