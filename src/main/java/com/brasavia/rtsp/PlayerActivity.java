/*
 * Plays an RTSP stream, described by a JSON extra, full screen on a TextureView, with a drawing
 * overlay and pen toolbar on top of it. The launch helper also stores the latest JSON in shared
 * preferences, where other code can read it back or clear it. Playback starts only once the
 * TextureView's surface texture is available, and the player is released when that surface is
 * destroyed or the activity is destroyed. The player field is guarded by synchronized(this)
 * because notifyNewPlayer can replace it from a library callback. Lock-state changes and EventBus
 * messages drive a lock dialog and the overlay's background image.
 */
package com.brasavia.rtsp;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.classroom.dialog.LockScreenDialog;
import com.brasavia.classroom.manager.LockScreenManager;
import com.brasavia.classroom.utils.GsonUtil;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.classroom.utils.SPUtils;
import com.brasavia.classroom.utils.ServiceUtils;
import com.brasavia.classroom.view.PenToolBarView;
import com.brasavia.classroom.view.TouchView;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.model.DeviceFindModel;
import com.brasavia.rtsp.model.PlayModel;
import com.brasavia.rtsp.utils.ActivityUtils;
import com.brasavia.rtsp.utils.IpUtils;
import com.rallevel.screencenter.R;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Random;

/**
 * 描述：播放器Activity
 */
