/*
 * Handles callbacks from one WebsocketControl on behalf of an NsSender. When the socket opens, it
 * sends a chat subscribe carrying the role and a user-name payload. The subscribe reply marks the
 * sender alive, stores the session id and fires the listener's onSuccess. Every incoming command
 * refreshes a time that isLive checks, and sub-send messages pass a per-service dedupe before
 * their JSON content is routed: teachers act on "pleaseenter", and students queue the object on
 * CmdQueueDispatcher. Closing the current connection marks the sender dead and fires onFail.
 */
package com.brasavia.classroom.connect;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brasavia.classroom.command.CmdQueueDispatcher;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.lib_websocket.WebsocketControl;
import com.brasavia.lib_websocket.param.Param;
import com.brasavia.lib_websocket.param.ParamCommand;
import com.brasavia.lib_websocket.util.KeyValuePair;
import com.brasavia.lib_websocket.util.StringUtils;
import com.brasavia.rtsp.utils.AppScreenConfig;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析消息以及回调显示结果
 */

public class NsReceiver implements WebsocketControl.IMsgReceiver {

    private String TAG = "NsReceiver";

    private NsSender mSender;

    private NsConnectListener connectListener;//连接回调

    /**
     * Session ids from subscribe replies. A sub-send whose service prefix equals one of them is
     * rejected, and an id is removed when its connection closes.
     */
    private Set<String> mSessionIds = new HashSet<>();

    /**
     * For each service prefix, the last accepted message id and the timestamp it came with.
     */
    private Map<String, KeyValuePair<Integer, Long>> mPduIndexes = new HashMap<>();

    private long mLastSubscribeTime = 0;

    /**
     * Starts at 0, so isLive stays false until the first command arrives.
     */
    private long mLastHeartTime;

    //: 代表服务 内的 消息id 例如 chat子服务下 181这个用户发369消息 , id为chat_369
    static final String MsgIndex_Synm = "_";

    public NsReceiver(Context context, NsSender sender) {
        mSender = sender;
    }

