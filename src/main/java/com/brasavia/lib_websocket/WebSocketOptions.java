package com.brasavia.lib_websocket;

/**
 * Options of a WebSocket connection: the pause before reconnecting after the peer drops it (0 = no reconnect).
 */
public class WebSocketOptions {
    private int mReconnectInterval = 0;

    public void setReconnectInterval(int millis) {
        this.mReconnectInterval = millis;
    }

    public int getReconnectInterval() {
        return mReconnectInterval;
    }
}
