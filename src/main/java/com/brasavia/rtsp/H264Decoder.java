/*
 * Decodes an H.264 stream with an Android MediaCodec that renders straight onto a TextureView's
 * surface. Each incoming buffer first passes through checkH264Buffer, which keeps the latest SPS
 * and PPS and reports IDR frames to the sink. Once both parameter sets are held, syncDecode builds
 * the codec on demand from them, and later buffers are queued and drained in decode_i. init must
 * run first, to set the size and view; it also closes any running codec, so the next buffer
 * rebuilds it with the new size.
 */
package com.brasavia.rtsp;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Environment;
import android.view.Surface;
import android.view.TextureView;

import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.rtsp.utils.ByteArrayTools;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class H264Decoder {
    private static final String TAG = "MediaPlayer";
    /**
     * Wait in microseconds for an input buffer and for the first output buffer, so each wait is at
     * most 10 ms.
     */
    private static final int TIMEOUT_US = 10000;

    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video Coding
    private MediaCodec mVideoDecoder = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private byte[] mSpsBuffer = null;
    private byte[] mPpsBuffer = null;
    private MediaPlayer.IVideoDecoder_Sink mSink = null;
    private TextureView mTextureView = null;
    /**
     * Only set and logged; nothing else reads it.
     */
    private boolean isBufferChange = false;
    private Surface mSurface = null;

    public H264Decoder() {

    }

    public void init(int width, int height, TextureView textureV) {
        LogUtils.iTag(TAG, "init H264Decoder");
        // Stored SPS and PPS are kept, so the next syncDecode can rebuild the codec without
        // waiting for new parameter sets.
        closeDecoder();
        mWidth = width;
        mHeight = height;
        mTextureView = textureV;
    }

    /**
     * Needs init to have set a TextureView with a live SurfaceTexture. Returns false after
     * releasing both the codec and the Surface on any configure or start failure, so the next
     * syncDecode retries from scratch.
     */
    private boolean prepareDecoder() {

        // Create a MediaFormat with the basic sps and pps header information.
        mSurface = new Surface(mTextureView.getSurfaceTexture());


        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        // The stored buffers still include their start codes, so csd-0 is the whole SPS buffer and
        // csd-1 the whole PPS buffer.
        format.setByteBuffer("csd-0", ByteBuffer.wrap(mSpsBuffer));
        format.setByteBuffer("csd-1", ByteBuffer.wrap(mPpsBuffer));
        try {
            mVideoDecoder = MediaCodec.createDecoderByType(MIME_TYPE);
            mVideoDecoder.configure(format, mSurface, null, 0);
        } catch (IllegalStateException | IllegalArgumentException | IOException e) {
            LogUtils.iTag(TAG, "prepareDecoder " + e.toString());
            releaseDecoderAndSurface();
            return false;
        }

        try {
            mVideoDecoder.start();
        } catch (Exception e) {
            LogUtils.iTag(TAG, "prepareDecoder start " + e.toString());
            releaseDecoderAndSurface();
            return false;
        }

        LogUtils.iTag(TAG, "prepareDecoder end");
        return true;
    }

    private void releaseDecoderAndSurface() {
        if (mVideoDecoder != null) {
            mVideoDecoder.release();
            mVideoDecoder = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Acts only while a codec exists. Any exception from stop or release is logged and swallowed,
     * so callers never see it.
     */
    public void closeDecoder() {
        try {
            if (mVideoDecoder != null) {
                mVideoDecoder.stop();
                releaseDecoderAndSurface();
                LogUtils.iTag(TAG, "mVideoDecoder close");
            }
        } catch (Exception e) {
            LogUtils.iTag(TAG, "closeDecoder " + e.toString());
        }

    }

    /**
     * Appends to the file: each call reopens it, seeks to its current length and closes it again.
     */
    private void saveFile(byte[] buf, int bufLen) {
        try {
            String sdcard = Environment.getExternalStorageDirectory().toString();
            String strFile = sdcard + "/Log" + "/" + "play_media.h264";
            RandomAccessFile randomFile = new RandomAccessFile(strFile, "rw");

            long fileLength = randomFile.length();
            randomFile.seek(fileLength);    // 将写文件指针移到文件尾。
            randomFile.write(buf, 0, bufLen);
            randomFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -2 while SPS or PPS is still missing, -1 if the codec could not be built, and 0 on
     * the call that builds it; that buffer is not queued, since its parameter sets already went in
     * as codec config. Otherwise it returns decode_i's result. An exception is logged and yields 0
     * because ret is still 0.
     */
    public int syncDecode(int id, long timestamp, byte[] buf, int bufSize) {
        int ret = 0;
        try {
            checkH264Buffer(buf, bufSize);

            if (null == mVideoDecoder) {
                if (null == mSpsBuffer || null == mPpsBuffer) {
                    return -2;
                } else {
                    if (!prepareDecoder()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
            ret = decode_i(buf, bufSize);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.iTag(TAG, e.getMessage());
        }
        return ret;
    }

    // Byte 4 follows the start code: 0x67 is SPS, 0x68 is PPS, 0x65 is an IDR frame.
    private void checkH264Buffer(byte[] buf, int bufSize) {
        // Assumes a four-byte start code in front of the NAL header. Parameter sets are copied
        // whole, start code included, and a newer copy replaces the older one.
        if (bufSize > 4) {
            if (buf[4] == 0x67) {
                mSpsBuffer = new byte[bufSize];
                System.arraycopy(buf, 0, mSpsBuffer, 0, bufSize);
                LogUtils.iTag(TAG, "SpsBuffer bufSize =" + bufSize + " bytes = " + ByteArrayTools.bytesToString(buf));
            } else if (buf[4] == 0x68) {
                mPpsBuffer = new byte[bufSize];
                System.arraycopy(buf, 0, mPpsBuffer, 0, bufSize);
                LogUtils.iTag(TAG, "PpsBuffer bufSize =" + bufSize + " bytes = " + ByteArrayTools.bytesToString(buf));
            } else if (buf[4] == 0x65) {
                if (mSink != null) {
                    mSink.onKeyFrame();
                }
                LogUtils.iTag(TAG, "onKeyFrame bufSize =" + bufSize);
            }
        }
    }

    /**
     * Returns -1 when no input buffer frees up within TIMEOUT_US or when the last output carried
     * the end-of-stream flag, otherwise 0. Every buffer is queued with presentation time 0 and no
     * flags.
     */
    private int decode_i(byte[] bytes, int size) {
        ByteBuffer[] inputBuffers = mVideoDecoder.getInputBuffers();
        int inputIndex = mVideoDecoder.dequeueInputBuffer(TIMEOUT_US);
        int ret = -1;
        if (inputIndex < 0) {
            LogUtils.iTag(TAG, "decode_h264, inputIndex < 0");
            return ret;
        }
        ByteBuffer inputBuffer = inputBuffers[inputIndex];
        ((Buffer) inputBuffer).clear();
        inputBuffer.put(bytes, 0, size);
        mVideoDecoder.queueInputBuffer(inputIndex, 0, size, 0, 0);

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The first dequeue waits up to 10 ms; after that the loop polls with timeout 0, rendering
        // each ready frame to the surface until a negative status code ends it.
        int outputIndex = mVideoDecoder.dequeueOutputBuffer(info, TIMEOUT_US);
        while (outputIndex >= 0) {
            mVideoDecoder.releaseOutputBuffer(outputIndex, true);
            outputIndex = mVideoDecoder.dequeueOutputBuffer(info, 0);
        }

        // After the loop outputIndex is always one of these negative status codes; only its kind
        // is logged.
        if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            isBufferChange = true;
            LogUtils.iTag(TAG, "decode_h264, INFO_OUTPUT_BUFFERS_CHANGED");
        } else if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            LogUtils.iTag(TAG, "decode_h264, INFO_OUTPUT_FORMAT_CHANGED  "
                    + "isBufferChange = " + isBufferChange);
        }

        // info holds the flags of the last output buffer dequeued and is left unchanged if none
        // came out.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            LogUtils.iTag(TAG, "decode_h264, decode error!!!!!");
        } else {
            ret = 0;
        }
        return ret;
    }


    public void setVideoSink(MediaPlayer.IVideoDecoder_Sink sink) {
        mSink = sink;
    }

}
