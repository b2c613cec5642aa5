/*
 * Owns the WebsocketControl and the NsReceiver bound to it, and sends frames through that socket.
 * connect, disConnect and reConnect lock on this object around the private connect and teardown
 * steps. Each send first checks that the socket can send; if it cannot, the data is logged and
 * dropped. The receiver sets the alive flag on open, on a subscribe reply and on close, and
 * isAlive combines that flag with the receiver's heartbeat window and the socket state.
 */
package com.brasavia.classroom.connect;

import android.content.Context;
import android.text.TextUtils;

import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.lib_websocket.ConstDef;
import com.brasavia.lib_websocket.WebsocketControl;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

public class NsSender implements WebsocketControl.IMsgSender {

    private String TAG = NsSender.class.getName();

    /**
     * Class id used both to connect the socket and in the subscribe command the receiver sends on
     * open.
     */
    public static final String classid = "m_tea";

    private Context mContext;

    private int mOpCode = 0;

    private NsReceiver mReceiver;

    private WebsocketControl control;

    private String wsUrl;

    private NsConnectListener connectListener;

    public NsSender(Context mContext, int mOpCode) {
        this.mContext = mContext;
        this.mOpCode = mOpCode;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    /**
     * Set by the receiver and cleared on teardown; on its own it does not mean the socket is
     * usable.
     */
    private boolean mAlive;

    public void setConnectListener(NsConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * A different URL, or a socket that cannot send, tears the old socket down. A socket that can still send is kept as is.
     * Otherwise a fresh receiver is built, with empty dedupe state and session ids, and it takes
     * the listener set at this moment.
     */
    private void connect_i(String sWsUrl) {
        if (control != null) {
            if (!TextUtils.equals(control.getWsUrl(), sWsUrl) || !control.canSend()) {
                disConnect_i();
            }
        }
        if (canSend()) {
            return;
        }
        mReceiver = new NsReceiver(mContext, this);
        mReceiver.setConnectListener(connectListener);
        control = new WebsocketControl(mContext);
        control.setReceiveListener(mReceiver);
        control.setWsUrl(sWsUrl);
        // The receiver sends the subscribe once this socket reports open.
        control.connect(classid, GlobalVariables.getUserId(), mOpCode);
    }

    private void disConnect_i() {
        setAlive(false);
        if (control != null) {
            control.disConnect();
            // reset reads control, so it must run before control is nulled.
            reset();
            control = null;
        }
    }

    void setAlive(boolean alive) {
        this.mAlive = alive;
    }

    public boolean isAlive() {
        // After teardown control is null, so this returns false even though the old receiver is
        // still held.
        if (control == null || mReceiver == null) {
            return false;
        } else {
            if (mReceiver.isLive() && mAlive) {
                return control.canSend();
            }
            return false;
        }
    }

    public boolean canSend() {
        if (control == null || !control.canSend()) {
            LogUtils.e(TAG, "无法发送数据");
            return false;
        }
        return true;
    }

    WebsocketControl getConnection() {
        return control;
    }

    void sendBinaryMessage(byte[] bytes) {
        if (!canSend()) {
            return;
        }
        control.sendBinaryMessage(bytes);
    }

    void sendSubsendCommand(String data) {
        if (!canSend()) {
            return;
        }
        // Every sub-send goes out with the teacher send-role constant, whatever the user's role.
        control.sendSubsendCommand(data, false, ConstDef.SEND_ROLE_TEACHER);
    }

    void sendUpload(byte[] data, long size, String fileName, String cmd) {
        if (!canSend()) {
            return;
        }
        control.sendUpload(data, size, fileName, cmd);
    }

    @Override
    public void setSessionId(String sessionId) {
        if (control != null) {
            control.setSessionId(sessionId);
        }
    }

    @Override
    public int getOpCode() {
        return mOpCode;
    }

    @Override
    public void connect() {
        synchronized (this) {
            connect_i(wsUrl);
        }
    }

    @Override
    public void reset() {
        if (control != null) {
            control.clearCommandMap();
        }
    }

    @Override
    public void disConnect() {
        synchronized (this) {
            disConnect_i();
        }
    }

    @Override
    public void reConnect(String sWsUrl) {
        synchronized (this) {
            // Tearing down first leaves control null, so connect_i always builds a new socket and
            // receiver; the URL is then saved for later connect calls.
            disConnect_i();
            connect_i(sWsUrl);
            wsUrl = sWsUrl;
        }
    }

}
