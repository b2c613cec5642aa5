/*
 * Wraps one OkHttp socket at a time. connect checks the URI and opens a socket whose Listener
 * forwards events to the handler on the main thread. Callbacks from a socket that is no longer
 * mSocket are ignored. When the peer closes or the connection fails, the connection is marked
 * down, onClose is reported, and open() is scheduled again if the interval is positive.
 * disconnect() suppresses both the report and the reconnect.
 */
package com.brasavia.lib_websocket;

import android.os.Handler;
import android.os.Looper;

import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCoder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * WebSocket client connection on OkHttp. Events reach the handler on the main thread; when the peer drops the
 * connection it reconnects after the options' interval until disconnect() is called.
 */
public class WebSocketConnection implements WebSocket {
    /**
     * One client shared by all connections; a read timeout of 0 disables the timeout, so an idle
     * socket stays open waiting for messages.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS).build();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private volatile okhttp3.WebSocket mSocket;
    private volatile boolean mConnected;
    private volatile boolean mClosedByUser;
    private String mUri;
    private WebSocketConnectionHandler mHandler;
    private WebSocketOptions mOptions;

    @Override
    public void connect(String wsUri, WebSocketConnectionHandler handler, WebSocketOptions options) throws WebSocketException {
        if (wsUri == null || !(wsUri.startsWith("ws://") || wsUri.startsWith("wss://"))) {
            throw new WebSocketException("bad WebSocket URI: " + wsUri);
        }
        mUri = wsUri;
        mHandler = handler;
        // Null options fall back to the defaults, whose interval of 0 means no reconnect.
        mOptions = options == null ? new WebSocketOptions() : options;
        // Reset so that a reconnect after an earlier disconnect() is not suppressed.
        mClosedByUser = false;
        open();
    }

    private void open() {
        // Each open() replaces mSocket, so callbacks from the previous socket then fail the
        // identity checks below.
        mSocket = sClient.newWebSocket(new Request.Builder().url(mUri).build(), new Listener());
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(okhttp3.WebSocket webSocket, Response response) {
            if (webSocket != mSocket) return;
            mConnected = true;
            mMain.post(() -> mHandler.onOpen());
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, String text) {
            if (webSocket != mSocket) return;
            mMain.post(() -> mHandler.onTextMessage(text));
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
            if (webSocket != mSocket) return;
            byte[] payload = bytes.toByteArray();
            mMain.post(() -> mHandler.onBinaryMessage(payload));
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            // Answers the peer's close with normal code 1000, then treats the connection as lost.
            webSocket.close(1000, null);
            lost(webSocket, code, reason);
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
            // Failures report code 3 with the exception message; String.valueOf turns a null
            // message into "null".
            lost(webSocket, 3, String.valueOf(t.getMessage()));
        }
    }

    private void lost(okhttp3.WebSocket webSocket, int code, String reason) {
        if (webSocket != mSocket) return;
        mConnected = false;
        // After disconnect() the loss is silent: there is no onClose and no reconnect.
        if (mClosedByUser) return;
        mMain.post(() -> mHandler.onClose(code, reason));
        if (mOptions.getReconnectInterval() > 0) {
            mMain.postDelayed(() -> {
                // Checked again when the delay ends, since disconnect() or a successful open may
                // have happened in between.
                if (!mClosedByUser && !mConnected) open();
            }, mOptions.getReconnectInterval());
        }
    }

    @Override
    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void disconnect() {
        // Set before closing so that the close callbacks that follow skip reporting and
        // reconnecting.
        mClosedByUser = true;
        mConnected = false;
        if (mSocket != null) {
            mSocket.close(1000, null);
        }
    }

    @Override
    public void clearMessage() {
        // Drops every pending main-thread post, including queued events and a scheduled reconnect.
        mMain.removeCallbacksAndMessages(null);
    }

    @Override
    public void sendTextMessage(String payload) {
        if (mSocket != null) mSocket.send(payload);
    }

    @Override
    public void sendRawTextMessage(byte[] payload) {
        if (mSocket != null) mSocket.send(new String(payload));
    }

    @Override
    public void sendBinaryMessage(byte[] payload) {
        if (mSocket != null) mSocket.send(ByteString.of(payload));
    }

    @Override
    public void sendBinaryMessage(WebSocketMessage.MessageBuffer buffer) {
        // Sends only the written part of the buffer, from index 0 up to offset.
        if (mSocket != null) mSocket.send(ByteString.of(buffer.getBuffer(), 0, buffer.getOffset()));
    }

    @Override
    public void sendPduMessage(Param param) {
        sendBinaryMessage(ParamCoder.encode(param));
    }
}
