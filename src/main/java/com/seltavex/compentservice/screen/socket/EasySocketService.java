/*
 * Wraps one socket.io client whose address and timing come from a Builder, and turns its events
 * into calls on an IEasySocketCallback. The constructor only creates the client; connect() must be
 * called to open it and attach listeners, after which publish() emits named events and close()
 * tears the client down for good. If the address cannot be parsed, the client stays null, so
 * connect() throws, publish() does nothing and isConnected() reports false.
 */
package com.seltavex.compentservice.screen.socket;

import com.seltavex.libraryframework.http.HostSetting;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class EasySocketService {

    /**
     * Event name whose payloads, like those of MSG, are passed on to onMessageArrived.
     */
    public static final String ORDER = "order";
    /**
     * 屏控消息
     */
    public static final String MSG = "message";
    /**
     * socket 客户端
     */
    private Socket mSocket;
    /**
     * 设置
     */
    private IO.Options mOptions;
    /**
     * 回调
     */
    private IEasySocketCallback mSocketCallback;
    /**
     * 是否连接
     */
    private boolean mIsConnect;

    public EasySocketService(Builder builder) {
        //初始化Socket操作
        try {
            mOptions = new IO.Options();
            mOptions.timeout = builder.timeOut;
            mOptions.reconnectionDelay = builder.reconnectionDelay;
            mOptions.reconnectionDelayMax = builder.reconnectDelayMax;
            // The builder's URL goes through HostSetting.resolveHost before parsing; a malformed
            // result leaves mSocket null rather than failing the build.
            mSocket = IO.socket(HostSetting.resolveHost(builder.socketUrl), mOptions);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * connect the socket
     *
     * @param socketCallback the callback
     */
    public void connect(IEasySocketCallback socketCallback) {
        // Also rejects a null callback, since every listener below calls it without a check.
        if (mSocket == null || socketCallback == null) {
            throw new IllegalArgumentException("socket should init first");
        }
        this.mSocketCallback = socketCallback;

        // Removing all listeners first keeps a repeated connect() from registering each handler
        // twice and delivering every event twice.
        mSocket.off();
        mSocket.connect();
        mSocket.on(Socket.EVENT_CONNECT, args -> mSocketCallback.onConnect());
        mSocket.on(Socket.EVENT_DISCONNECT, args -> mSocketCallback.onConnectLost());
        mSocket.on(ORDER, args -> {
            // Only the first event argument is forwarded, converted to text.
            String value = args[0].toString();
            mSocketCallback.onMessageArrived(value);
        });
        mSocket.on(MSG, args -> {
            String value = args[0].toString();
            mSocketCallback.onMessageArrived(value);
        });
    }

    /**
     * publish a message to topic
     *
     * @param msg the message that you want to send
     */
    public void publish(String order, String msg) {
        if (mSocket != null) {
            mSocket.emit(order, msg);
        }
    }

    /**
     * close the socket
     */
    public void close() {
        if (mSocket == null) {
            return;
        }
        // Listeners are removed before closing, so the callback hears of the loss once, from the
        // explicit call below, and not also from the disconnect event.
        mSocket.off();
        mSocket.close();
        // With the client gone, publish() does nothing, isConnected() reports false, a second
        // close() returns at once and connect() throws, so reconnecting needs a new instance.
        mSocket = null;
        if (mSocketCallback != null) {
            mSocketCallback.onConnectLost();
        }
    }

    /**
     * 是否连接Socket
     *
     * @return true已连接，false 未连接
     */
    public boolean isConnected() {
        if (mSocket == null) {
            return false;
        }
        return mSocket.connected();
    }

    /**
     * 设置
     */
    public void setConnect(boolean isConnect) {
        this.mIsConnect = isConnect;
    }

    /**
     * Builder
     */
    public final static class Builder {
        /**
         * the socket url
         */
        private String socketUrl;
        /**
         * the socket connect time out
         */
        private long timeOut = 2000;

        private long reconnectionDelay = 2000;

        private long reconnectDelayMax = 2000;

        public Builder() {
        }

        public Builder setSocketUrl(String socketUrl) {
            this.socketUrl = socketUrl;
            return this;
        }

        public Builder setTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }


        public Builder setReconnectionDelay(long reconnectionDelay) {
            this.reconnectionDelay = reconnectionDelay;
            return this;
        }

        public Builder setReconnectDelayMax(long reconnectDelayMax) {
            this.reconnectDelayMax = reconnectDelayMax;
            return this;
        }

        public EasySocketService build() {
            return new EasySocketService(this);
        }
    }

}
