/*
 * Wraps one pooled websocket connection for a class session: connect fetches a WebsocketHelper by
 * opcode, caches the class and user ids, and hands the helper mHandler, whose callbacks decode
 * incoming payloads and pass binary ones on to the registered IMsgReceiver. Outgoing uploads and
 * sub-send messages go through canSend, which turns every send into a silent no-op while
 * ConstDef.WS_CLOSEED is set or the helper is absent or disconnected. Call setReceiveListener and
 * connect before sending, since the cached ids are stamped into each command. disConnect reports a
 * close to the receiver itself, then destroys the pooled helper and clears the ids.
 */
package com.brasavia.lib_websocket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCoder;
import com.brasavia.lib_websocket.param.ParamCommand;
import com.brasavia.lib_websocket.util.FileUtils;
import com.seltavex.libraryframework.http.HostSetting;

import java.util.TreeMap;

public class WebsocketControl {

    public static final String USER_CANNEL_UPLOAD = "USER_CANNEL_UPLOAD";//用户取消上传
    public static final String NOT_CONNECTION_SERVICE = "NOT_CONNECTION_SERVICE";//网络未连接
    public static final String NOT_FOUND_FILE = "NOT_FOUND_FILE";//找不到文件

    public static final String CALLBACK_UPLOAD_REQ    = "chat.onupload_req";
    public static final String CALLBACK_UPLOAD        = "chat.onupload";

    public static final String CALLBACK_SUB_CLEAR     = "chat.onsub_clear";
    public static final String CALLBACK_SUB_SEND      = "chat.onsub_send";


    public static final int sendStrokeCount	 = 100;	//发送的笔数
    public static final int sendLaserCount	 = 20;  //要发送的激光笔点数
    public static final String MsgIndex_Synm = "_"; //msgIndex交互之间采用 "sessionId_1"这种格式
    /**
     * Shared by all instances and incremented after each sub-send, then joined to the session id
     * as sessionId_N; for example, session "abc" with the counter at 3 gives "abc_3" and leaves
     * the counter at 4.
     */
    public static int sMsgIndex = 0;

    private String mClsId = "";//缓存 classId
    private String mUId = "";
    private Context mContext = null;
    private IMsgReceiver mMsgReceiver = null;
    /**
     * Resolved through HostSetting, then only a leading "http" is swapped for "ws", so an https
     * address becomes wss; a value set later by setWsUrl is used only by a connect call made while
     * the helper is not connected.
     */
    private String WS_URL = HostSetting.resolve("http://203.0.113.10:81/chat").replaceFirst("^http", "ws");//服务器连接地址
    /**
     * Keyed by command name; putting an existing key replaces its Pair.
     */
    private TreeMap<String,Pair> mCommandMap = new TreeMap<>();
    private int upload_by_ws_size = 128 * 1024;
    private String mSessionId = "";
    //websocket
    private WebsocketHelper mHelper = null;
    public WebsocketControl(Context context){
        this.mContext = context;
    }


    ////////////////////////////////////////////////////////////////////////////////////
    public void setWsUrl(String url){
        this.WS_URL = url;
    }
    public String getWsUrl(){
        return this.WS_URL;
    }
    public void setSessionId(String sessionId){
        this.mSessionId = sessionId;
    }

    public String getSessionId(){return this.mSessionId;}
    //PDF: 初始化上传的命令
    public void putCommandMap(String cmd,Object brief,String fileId){
        mCommandMap.put(cmd,new Pair(fileId,brief));
    }
    //清除所有的命令
    public void clearCommandMap(){
        mCommandMap.clear();
    }
    public WebsocketHelper getWsHelper(){
        return this.mHelper;
    }

    /**
     * Returns before storing the ids when ConstDef.WS_CLOSEED is set. The helper is fetched only
     * while mHelper is null, so a later call with another opcode keeps the first helper.
     * getInstance returns null for an opcode outside 0 to 3, which leaves mHelper null and makes
     * this call do nothing. An already connected helper is not reconnected.
     */
    public void connect(String clsId,String uid,int opcode){
        if (ConstDef.WS_CLOSEED){
            return;
        }
        this.mClsId = clsId;
        this.mUId = uid;
        if(null == mHelper){
            mHelper = WebsocketHelper.getInstance(opcode);
        }
        if (null != mHelper){
            if(!mHelper.isConnected()){
                mHelper.connect(WS_URL,uid,mHandler);
            }
        }

    }

    /**
     * 派发数据
     */
    private void dispatchMsg(Param param){
        if (null != mMsgReceiver){
            mMsgReceiver.dispatchMsg(this,param);
        }
    }

    public void disConnect(){
        if (ConstDef.WS_CLOSEED){
            return;
        }
        // Notifies the receiver of a close with code 0 and an empty reason before the helper is
        // torn down.
        mHandler.onClose(0,"");
        if (null != mHelper){
            // Stops the helper's heartbeat, disconnects it and empties its pool slot, so a later
            // connect builds a fresh helper.
            WebsocketHelper.destroyConnect(mHelper.getOpCode());
            mHelper = null;
        }
        mClsId = "";
        mUId = "";
    }


    public boolean canSend(){
        if(ConstDef.WS_CLOSEED){
            return false;
        }
        if(null != mHelper && mHelper.isConnected()){
           return true;
        }else{
            return false;
        }
    }

