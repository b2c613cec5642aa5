package com.brasavia.lib_websocket;

/**
 * Raised when a WebSocket connection cannot be started.
 */
public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
