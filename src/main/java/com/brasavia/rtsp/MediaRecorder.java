/*
 * Runs the whole session on its own "rtsp-recorder" thread: it connects, sends ANNOUNCE with the
 * user headers, sends RECORD, then drains the encoder into sendFrame until StopRecorder clears
 * mRecording. Later SET_PARAMETER and TEARDOWN requests and the socket close go through a
 * single-thread queue, so they run in call order off the caller's thread. request and sendFrame
 * are synchronized, so a request is never written inside an interleaved frame. The setters must
 * run before StartRecorder, because record reads their fields.
 */
package com.brasavia.rtsp;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.rtsp.event.MessageEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

/**
 * Pushes the phone screen to the classroom box over RTSP on TCP: ANNOUNCE and RECORD to the URL, and once the box
 * answers RECORD the screen (a virtual display of the media projection) is H264-encoded and each encoded buffer is
 * sent interleaved ('$', channel 0, length, data), in pieces of at most 65535 bytes. The box's answer to RECORD
 * posts StartEncode.
 */
public class MediaRecorder {
    private static final String TAG = "MediaRecorder";

    public interface IReconnect_Sink {
        void notifyNewPlayer(MediaRecorder player);
    }

    private final Context mContext;
    private String mUrl;
    private String mUid = "";
    private String mUserName = "";
    private String mRole = "";
    private int mFrameRate = 8;
    private IReconnect_Sink mSink;
    private Socket mSocket;
    private OutputStream mOut;
    /**
     * RTSP sequence number, incremented before each request, so the first request carries CSeq 1.
     */
    private int mCSeq;
    /**
     * volatile because StopRecorder clears it from another thread while the encode loop reads it.
     */
    private volatile boolean mRecording;
    private MediaCodec mEncoder;
    private VirtualDisplay mDisplay;
    private Thread mThread;
    private final ExecutorService mSendQueue = Executors.newSingleThreadExecutor();

    private MediaRecorder(Context context) {
        this.mContext = context;
    }

    public static MediaRecorder CreateRecorder(Context context) {
        return new MediaRecorder(context);
    }

    public int SetURL(String url) {
        mUrl = url;
        return 0;
    }

    public int SetData(String uid, String userName, String userRole) {
        mUid = uid;
        mUserName = userName;
        mRole = userRole;
        return 0;
    }

    public int SetFrameRate(int frameRate) {
        mFrameRate = frameRate;
        return 0;
    }

    public void SetRecordSink(IReconnect_Sink sink) {
        mSink = sink;
    }

    public int StartRecorder(int type, MediaProjection projection) {
        // The blocking socket connect, the answer reads and the encode loop all run on this new
        // thread.
        mThread = new Thread(() -> record(projection), "rtsp-recorder");
        mThread.start();
        return 0;
    }

