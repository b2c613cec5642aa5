/*
 * Wraps a native RTSP client player that is addressed by a numeric id. The static sPlayers map
 * routes id-based callbacks (decoded buffers, messages, connect and disconnect) to the Java
 * object. A record_media_info message sizes the shared H264Decoder, which then receives the video
 * buffers. A shared Handler runs a once-a-second health check; a timeout or a high loss rate
 * triggers a reconnect that replaces the native player with a new MediaPlayer, copies over URL,
 * user data, view and decoder, and hands the new player to the reconnect sink. Expected order:
 * CreatePlayer, setSurface, SetURL and SetData, StartPlayer, then releasePlayer.
 */
package com.brasavia.rtsp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.TextureView;

import com.brasavia.classroom.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MediaPlayer {
    private static final String TAG = "MediaPlayer";
    /**
     * Compared against millisecond differences, so 3000 means three seconds between loss-rate
     * checks and 15000 means fifteen seconds of silence before a reconnect.
     */
    public static final int MAX_LOST_SEC = 3000;
    public static final int MAX_RECONNECT_SEC = 15000;
    static {
        try {
            System.loadLibrary("rtsp_client");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("WARNING: Could not load libVideoex.so");
        }
    }

    private Context mContext = null;
    /**
     * Transport name passed to nativeCreatePlayer; "tcp" is also the fallback chosen when loss is
     * high.
     */
    private String mName = "tcp";
    /**
     * 0 means no native player, either never created or already released; every native wrapper
     * then returns -1, false or 0 without calling native code.
     */
    private long m_id = 0;
    private H264Decoder mH264Decoder = null;
    private boolean mIsOpen = false;
    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Stays 0 until the first connect or message, which keeps the timeout check in checkPlayer
     * off.
     */
    private long mLastRecvMsgTick = 0;
    private long mLastLostTick = 0;
    private boolean mIsPlaying = false;

    private TextureView mTextureView = null;
    private IReconnect_Sink mPlayerSink = null;
    /**
     * Shared by all players and set only once, from the first setSurface that finds it null.
     */
    private static Handler sHandler = null;

    /**
     * Order: decoder, native stop, then native release and map removal. sHandler is cleared only
     * once no player remains, so other players keep their check loops and reconnects.
     */
    public static void releasePlayer(MediaPlayer player) {
        player.closeDecoder();
        player.StopPlayer();
        player.ReleasePlayer();
        if (sHandler != null) {
            sHandler.removeCallbacks(player.mCheckRunnable);
            sHandler.removeCallbacks(player.mReconnectRunnable);
            if (sPlayers.isEmpty()) {
                sHandler = null;
            }
        }
    }

    public void SetPlayerSink(IReconnect_Sink sink) {
        mPlayerSink = sink;
    }

    /**
     * Takes the view's handler when the view is attached to a window; otherwise new Handler()
     * binds to the calling thread's Looper, so this must then run on a thread that has one.
     */
    public void setSurface(TextureView textureV) {
        mTextureView = textureV;
        if (mTextureView != null) {
            if (sHandler == null) {
                sHandler = mTextureView.getHandler();
            }
            if (sHandler == null) {
                sHandler = new Handler();
            }
        }
    }

    public void closeDecoder() {
        if (mH264Decoder != null) {
            mH264Decoder.closeDecoder();
        }
    }

    /**
     * The new player shares the same H264Decoder object, so the codec, Surface, stored SPS and PPS
     * and video sink carry over. SetURL and SetData also push the values to the new native player.
     * The reconnect sink is not copied.
     */
    private void assign(MediaPlayer other) {
        mH264Decoder = other.mH264Decoder;
        mIsOpen = other.mIsOpen;
        SetURL(other.mUrl);
        SetData(other.mUID, other.mUName, other.mRole);
        mTextureView = other.mTextureView;
    }

    public MediaPlayer(long id) {
        this.m_id = id;
        mH264Decoder = new H264Decoder();
    }

    private void onDecodeBuffer_i(byte[] buf, int bufSize, int format, long timestamp) {
        if (mTextureView == null) {
            LogUtils.e(TAG, "mTextureView == null  id=" + m_id);
            return;
        }

        // The cast throws if the view's context is not an Activity; onDecodeBuffer catches and
        // logs it. Frames are dropped while the Activity is finishing.
        if (((Activity) mTextureView.getContext()).isFinishing()) {
            return;
        }
        mH264Decoder.syncDecode(format, timestamp, buf, bufSize);
    }

    private static Map<Long, MediaPlayer> sPlayers = new HashMap<Long, MediaPlayer>();

    public static MediaPlayer CreatePlayer(Context context, String name) {
        long id = nativeCreatePlayer(context, name);
        // A 0 id means native creation failed, so no Java player is made or registered.
        if (id == 0) {
            return null;
        }
        MediaPlayer player = new MediaPlayer(id);
        player.mContext = context;
        player.mName = name;
        // Registered before returning, so callbacks for this id reach the object from then on.
        sPlayers.put(id, player);
        LogUtils.iTag(TAG, "CreatePlayer id: " + id);

        return player;
    }

    /**
     * Safe to call twice: the second call sees m_id 0 and returns. After removal from sPlayers,
     * callbacks for the old id are ignored.
     */
    public synchronized void ReleasePlayer() {
        if (m_id == 0) {
            return;
        }
        nativeReleasePlayer(m_id);
        sPlayers.remove(m_id);
        LogUtils.iTag(TAG, "ReleasePlayer id: " + m_id);
        m_id = 0;
        mName = "";
    }

    public int SetURL(String url) {
        if (m_id == 0) {
            return -1;
        }
        mUrl = url;
        return nativeSetURL(m_id, url);
    }

    public int SetData(String uid, String userName, String userRole) {
        if (m_id == 0) {
            return -1;
        }
        mUID = uid;
        mUName = userName;
        mRole = userRole;
        return nativeSetData(m_id, uid, userName,userRole);
    }

    public int StartPlayer() {
        if (m_id == 0) {
            return -1;
        }
        LogUtils.iTag(TAG, "StartPlayer id: " + m_id);
        // Set before the native start so that mCheckRunnable, which onConnect_i posts, keeps
        // rescheduling itself.
        mIsPlaying = true;
        int ret = nativeStartPlayer(m_id);
        LogUtils.iTag(TAG, "StartPlayer id: " + m_id + " end");
        return ret;
    }

    public synchronized int StopPlayer() {
        if (m_id == 0) {
            return -1;
        }
        // Clearing this makes the next mCheckRunnable run return without rescheduling, which ends
        // the health check.
        mIsPlaying = false;
        LogUtils.iTag(TAG, "StopPlayer id: " + m_id);
        return nativeStopPlayer(m_id);
    }

    public boolean IsAlive() {
        if (m_id == 0) {
            return false;
        }
        return nativeIsAlive(m_id);
    }

    public int SendTcpRTP(byte[] buffer, int len) {
        if (m_id == 0) {
            return -1;
        }
        return nativeSendTcpRTP(m_id, buffer, len);
    }

    public int SetAudioAndVideo(boolean bAudio, boolean bVideo) {
        if (m_id == 0) {
            return -1;
        }
        return nativeSetAudioAndVideo(m_id, bAudio, bVideo);
    }

    public int SetMutliAddress(String muIp, int port) {
        if (m_id == 0) {
            return -1;
        }
        return nativeSetMutliAddress(m_id, muIp, port);
    }

    private static native long nativeCreatePlayer(Context context, String name);

    private static native void nativeReleasePlayer(long id);

    private static native int nativeSetURL(long id, String url);

    private static native int nativeSetData(long id, String ID, String userName, String userRole);

    private static native int nativeStartPlayer(long id);

    private static native int nativeStopPlayer(long id);

    private static native boolean nativeIsAlive(long id);

    private static native int nativeSendTcpRTP(long id, byte[] packet, int size);

    private static native int nativeSetAudioAndVideo(long id, boolean bAudio, boolean bVideo);

    private static native int nativeSetMutliAddress(long id, String groupAddress, int port);

    /**
     * Ids not in sPlayers are ignored, and exceptions from decoding are logged here instead of
     * propagating to the caller.
     */
    public static void onDecodeBuffer(long id, byte[] buf, int bufSize, int format, long timestamp) {
        if (!sPlayers.containsKey(id)) {
            return;
        }
        try {
            MediaPlayer player = sPlayers.get(id);
            if (player != null) {
                player.onDecodeBuffer_i(buf, bufSize, format, timestamp);
            }
        } catch (Exception ex) {
            LogUtils.iTag(TAG, "onDecodeBuffer error: " + ex.toString());
        }
    }

    private String mUrl;
    private String mUID;
    private String mRole;
    private String mUName;
    public static void onBCMethod(long id, String method, String type, String msg) {
        if (!sPlayers.containsKey(id)) {
            return;
        }
        try {
            MediaPlayer player = sPlayers.get(id);
            if (player != null) {
                player.onBCMethod_i(method, type, msg);
            }
        } catch (Exception ex) {
            LogUtils.iTag(TAG, "onBCMethod error: " + ex.toString());
        }
    }


    /**
     * Any message refreshes the receive tick that the timeout check reads; only record_media_info
     * is acted on. A null type throws, and onBCMethod logs it.
     */
    private void onBCMethod_i(String method, String type, String msg) {
        mLastRecvMsgTick = System.currentTimeMillis();
        if (type.contentEquals("record_media_info")) {
            LogUtils.iTag(TAG, "onBCMethod_i action = " + method + " cmd =" + type + " id" + m_id);
            recordMediaInfo(msg);
        }
    }

    /**
     * Example: last message at 10000, now 25000, so tick is 15000 and the player reconnects on its
     * current transport. Every three seconds the loss rate is read; at 80 or more on a transport
     * other than tcp it switches to tcp, and mLastLostTick becomes -1, which disables that check
     * for this player. Both branches may fire in one run, but reConnect cancels the pending one,
     * so only the last transport is used.
     */
    private void checkPlayer() {
        long now = System.currentTimeMillis();
        long tick = now - mLastRecvMsgTick;
        long lost = now - mLastLostTick;
        if (mLastRecvMsgTick > 0 && tick >= MAX_RECONNECT_SEC) {
            LogUtils.iTag(TAG, "checkPlayer timeout ,time = " + tick);
            reConnect(mName);
        }
        if (mLastLostTick > 0 && lost >= MAX_LOST_SEC) {
            int lostRate = getVideoLostRate();
            mLastLostTick = now;
            if (lostRate >= 80 && !mName.equals("tcp")) {
                mName = "tcp";
                reConnect(mName);
                mLastLostTick = -1;
            }
        }
    }

    private static void onConnect(long id, int iMsg) {
        if (!sPlayers.containsKey(id)) {
            return;
        }
        try {
            MediaPlayer player = sPlayers.get(id);
            if (player != null) {
                player.onConnect_i(iMsg);
            }
        } catch (Exception ex) {
            LogUtils.iTag(TAG, "onConnect error: " + ex.toString());
        }
    }

    private static void onDisConnect(long id, int iMsg) {
        if (!sPlayers.containsKey(id)) {
            return;
        }
        try {
            MediaPlayer player = sPlayers.get(id);
            if (player != null) {
                player.onDisConnect_i(iMsg);
            }
        } catch (Exception ex) {
            LogUtils.iTag(TAG, "onDisConnect error: " + ex.toString());
        }
    }

    /**
     * Both ticks restart from now. The existing check is removed before posting so that only one
     * loop runs per player.
     */
    private void onConnect_i(int iMsg) {
        mLastRecvMsgTick = System.currentTimeMillis();
        mLastLostTick = System.currentTimeMillis();
        if (sHandler != null) {
            sHandler.removeCallbacks(mCheckRunnable);
            sHandler.postDelayed(mCheckRunnable,1000);
        }
        LogUtils.iTag(TAG, "onConnect");
    }

    private void onDisConnect_i(int iMsg) {
        LogUtils.iTag(TAG, "onDisConnect_i error: " + iMsg);
        // Only code -2 reconnects, on the current transport; other codes are only logged. The
        // handler check matters because reConnect dereferences sHandler.
        if (iMsg == -2) {
            if (sHandler != null) {
                reConnect(mName);
            }
        }
    }
    private Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if(!mIsPlaying || sHandler == null) {
                return;
            }
            checkPlayer();
            sHandler.removeCallbacks(mCheckRunnable);
            sHandler.postDelayed(mCheckRunnable,1000);
        }
    };
    private Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            reConnect_i(mTrans);
        }
    };
    private String mTrans = "";

    /**
     * Debounces: a pending reconnect is cancelled and replaced, so calls within 100 ms collapse
     * into one using the latest name. Throws if sHandler is null.
     */
    public void reConnect(String mame) {
        LogUtils.iTag(TAG, "pending reConnect id: " + m_id);
        sHandler.removeCallbacks(mReconnectRunnable);
        mTrans = mame;
        sHandler.postDelayed(mReconnectRunnable,100);
    }

    /**
     * Runs on the handler's thread and blocks it for the 300 ms sleep. Stopping ends this player's
     * check loop, and releasing zeroes m_id, so this object becomes inert. The decoder is not
     * closed, so the replacement keeps rendering with it. An empty name ends here with no
     * replacement. The sink gets the new player before StartPlayer runs.
     */
    private synchronized void reConnect_i(String name) {
        LogUtils.iTag(TAG, "reConnect_i id: " + m_id + ", name: " + name);
        long id = m_id;
        StopPlayer();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ReleasePlayer();
        if (name.isEmpty()) return;
        MediaPlayer player = MediaPlayer.CreatePlayer(mContext, name);
        if (player == null) {
            return;
        }
        player.assign(this);
        if (mPlayerSink != null) {
            mPlayerSink.notifyNewPlayer(player);
        }
        player.StartPlayer();
        LogUtils.iTag(TAG, "reConnect_i id: "  + id + " end.");
    }

    /**
     * Example: {"w":1280,"h":720} sets 1280 by 720 and re-inits the decoder, which closes the
     * codec; the next buffer rebuilds it at that size. A missing key throws after any earlier
     * field was already set, and the error is logged.
     */
    private void recordMediaInfo(String mediaInfo) {
        try {
            JSONObject mediaObject = new JSONObject(mediaInfo);
            mWidth = mediaObject.getInt("w");
            mHeight = mediaObject.getInt("h");

            mH264Decoder.init(mWidth, mHeight, mTextureView);
        } catch (Exception e) {
            LogUtils.iTag(TAG, "recordMediaInfo " + e.toString());
        }
    }

    public interface IVideoDecoder_Sink {
        void onKeyFrame();
    }

    public void setVideoSink(IVideoDecoder_Sink sink) {
        if (mH264Decoder != null) {
            mH264Decoder.setVideoSink(sink);
        }
    }

    public interface IReconnect_Sink {
        void notifyNewPlayer(MediaPlayer player);
    }

    private static native int nativeGetVideoLostRate(long id);

    /**
     * Returns 0 once released; checkPlayer treats 80 or more as high loss.
     */
    public int getVideoLostRate() {
        if (m_id == 0) {
            return 0;
        }
        return nativeGetVideoLostRate(m_id);
    }
}
