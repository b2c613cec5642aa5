/*
 * Carries a control command code in mState and an optional JSON payload in mData, which stays null
 * with the one-argument constructor. The codes come in pairs that differ by one: start and end
 * class, lock and unlock, open and close cast.
 */
package com.brasavia.classroom.event;

import org.json.JSONObject;

/**
 * Description ：控制命令事件
 */
public class ControlEvent {


    public static final int START_CLASS = 4096;
    public static final int END_CLASS = 4097;

    public static final int LOCK_SCREEN = 8192;
    public static final int UNLOCK_SCREEN = 8193;

    public static final int OPEN_CAST = 12288;
    public static final int CLOSE_CAST = 12289;

    public static final int CAN_NOT_CONNECT = 16385;

    public int mState;
    public JSONObject mData;

    public ControlEvent(int state) {
        mState = state;
    }

    public ControlEvent(int state, JSONObject data) {
        mState = state;
        mData = data;
    }
}