    private void record(MediaProjection projection) {
        try {
            Uri uri = Uri.parse(mUrl);
            mSocket = new Socket(uri.getHost(), uri.getPort());
            mOut = mSocket.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), "UTF-8"));
            request("ANNOUNCE", "X-User-Id: " + mUid + "\r\nX-User-Name: " + mUserName + "\r\nX-User-Role: " + mRole + "\r\n", "");
            // Any answer other than 200 ends the session without encoding.
            if (!ok(in)) {
                return;
            }
            request("RECORD", "", "");
            if (!ok(in)) {
                return;
            }
            // Set before encode so that its loop runs; StartEncode tells subscribers the box
            // accepted RECORD.
            mRecording = true;
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.StartEncode, ""));
            encode(projection);
        } catch (Exception e) {
            LogUtils.iTag(TAG, "record " + e);
        }
    }

    private synchronized void request(String method, String headers, String body) throws Exception {
        // Example: the first ANNOUNCE is "ANNOUNCE <url> RTSP/1.0", "CSeq: 1", the three user
        // headers, "Content-Length: 0", then a blank line. The length counts UTF-8 bytes.
        String text = method + " " + mUrl + " RTSP/1.0\r\nCSeq: " + (++mCSeq) + "\r\n" + headers
                + "Content-Length: " + body.getBytes("UTF-8").length + "\r\n\r\n" + body;
        mOut.write(text.getBytes("UTF-8"));
        mOut.flush();
    }

    private static boolean ok(BufferedReader in) throws Exception {
        // The first line is the status; the header lines that follow are read up to the blank line
        // and discarded.
        String status = in.readLine();
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // headers of the answer
        }
        return status != null && status.startsWith("RTSP/1.0 200");
    }

    private void encode(MediaProjection projection) throws Exception {
        if (projection == null) {
            // Without a projection nothing is captured, even though RECORD was accepted and
            // StartEncode was posted.
            return;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Rounds down to an even size; for example, 1081 becomes 1080.
        int width = dm.widthPixels / 2 * 2;
        int height = dm.heightPixels / 2 * 2;
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Two bits per pixel per second; for example, 1080 x 2340 gives 5,054,400.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 2);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface is created after configure and before start, as MediaCodec requires;
        // the virtual display then draws the screen into it.
        Surface surface = mEncoder.createInputSurface();
        mEncoder.start();
        mDisplay = projection.createVirtualDisplay("cast", width, height, dm.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (mRecording) {
            // Waits at most 100 ms, so mRecording is checked again even when no output arrives;
            // negative results are skipped.
            int index = mEncoder.dequeueOutputBuffer(info, 100000);
            if (index >= 0) {
                ByteBuffer buffer = mEncoder.getOutputBuffer(index);
                byte[] data = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(data);
                sendFrame(data);
                mEncoder.releaseOutputBuffer(index, false);
            }
        }
    }

    private synchronized void sendFrame(byte[] data) throws Exception {
        // the length field holds 16 bits, so a bigger buffer goes out as several interleaved pieces
        for (int offset = 0; offset < data.length; offset += 0xFFFF) {
            int length = Math.min(0xFFFF, data.length - offset);
            // Header of each piece: '$', channel 0, then the piece length in two bytes, high byte
            // first.
            mOut.write(new byte[]{'$', 0, (byte) (length >> 8), (byte) length});
            mOut.write(data, offset, length);
        }
        mOut.flush();
    }

    public int SendSetParameter(int type, String key, String value, String target) {
        send("SET_PARAMETER", "Content-Type: text/parameters\r\nX-Target: " + target + "\r\n", key + ": " + value + "\r\n");
        return 0;
    }

    public int SendStopRecorder() {
        send("TEARDOWN", "", "");
        return 0;
    }

    /**
     * Queued, so callers never block on the socket; the request is skipped while mOut is still
     * null.
     */
    private void send(String method, String headers, String body) {
        mSendQueue.execute(() -> {
            try {
                if (mOut != null) request(method, headers, body);
            } catch (Exception e) {
                LogUtils.iTag(TAG, method + " " + e);
            }
        });
    }

    public int StopRecorder() {
        // Cleared first, so the encode loop exits at its next dequeue timeout.
        mRecording = false;
        try {
            if (mDisplay != null) mDisplay.release();
            if (mEncoder != null) {
                mEncoder.stop();
                mEncoder.release();
            }
        } catch (Exception e) {
            LogUtils.iTag(TAG, "StopRecorder " + e);
        }
        mDisplay = null;
        mEncoder = null;
        return 0;
    }

    public int ReleaseRecorder() {
        // Queued behind pending requests, so a TEARDOWN sent earlier goes out before the socket
        // closes.
        mSendQueue.execute(() -> {
            try {
                if (mSocket != null) mSocket.close();
            } catch (Exception e) {
                LogUtils.iTag(TAG, "ReleaseRecorder " + e);
            }
        });
        mSendQueue.shutdown();
        return 0;
    }
}
