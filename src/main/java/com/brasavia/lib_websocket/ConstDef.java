package com.brasavia.lib_websocket;

/**
 * Constants of the classroom WebSocket channel.
 */
public class ConstDef {
    /** When true every connect/disconnect/send of WebsocketControl is skipped. */
    public static boolean WS_CLOSEED = false;

    /** Send role carried with each sub-send message. */
    public static final String SEND_ROLE_TEACHER = "teacher";
}