public class PlayerActivity extends AppCompatActivity
        implements MediaPlayer.IReconnect_Sink, MediaPlayer.IVideoDecoder_Sink, TextureView.SurfaceTextureListener, View.OnClickListener,
        LockScreenManager.IOnLockChangeListener {
    private static final String TAG = "PlayerActivity";
    /**
     * Used both as the intent extra name and as the shared-preference key holding the latest
     * launch data.
     */
    public static final String DATA_KEY = "DATA_KEY";
    /**
     * Static, so the last path received through an imageUrl event outlives this activity instance;
     * it stays empty until such an event arrives.
     */
    private static String mImageUrl = "";
    private TextureView mSurfaceView = null;
    private MediaPlayer mMediaPlayer = null;
    private View mViewLoading;//加载动画
    private PenToolBarView mPenToolBarView;
    private TouchView mTouchView;
    /**
     * Acquired in onCreate and released in onDestroy, so multicast reception stays enabled for the
     * activity's whole lifetime.
     */
    private WifiManager.MulticastLock mLock;
    /**
     * Holds at most one dialog; showDialog replaces it only when the requested lock type differs.
     */
    private LockScreenDialog mLockScreenDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service, start this screen.
     * Each call overwrites the stored value, so getBroadData always returns the most recent launch
     * data.
     */
    public static void startPlayerActivity(Context context, String data) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DATA_KEY, data);
        //使用单一sp方式存储最新的一次
        SPUtils.getInstance().put(DATA_KEY, data);
        context.startActivity(intent);
    }

    /**
     * Clears the stored data to an empty string after closing, so getBroadData then returns ""
     * rather than the last stream description.
     */
    public static void closePlayerActivity() {
        ActivityUtils.closeActivity(PlayerActivity.class);
        clearBroadData();
    }

    public static String getBroadData() {
        return SPUtils.getInstance().getString(DATA_KEY);
    }

    public static void clearBroadData() {
        SPUtils.getInstance().put(DATA_KEY, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scr_activity_broad_player);
        findViewById(R.id.rfb_surface).setKeepScreenOn(true);
        initView();
        // Registration makes subscribeRecorderEvent receive MessageEvent posts; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        LockScreenManager.getInstance().addOnLockChangeListener(this);
        lockMulticastLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //锁屏中且未在投屏时显示锁屏弹窗
        if (LockScreenManager.getInstance().isLock() && !ServiceUtils.isServiceRunning(RealCastService.class)) {
            showDialog(LockScreenDialog.LockType.LOCK);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.iTag(TAG, "onDestroy releasePlayer");
        // Releases the player first, then detaches from EventBus, the lock manager and the
        // multicast lock, so no callback reaches a half-destroyed activity.
        releasePlayer();
        EventBus.getDefault().unregister(this);
        LockScreenManager.getInstance().removeOnLockChangeListener(this);
        if (mLock != null) {
            mLock.release();
        }
        if (mLockScreenDialog != null) {
            mLockScreenDialog.dismiss();
        }
        super.onDestroy();
    }

    //---------------------------------
    //  init
    //---------------------------------
    private void lockMulticastLock() {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null lock is tolerated here and again in onDestroy; playback goes ahead either way.
        mLock = manager.createMulticastLock("Player wifi");
        if (mLock != null) {
            mLock.acquire();
        }
    }

    /**
     * Registering the surface listener is what eventually starts playback. Undo and clear are
     * forwarded to the paint view, while pen and eraser clicks do nothing here.
     */
    public void initView() {
        mSurfaceView = (TextureView) findViewById(R.id.rfb_surface);
        mSurfaceView.setKeepScreenOn(true);
        mSurfaceView.setSurfaceTextureListener(this);
        mViewLoading = findViewById(R.id.loading_view);

        findViewById(R.id.iv_back).setOnClickListener(this);
        mPenToolBarView = findViewById(R.id.pen_tool_bar);
        mTouchView = findViewById(R.id.tv_draw);
        mTouchView.getPaintView().bindPenBarView(mPenToolBarView);
        mPenToolBarView.setMark(true);
        mPenToolBarView.setPenToolBarListener(new PenToolBarView.PenToolBarListener() {
            @Override
            public void onPenClick(String type, int id) {

            }

            @Override
            public void onEraserClick() {

            }

            @Override
            public void onUndoClick() {
                mTouchView.getPaintView().undo();
            }

            @Override
            public void onClearClick() {
                mTouchView.getPaintView().clearCanvas();
            }
        });
        // While the screen-cast service runs, the overlay shows the cached screenshot; otherwise
        // it starts with no background picture.
        if (ServiceUtils.isServiceRunning(RealCastService.class)) {
            setImage(mImageUrl);
        } else {
            mTouchView.setBoardOrPic(null);
        }

    }

    /**
     * Only reached from onSurfaceTextureAvailable, so the TextureView handed to the player already
     * has a surface. Unparseable or missing JSON yields a null model and closes the screen.
     */
    private void startPlayer() {
        //获取传递过来的参数
        String data = getIntent().getStringExtra(DATA_KEY);
        PlayModel broadModel = GsonUtil.json2Bean(data, PlayModel.class);
        if (null == broadModel) {
            finish();
            return;
        }
        //建立播放链接
        if (IpUtils.isSameSectionWithWiFi(this, broadModel.getIp())) {
            String url = String.format("rtsp://%s:%s/%s.sdp", broadModel.getIp(), broadModel.getPort(),
                    broadModel.getStreamid());
            // A non-numeric udpport makes Integer.valueOf throw NumberFormatException. In the
            // multicast branch, the address is set from the model's UDP address and then from the
            // local broadcast address, both with the model's UDP port.
            if (broadModel.getType().equals("multicast")) {
                mMediaPlayer = MediaPlayer.CreatePlayer(this, "mutlicast");
                mMediaPlayer.SetMutliAddress(broadModel.getUdpip(), Integer.valueOf(broadModel.getUdpport()));
                String ip = getBroadcastIp();
                if (TextUtils.isEmpty(ip)) {
                    ToastUtil.showShort("获取广播IP地址失败");
                    finish();
                    return;
                }
                mMediaPlayer.SetMutliAddress(ip, Integer.valueOf(broadModel.getUdpport()));
            } else if (broadModel.getType().equals("tcp")) {
                mMediaPlayer = MediaPlayer.CreatePlayer(this, "tcp");
            } else {
                ToastUtil.showShort("不支持的广播类型");
                finish();
                return;
            }
            LogUtils.iTag(TAG, "BroadModel type= " + broadModel.getType() + " url = " + url);
            // Configuration runs under the same lock as notifyNewPlayer, so a replacement player
            // cannot be swapped in halfway through setup.
            synchronized (this) {
                mMediaPlayer.setVideoSink(this);
                mMediaPlayer.SetURL(url);
                mMediaPlayer.setSurface(mSurfaceView);
                mMediaPlayer.SetPlayerSink(this);
                mMediaPlayer.SetData("id", "name", "student");
                mMediaPlayer.StartPlayer();
            }
        } else {
            ToastUtil.showShort("未找到正确的ip地址");
            finish();
        }
    }

    /**
     * Reached both from surface destruction and from onDestroy. Exceptions from the library are
     * logged and swallowed, so the rest of the teardown still runs.
     */
    private void releasePlayer() {
        try {
            synchronized (this) {
                if (mMediaPlayer != null) {
                    MediaPlayer.releasePlayer(mMediaPlayer);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "releasePlayer error " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void notifyNewPlayer(MediaPlayer player) {
        synchronized (this) {
            runOnUiThread(() -> mViewLoading.setVisibility(View.VISIBLE));
            mMediaPlayer = player;
            mMediaPlayer.SetPlayerSink(this);
            mMediaPlayer.setSurface(mSurfaceView);
            mMediaPlayer.setVideoSink(this);
        }
    }

    @Override
    public void onKeyFrame() {
        runOnUiThread(() -> {
            if (mViewLoading.getVisibility() == View.VISIBLE) {
                mViewLoading.setVisibility(View.GONE);
            }
        });
    }

    //---------------------------------
    //  SurfaceView Callback
    //---------------------------------

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surFace, int width, int height) {
        LogUtils.iTag(TAG, "onSurfaceTextureAvailable  startPlayer");
        startPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.iTag(TAG, "onSurfaceTextureDestroyed  releasePlayer");
        releasePlayer();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * A request for the type already showing is ignored. For example, with LOCK showing,
     * onLockChange(false) dismisses it and shows a new UNLOCK dialog.
     */
    private void showDialog(LockScreenDialog.LockType LockType) {
        if (null != mLockScreenDialog) {
            if (mLockScreenDialog.getLockType() == LockType) {
                return;
            }
            mLockScreenDialog.dismiss();
        }
        mLockScreenDialog = new LockScreenDialog(this, LockType);
        mLockScreenDialog.show();
    }

    @Override
    public void onLockChange(boolean lock) {
        showDialog(lock ? LockScreenDialog.LockType.LOCK : LockScreenDialog.LockType.UNLOCK);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly. An imageUrl event only
     * caches the path, which is displayed at the next StartCast. Every other message type clears
     * both the background image and the drawing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void subscribeRecorderEvent(MessageEvent event) {
        switch (event.message) {
            case StartCast:
                //设置显示图片，使用缓存的上一次的图片地址
                setImage(mImageUrl);
                break;
            case imageUrl:
                mImageUrl = event.data;
                break;
            default:
                mTouchView.setImageBitmap(null);
                mTouchView.getPaintView().clearCanvas();
                break;
        }
    }

    /**
     * Needs both the raw path and the built URL to be non-empty. Otherwise it falls back to the
     * current video frame, taken with TextureView.getBitmap.
     */
    private void setImage(String url) {
        String realUrl = getStuOnScreenUrl(url);
        LogUtils.iTag(TAG, "setImage url is " + url + " realUrl is " + realUrl);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(realUrl)) {
            LogUtils.iTag(TAG, "Recorder url = " + realUrl);
            mTouchView.setImagePathNoLoading(realUrl);
        } else {
            mTouchView.setImageBitmap(mSurfaceView.getBitmap());
        }
    }

    private String getStuOnScreenUrl(String path) {
        DeviceFindModel model = NsConnectHelper.getInstance().getModel();
        if (model == null) {
            return "";
        }
        //拒绝缓存
        return "http://" + model.ip + ":" + 9022 + path + "?" + new Random().nextInt();
    }

    /**
     * Sets preferIPv4Stack for the whole process, then returns the first broadcast address found
     * on a non-loopback interface. The leading "/" of InetAddress.toString() is dropped. It
     * returns null when no interface has a broadcast address or enumeration throws.
     */
    public String getBroadcastIp() {
        System.setProperty("java.net.preferIPv4Stack", "true");
        String broadcastIp = null;

        try {
            Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces();
            while (niEnum.hasMoreElements()) {
                NetworkInterface ni = niEnum.nextElement();
                if (!ni.isLoopback()) {
                    for (InterfaceAddress interfaceAddress : ni.getInterfaceAddresses()) {
                        if (interfaceAddress.getBroadcast() != null) {
                            broadcastIp = interfaceAddress.getBroadcast().toString().substring(1);
                            return broadcastIp;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return broadcastIp;
    }
}
