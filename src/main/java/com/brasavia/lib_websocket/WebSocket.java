/*
 * A client connection: connect to a URI with an event handler and options, then send text, raw
 * bytes as text, binary buffers or Param messages, and disconnect.
 */
package com.brasavia.lib_websocket;

import com.brasavia.lib_websocket.param.Param;

/**
 * A WebSocket client connection.
 */
public interface WebSocket {
    void connect(String wsUri, WebSocketConnectionHandler handler, WebSocketOptions options) throws WebSocketException;

    boolean isConnected();

    void disconnect();

    void clearMessage();

    void sendTextMessage(String payload);

    void sendRawTextMessage(byte[] payload);

    void sendBinaryMessage(byte[] payload);

    void sendBinaryMessage(WebSocketMessage.MessageBuffer buffer);

    void sendPduMessage(Param param);
}
