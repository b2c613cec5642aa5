package com.brasavia.lib_websocket;

import com.brasavia.lib_websocket.param.Param;

/**
 * Receives the events of a WebSocket connection, on the main thread.
 */
public class WebSocketConnectionHandler {
    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }

    public void onBinaryMessage(Param param) {
    }
}
