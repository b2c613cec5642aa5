package com.brasavia.lib_websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brasavia.lib_websocket.param.Param;

/**
 * Sends the Param a message carries (msg.obj) on the connection of the given helper.
 */
public class MessageHandler extends Handler {
    private final WebsocketHelper mHelper;

    public MessageHandler(WebsocketHelper helper) {
        super(Looper.getMainLooper());
        this.mHelper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Param) {
            mHelper.sendPduMessage((Param) msg.obj);
        }
    }
}
