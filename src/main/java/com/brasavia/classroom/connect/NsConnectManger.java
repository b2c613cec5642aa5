/*
 * Keeps one shared holder of an NsSender and turns classroom actions into JSON commands for it. A
 * caller runs init with a Context, may call setConnectListener, then calls connect with a socket
 * URL. destroy tears the sender down and returns the holder to its first-connect state. Each send
 * method builds a flat JSONObject whose "type", "sortid" and "target" keys route it, then hands
 * its text to the sender's subsend path, which drops it while the socket cannot send. Every send
 * method does nothing when no sender exists, so calls before init or after destroy are ignored.
 */
package com.brasavia.classroom.connect;

import android.content.Context;
import android.util.Log;

import com.brasavia.classroom.utils.DeviceUtils;
import com.brasavia.classroom.utils.LogUtils;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理请求发送命令
 */

public class NsConnectManger {

    private static final String TAG = "NsConnectManger";

    /**
     * Service id handed to NsSender as its op code; the sender passes it on to
     * WebsocketControl.connect.
     */
    private static final int LIGHT_CLASS_SERVICE_ID = 1;

    private static NsConnectManger instance;

    private NsSender mSender;

    /**
     * True until the first connect after init or destroy; it selects a plain connect instead of a
     * reconnect.
     */
    private boolean mbFirstConn = true;

    private NsConnectManger() {
    }

    public static NsConnectManger getInstance() {
        // Creates the single instance on first use; the second null check inside the class lock
        // keeps two racing threads from each building one.
        if (instance == null) {
            synchronized (NsConnectManger.class) {
                if (instance == null) {
                    instance = new NsConnectManger();
                }
            }
        }
        return instance;
    }

    public NsSender getSender() {
        return mSender;
    }

    public NsConnectManger setConnectListener(NsConnectListener connectListener) {
        // This only reaches an existing sender, so it must follow init. The sender gives the
        // listener to a receiver only when it builds one during a connect, so a listener set after
        // connecting does not reach the running receiver until the next connect builds a new one.
        if (mSender != null) {
            mSender.setConnectListener(connectListener);
        }
        return this;
    }

    public NsConnectManger init(Context context) {
        // Calling init again tears the previous sender down first, which also resets the
        // first-connect flag, so each init starts a clean connect cycle.
        if (mSender != null) {
            destroy();
        }
        mSender = new NsSender(context, LIGHT_CLASS_SERVICE_ID);
        return this;
    }

    public void connect(String url) {
        // init must come first, because the sender is used here without a null check. The URL is
        // stored before either branch because the first connect reads the stored URL; later calls
        // disconnect and reconnect to the given URL even when it is unchanged.
        mSender.setWsUrl(url);
        if (mbFirstConn) {
            mSender.connect();
            mbFirstConn = false;
        } else {
            mSender.reConnect(url);
        }
    }

    public boolean isConnect() {
        // True only while the sender has seen a message within the receiver's 15-second window,
        // has been marked alive by an open or a subscribe reply, and its socket can send.
        return mSender != null && mSender.isAlive();
    }

    public void destroy() {
        LogUtils.iTag(TAG, "destroy connect");
        if (mSender != null) {
            mSender.disConnect();
        }
        // With the sender gone, every send method is a no-op until the next init.
        mSender = null;
        mbFirstConn = true;
    }

