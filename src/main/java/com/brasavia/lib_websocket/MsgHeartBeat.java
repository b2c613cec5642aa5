/*
 * Runs a daemon timer that sends "chat.heartbeat" with the class and user ids from set(), but only
 * while the helper registered for its op code is connected. keepLoginAlive starts or restarts the
 * timer; dropLogin stops it.
 */
package com.brasavia.lib_websocket;

import com.brasavia.lib_websocket.param.Param;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps a login alive: sends "chat.heartbeat" (class id, user id) on the helper of its op code every few seconds.
 */
public class MsgHeartBeat {
    private final int mOpCode;
    private String mClsId = "";
    private String mUsrId = "";
    private Timer mTimer;

    public MsgHeartBeat(int opCode) {
        this.mOpCode = opCode;
    }

    public int getOpCode() {
        return mOpCode;
    }

    public void set(String clsId, String usrId) {
        this.mClsId = clsId;
        this.mUsrId = usrId;
    }

    public synchronized void keepLoginAlive(int seconds) {
        // Cancels any running timer first, so repeated calls leave only one heartbeat running.
        dropLogin();
        mTimer = new Timer("ws-heartbeat", true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                WebsocketHelper helper = WebsocketHelper.getInstance(mOpCode);
                // Ticks that happen while disconnected are skipped, not queued for later.
                if (helper != null && helper.isConnected()) {
                    Param param = new Param();
                    param.setMethod("chat.heartbeat");
                    param.addParam(0, mClsId);
                    param.addParam(1, mUsrId);
                    helper.sendPduMessage(param);
                }
            }
        }, 0, seconds * 1000L);
    }

    public synchronized void dropLogin() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