    /**
     * 设置监听实现类
     * @param receiver
     */
    public void setReceiveListener(IMsgReceiver receiver){
        this.mMsgReceiver = receiver;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // upload to websocket server by binary
   public void sendBinaryMessage(byte[] message) {
       if(!canSend()){
           return;
       }
       mHelper.sendBinaryMessage(message);
   }

    /**
     *设置文件后缀名
     * @param fileName
     * @param fileType
     * @return
     */
    public String getFileName(String fileName,String fileType){
        String name = fileName;
        String oldtype = FileUtils.getSuffixName(fileName);
        String newtype = FileUtils.getSuffixName(fileType);
        if(oldtype.equals(newtype)){
            return name;
        }

        if(TextUtils.isEmpty(oldtype)){
            return name + newtype;
        }
        if(TextUtils.isEmpty(newtype)){
            if(name.endsWith(oldtype)){
                return name;
            }else {
                return name + oldtype;
            }
        }else {
            return name + newtype;
        }
    }


    /**
     * PDF:发送文件
     * @param bytes
     * @param size
     * @param md5
     * @param fileName
     */
    public void sendUpload(final byte[] bytes,long size, final String md5,String fileName) {
        if(!canSend()){
            return;
        }
        sendUploadCommand(mClsId, mUId,bytes,size, md5,fileName);
    }

    //PDF:single thread to upload 一次发完所有的数据
    private void sendUploadCommand(String clsId, String UID,byte[] bytes,long size, String md5,String fileName) {
        if(!canSend()){
            return;
        }
        // Packs the whole byte array into one binary upload frame tagged CALLBACK_UPLOAD, carrying
        // the cached ids, the md5 and the size as a decimal string, and sends it as a single
        // message.
        byte[] param = ParamCommand.getUploadBytes(CALLBACK_UPLOAD, clsId, UID, md5, fileName, String.valueOf(size), bytes);
        sendBinaryMessage(param);
    }


    /**
     * PDF 发送消息
     *
     * @param msgStr : 不用Send之前不用Encode
     */
    public void sendSubsendCommand(String msgStr,boolean isStroke,String msgIndex) {
        sendSubsendCommand(mClsId,msgStr,isStroke,msgIndex);
    }

    /**
     * 发送ws消息不用转码
     *
     * @param clsId
     * @param msgStr
     */
    private void sendSubsendCommand(String clsId, String msgStr,boolean isStroke,String msgIndex) {
        if(!canSend()){
            return;
        }
        // Each call consumes one sMsgIndex value for the session-scoped id, while the caller's
        // msgIndex is passed through separately; msgStr is turned into bytes with the platform
        // default charset.
        Param param = ParamCommand.getSubSendBytes(CALLBACK_SUB_SEND,clsId,(this.mSessionId + MsgIndex_Synm+String.valueOf(sMsgIndex++)),mUId,msgStr.getBytes(),isStroke,msgIndex);

        mHelper.sendPduMessage(param);
    }

    /**
     * Holds a file id as key and the brief as value for one entry of mCommandMap.
     */
    public class Pair{
        public String key;
        public Object value;
        public Pair(String k,Object v){
            this.key = k;this.value = v;
            COMMAND_TYPE cmd = COMMAND_TYPE.pdf;
        }
    }

    /**
     * 连接事件回调
     */
    WebSocketConnectionHandler mHandler = new WebSocketConnectionHandler() {

        private String WS_TAG = "WebSocket";

        @Override
        public void onOpen() {
            Log.v(WS_TAG, "onOpen 触发 mConnectId=" + WebsocketControl.this);
            if(null != mContext){
                // Restarts the heartbeat on every open, including automatic reconnects, passing
                // the cached class id as both heartbeat ids.
                if(null != mHelper){//断开重连心跳包
                    mHelper.heartBeat(mClsId,mClsId);
                }
            }
            if (null != mMsgReceiver){
                mMsgReceiver.onOpen(WebsocketControl.this);
            }
        }

        @Override
        public void onClose(int code, String reason) {
            Log.v(WS_TAG, "onClose 触发mConnectId=" + WebsocketControl.this);
            if (null != mMsgReceiver){
                mMsgReceiver.onClose(code,reason,WebsocketControl.this);
            }
        }

        @Override
        public void onTextMessage(String payload) {
            // Text and raw text frames are decoded but not dispatched; only binary frames reach
            // the receiver.
            Param param = ParamCoder.decode(payload);
            logWsMsg(WS_TAG,param);
        }

        @Override
        public void onBinaryMessage(byte[] payload) {
            Param param = ParamCoder.decode(payload);
            logWsMsg(WS_TAG,param);
            dispatchMsg(param);
        }

        @Override
        public void onRawTextMessage(byte[] payload) {
            Param param = ParamCoder.decode(payload);
            logWsMsg(WS_TAG,param);
        }

        @Override
        public void onBinaryMessage(Param param) {
            dispatchMsg(param);
        }
    };

    public interface IMsgSender{
        void setSessionId(String sessionId);
        void connect();
        void disConnect();
        void reset();
        void reConnect(String sessionId);
        int getOpCode();
    }
    /**
     * Each callback receives the WebsocketControl it came from.
     */
    public interface IMsgReceiver{
        void onOpen(WebsocketControl wsControl);
        void onClose(int code, String reason,WebsocketControl wsControl);
        void dispatchMsg(WebsocketControl wsControl,Param param);
    }

    public enum COMMAND_TYPE{pdf,h5,cls,rfb}


    ///////////////////////////////////////////////////////////////////////
    private void logWsMsg(String tag,Param param){
    }
}