    public void setConnectListener(NsConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    @Override
    public void onOpen(WebsocketControl connection) {
        mSender.setAlive(true);
        //发送订阅
        mSender.sendBinaryMessage(ParamCommand.getSubScribeBytes("chat.onsubscribe", NsSender.classid,
                GlobalVariables.getRole() == 0 ? "teacher" : "student", GlobalVariables.getUserId(), getUserName(), true, 0L));
        LogUtils.iTag(TAG, "onOpen getUserName is " + getUserName());
        LogUtils.iTag(TAG, "订阅指令 chat.onsubscribe  发送订阅");
    }

    @Override
    public void dispatchMsg(WebsocketControl connection, Param cmd) {
        if (cmd == null) {
            return;
        }
        String method = cmd.getMethod();

        // This is set before any filtering, so heartbeats and ignored methods also count as
        // activity.
        mLastHeartTime = System.currentTimeMillis();

        if ("ns.onsubsend".equalsIgnoreCase(method)) {
            //onSubSend 没wscmd，不用那么严
            return;
        }
        //订阅服务id 指定服务id 过音视频等
        if ("chat.onsubscribe".equalsIgnoreCase(method)) {
            mSender.setAlive(true);
            // Field 2 is the session id, which is given to the socket and kept for dedupe; field 9
            // is a time that defaults to 0.
            String subScribeId = cmd.getString(2);
            mLastSubscribeTime = cmd.getLong(9, 0);
            mSender.setSessionId(subScribeId);
            mSessionIds.add(subScribeId);
            LogUtils.iTag(TAG, "ns订阅成功");
            if (this.connectListener != null) {
                this.connectListener.onSuccess();
            }
            return;
        }

        //接收订阅信息
        if (method.equals("chat.onsub_send")) {
            if (processSubSend(cmd)) {
                String content = cmd.getString(3);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                handleSubSendMsg(content);
            }
            return;
        }
        if ("chat.heartbeat".equalsIgnoreCase(method)) {
            //心跳请求，暂不处理
            return;
        }
    }

    private void handleSubSendMsg(String contend) {
        try {
            JSONObject jsonObject = new JSONObject(contend);
            // A missing sortid throws JSONException, and the catch drops the message.
            String sortid = jsonObject.getString("sortid");
            //处理收到的目标消息
            if (TextUtils.equals("heart", sortid)) {
                return;
            }
            LogUtils.iTag(TAG, contend);
            // Role 0 acts only on "pleaseenter"; any other sortid is dropped for that role.
            if (GlobalVariables.getRole() == 0) {//老师
                switch (sortid) {
                    case "pleaseenter":
                        //允许或开始
                        NsConnectHelper.getInstance().onEnterMessage(jsonObject.getString("uid"), jsonObject.getInt("benter"));
                        break;
                }
            } else {//学生
                CmdQueueDispatcher.instance().putCommand(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, WebsocketControl connection) {
        //只处理当前连接的关闭
        if (mSender.getConnection() == connection) {
            LogUtils.iTag(TAG, "setAlive =false 执行");
            mSender.setAlive(false);
            if (this.connectListener != null) {
                this.connectListener.onFail(code);
            }
        }
        //脏会话，close 需要做一点处理
        mSessionIds.remove(connection.getSessionId());
    }

    /**
     * True when the last command arrived less than 15 seconds ago; NsSender.isAlive combines this
     * with its own flag.
     */
    public boolean isLive() {
        return (System.currentTimeMillis() - mLastHeartTime) < 15 * 1000;
    }

    //去重：同一服务下只接受比上次更新的消息id
    private boolean processSubSend(Param cmd) {
        // Field 1 is the index: "chat_369" gives service "chat" and id 369, and the last field is
        // a timestamp. An index without "_" is accepted with no dedupe. With a stored (369, 1000),
        // id 370 at time 1000 is accepted and 369 at 1000 is rejected. Id 12 at time 2000 is
        // accepted because the newer time makes the last id -1, which leaves (12, 2000) stored.
        String msgIndex = cmd.getString(1);
        long curTime = StringUtils.parseLong(cmd.getString(cmd.getSize() - 1), 0);
        String serviceId = parseServiceId(msgIndex);
        if (TextUtils.isEmpty(serviceId)) {
            return true;
        }

        if (mSessionIds.contains(serviceId)) {
            return false;
        }

        int msgId = parseMessageId(msgIndex);
        int lastIndex = getLastMessageId(serviceId, curTime);
        if (msgId > lastIndex) {
            KeyValuePair<Integer, Long> index = mPduIndexes.get(serviceId);
            if (index != null) {
                index.setKey(msgId);
                index.setValue(curTime);
            } else {
                index = new KeyValuePair<>(msgId, curTime);
                mPduIndexes.put(serviceId, index);
            }
            return true;
        } else {
            return false;
        }
    }

    private String parseServiceId(String msgIndex) {
        // Takes the text before the first "_", or an empty string when there is none.
        int index = msgIndex.indexOf(MsgIndex_Synm);
        if (index < 0) {
            return "";
        }
        return msgIndex.substring(0, index);
    }

    private int parseMessageId(String msgIndex) {
        int index = msgIndex.indexOf(MsgIndex_Synm);
        if (index < 0) {
            return 0;
        }
        return StringUtils.parseInt(msgIndex.substring(index + MsgIndex_Synm.length()));
    }

    private int getLastMessageId(String serviceId, long time) {
        // Returns -1 when the service is unknown or its stored time is older than the incoming
        // one, so any non-negative id then passes.
        if (mPduIndexes.containsKey(serviceId)) {
            KeyValuePair<Integer, Long> index = mPduIndexes.get(serviceId);
            if (index.getValue() < time) {
                return -1;
            }
            return index.getKey();
        }
        return -1;
    }

    private String getUserName() {
        if (GlobalVariables.getRole() == 0) {
            return GlobalVariables.getDisplayName();
        }
        // The literal keeps a backslash before each quote, so the result contains \" sequences.
        // Name and class name are Uri-encoded, while avatar and class id are inserted as they are.
        java.lang.String str = "{\\\"name\\\":\\\"%s\\\",\\\"avatar\\\":\\\"%s\\\",\\\"OpenClassId\\\":\\\"%s\\\",\\\"ClassName\\\":\\\"%s\\\"}";
        return String.format(str, Uri.encode(GlobalVariables.getDisplayName()), GlobalVariables.getUserAvatar(), AppScreenConfig.OpenClassId(), Uri.encode(AppScreenConfig.className()));
    }
}
