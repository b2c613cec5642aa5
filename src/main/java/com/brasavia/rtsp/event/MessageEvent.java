/*
 * Immutable event pairing a MessageType tag with a String payload; both fields are set once in the
 * constructor.
 */
package com.brasavia.rtsp.event;

public class MessageEvent {
    public final MessageType message;

    public final String data;
    public MessageEvent(MessageType message,String data) {
        this.message = message;
        this.data=data;
    }
    public enum MessageType{
        imageUrl,
        StartCast,
        CloseAll,
        PC_EXIT,
        StartEncode
    }
}
