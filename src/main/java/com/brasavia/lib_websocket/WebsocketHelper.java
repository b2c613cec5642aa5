/*
 * Keeps a fixed pool of up to four websocket helpers indexed by opcode, each pairing a
 * WebSocketConnection with a MsgHeartBeat created for that opcode. getInstance lazily fills a
 * slot. connect stores the endpoint, user id and handler and starts the connection with a three
 * second reconnect interval, and heartBeat starts the keep-alive once the connection is open. Send
 * methods pass straight through to the connection. destroyConnect stops the heartbeat, disconnects
 * and empties the slot, so the next getInstance for that opcode builds a new helper.
 */
package com.brasavia.lib_websocket;

import android.os.Message;

import com.brasavia.lib_websocket.param.Param;

public class WebsocketHelper {

    static final int FORCE_OP_CODE              = 2;
    private static final int MAX_CODE_CODE      = 4;
    private static final String TAG = "WebsocketHelper";
    public static final int HEARTBEAT_SECOND = 5;
    /**
     * The index is the opcode; getInstance fills slots and destroyConnect clears them.
     */
    private static WebsocketHelper[] sWSHelpers  = new WebsocketHelper[MAX_CODE_CODE];
    private WebSocket mConnection = null;
    private MsgHeartBeat mHeartBeat = null;

    private String mWsuri;
    private String mUid;
    private WebSocketOptions mOptions;
    private WebSocketConnectionHandler mHandler;
    private MessageHandler mMessageHandler = null;

    /**
     * Returns null for an opcode outside 0 to 3; otherwise it returns the same helper for that
     * opcode until it is destroyed.
     */
    public static WebsocketHelper getInstance(int opCode) {
        if (opCode < 0 || opCode >= MAX_CODE_CODE) {
            return null;
        }
        if (sWSHelpers[opCode] == null) {
            sWSHelpers[opCode] = new WebsocketHelper(opCode);
        }
        return sWSHelpers[opCode];
    }

    public int getOpCode(){
        // Reads the opcode back from the heartbeat, the only place the constructor stores it.
        return mHeartBeat.getOpCode();
    }
    public MessageHandler getMessageHandler(){
        return mMessageHandler;
    }
    public void sendMessage(Param param) {
        // Wraps param in a Message with what 0 and posts it; nothing is sent when no handler is
        // set.
        if (null != mMessageHandler) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = param;
            mMessageHandler.sendMessage(msg);
        }
    }

    public WebsocketHelper(int opcode) {
        this.mConnection = new WebSocketConnection();
        this.mHeartBeat = new MsgHeartBeat(opcode);
        this.mOptions = new WebSocketOptions();
    }

    public void connect(String wsuri, String uid, WebSocketConnectionHandler handler) {
        this.mWsuri = wsuri;
        this.mUid = uid;
        this.mHandler = handler;
        mOptions.setReconnectInterval(3*1000);//断开后每三秒重连一次
        // A WebSocketException is printed and not rethrown.
        try {
            mConnection.connect(mWsuri, mHandler, mOptions);
        } catch (WebSocketException e) {
            e.printStackTrace();
        }
    }

    //clsId用于发送heartSend,usrId用于HeartRecv
    public void heartBeat(String clsId, String usrId) {
        // Stores the ids first, then passes HEARTBEAT_SECOND as the keep-alive interval.
        this.mHeartBeat.set(clsId, usrId);
        this.mHeartBeat.keepLoginAlive(HEARTBEAT_SECOND);
    }

    public void logout() {
        this.mHeartBeat.dropLogin();
    }

    private void stopService() {
        // Drops the heartbeat before disconnecting.
        this.mHeartBeat.dropLogin();
        disConnected();
    }

    public boolean isConnected() {
        return mConnection.isConnected();
    }

    private void disConnected() {
        this.mConnection.disconnect();
    }

    public void clearMessage() {
        this.mConnection.clearMessage();
    }

    public void sendTextMessage(String message) {
        this.mConnection.sendTextMessage(message);
    }

    public void sendBinaryMessage(byte[] message) {
        this.mConnection.sendBinaryMessage(message);
    }

    public void sendPduMessage(Param param) {
        this.mConnection.sendPduMessage(param);
    }



    public void sendBinaryMessage(WebSocketMessage.MessageBuffer buffer) {
        this.mConnection.sendBinaryMessage(buffer);
    }

    public void sendRawTextMessage(byte[] payload) {
        this.mConnection.sendRawTextMessage(payload);
    }

    ////////////////////////////////////////////////////////////////////////////
    public static void destroyConnect() {
        // Walks every slot from 0 to 3; destroyConnect(int) skips empty slots.
        for (int i = 0; i < MAX_CODE_CODE; i++) {
            destroyConnect(i);
        }
    }

    public static void destroyConnect(int opCode) {
        if( opCode < 0 || opCode >= MAX_CODE_CODE){
            return;
        }
        if (sWSHelpers[opCode] != null) {
            sWSHelpers[opCode].stopService();
            sWSHelpers[opCode] = null;
        }
    }

}