    //获取登陆命令
    public void sendReqEnterCommand(String deviceId) {
        if (mSender != null) {
            // Target is the literal string "null", not a JSON null; a failed put is only printed
            // and the partial object is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "ps");
                jsonObject.put("sortid", "reqenter");
                jsonObject.put("target", "null");
                jsonObject.put("os", "android");
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("phonename", DeviceUtils.getPhoneName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    //获取开始上课命令
    public void sendStartCommand() {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "ps");
                jsonObject.put("sortid", "start");
                jsonObject.put("target", "null");
                // Most fields go out as empty strings; only the routing keys, os and phone name
                // carry values. The payload is logged before it is sent.
                jsonObject.put("isLogin", "");
                jsonObject.put("userName", "");
                jsonObject.put("pwd", "");
                jsonObject.put("sync", "");
                jsonObject.put("os", "android");
                jsonObject.put("width", "");
                jsonObject.put("height", "");
                jsonObject.put("qrtype", "");
                jsonObject.put("phonename", DeviceUtils.getPhoneName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.iTag(TAG, "sendStartCommand-data=" + jsonObject.toString());
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    //发送心跳
    public void sendHeartCommand(String benter) {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "ps");
                jsonObject.put("sortid", "heart");
                jsonObject.put("target", "null");
                // The caller's value is sent under the "id" key.
                jsonObject.put("id", benter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    /**
     * 发送输入框信息
     *
     * @param type  0是输入，1是删除，2是确定
     * @param input 输入的内容
     */
    public void sendInputCommand(int type, String input) {
        if (mSender != null) {
            Log.d(TAG, "发送输入框信息 type = " + type + " input = " + input);
            JSONObject jsonObject = new JSONObject();
            try {
                // type selects the sortid: 0 gives inputstr, 1 gives del, 2 gives enter. A value
                // outside 0..2 throws on the first put, the catch swallows it, and an empty object
                // "{}" is sent.
                String[] inputStr = new String[]{"inputstr", "del", "enter"};
                jsonObject.put("sortid", inputStr[type]);
                jsonObject.put("target", "osinput");
                jsonObject.put("cmd", "null");
                jsonObject.put("type", "ps");
                // Content is URL-encoded as UTF-8, so for example "a b" goes out as "a+b".
                jsonObject.put("content", URLEncoder.encode(input, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    /**
     * 发送输入框信息
     *
     * @param cmd 输入框状态信息
     */
    public void sendInputStateCommand(int cmd) {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The state code is sent as a string, so 3 becomes "3"; a failed put is swallowed
                // without a trace.
                jsonObject.put("cmd", cmd + "");
                jsonObject.put("content", "");
                jsonObject.put("target", "osinput");
                jsonObject.put("sortid", "inputstart");
                jsonObject.put("type", "ps");
            } catch (Exception e) {
            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    //发送结束课程命令
    public void sendEndCommand() {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "ps");
                jsonObject.put("sortid", "end");
                jsonObject.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    /**
     * 发送拒绝上屏
     */
    public void sendStuOnScreenRefuseCommand() {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "cls");
                jsonObject.put("sortid", "setinfo");
                jsonObject.put("target", "null");
                // This command differs from the confirm command only in the module value; both
                // send flag "false".
                jsonObject.put("module", "refuseOnScreen");
                jsonObject.put("flag", "false");
                jsonObject.put("uid", GlobalVariables.getUserId());
                jsonObject.put("name", GlobalVariables.getUserName());
                jsonObject.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();

            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    /**
     * 发送允许上屏
     */
    public void sendStuOnScreenConfirmCommand() {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "cls");
                jsonObject.put("sortid", "setinfo");
                jsonObject.put("target", "null");
                jsonObject.put("module", "confirmOnScreen");
                jsonObject.put("flag", "false");
                jsonObject.put("uid", GlobalVariables.getUserId());
                jsonObject.put("name", GlobalVariables.getUserName());
                jsonObject.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();

            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    /**
     * 发送学生上屏命令
     */
    public void sendStuOnScreenCommand(String streamid, String url, String messagesrc) {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "cls");
                jsonObject.put("sortid", "stuonscreen");
                jsonObject.put("target", "null");
                // streamid, url and messagesrc are put as given, while uid and name come from
                // GlobalVariables.
                jsonObject.put("streamid", streamid);
                jsonObject.put("uid", GlobalVariables.getUserId());
                jsonObject.put("name", GlobalVariables.getUserName());
                jsonObject.put("os", "android");
                jsonObject.put("url", url);
                jsonObject.put("messagesrc", messagesrc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

    /**
     * 发送学生在线状态命令
     */
    public void sendStuOnLineCommand(boolean isWorkOnLine) {
        if (mSender != null) {
            JSONObject jsonObject = new JSONObject();
            String userName = "";
            try {
                // If encoding fails, the name stays an empty string and the command is still sent.
                userName = URLEncoder.encode(GlobalVariables.getDisplayName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                jsonObject.put("type", "cls");
                jsonObject.put("sortid", "stuonline");
                jsonObject.put("target", "null");
                // State is an integer, 1 for online and 0 otherwise, unlike the string-valued
                // fields.
                jsonObject.put("state", isWorkOnLine ? 1 : 0);
                jsonObject.put("uid", GlobalVariables.getUserId());
                jsonObject.put("name", userName);
                jsonObject.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.iTag(TAG, "sendStuOnLineCommand =" + isWorkOnLine, "uid=" + GlobalVariables.getUserId());
            mSender.sendSubsendCommand(jsonObject.toString());
        }
    }

}
