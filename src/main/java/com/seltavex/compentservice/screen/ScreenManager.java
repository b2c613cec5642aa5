/*
 * Builds JSON command messages for a screen link and hands each one, serialized to a string, to
 * the ScreenUtil singleton, and reads the messages that come back. Outgoing calls share static
 * state: the socketId field plus the user id, client id and token read from Constant. Connecting
 * runs as a loop: startLink sends a login order, and parseReceiver answers the "login" and
 * "confirmLogin" replies with further orders. A "connected" reply fans out to an EventBus event
 * and a logging HTTP call. Most content commands use one envelope: receiveType "user", an "action"
 * object and the receiver from getReceiver. JsonObjects is an org.json subclass used where nested
 * objects come from raw JSON strings.
 */
package com.seltavex.compentservice.screen;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltavex.compentservice.bean.BeanMemberInfo;
import com.seltavex.compentservice.bean.ScreenMsgEntity;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.widget.ImagePaintView;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static, so all callers share socketId and the same
 * ScreenUtil instance.
 */
public class ScreenManager {
    /**
     * Passed as the message label to ScreenUtil.sendMessage by loginSocket. It is also the action
     * sent by startLink and the reply type that makes parseReceiver start the link again.
     */
    public static final String LOGIN = "login";
    /**
     * Both a reply type and an action type that parseReceiver handles; it is sent back through
     * order() as the confirmation step.
     */
    public static final String CONFIRM_LOGIN = "confirmLogin";
    /**
     * Sent as the actionType of exit(); the remote side's "exited" action is handled separately in
     * parseReceiver.
     */
    public static final String EXIT = "exit";
    /**
     * Label passed to ScreenUtil.sendMessage for every command except loginSocket.
     */
    public static final String ORDER = "order";
    /**
     * Used as the userType both in loginSocket's body and in every receiver object built here.
     */
    public static final String TEACHER = "teacher";//发送消息给老师
    /**
     * Set outside this class and copied into the order and exit envelopes as sent. Nothing here
     * reads or checks it before sending.
     */
    public static String socketId;

    /**
     * Starts the handshake by sending a "login" order; parseReceiver calls it again whenever a
     * "login" type reply arrives.
     */
    public static void startLink() {
        order(LOGIN);
    }

    /**
     * Unlike the other senders, this uses the LOGIN label and a flat body identifying this user as
     * a mobile client. It has no action or receiver envelope.
     */
    public static void loginSocket() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Constant.getUserId());
        jsonObject.addProperty("userType", TEACHER);
        jsonObject.addProperty("equipment", "mobile");
        ScreenUtil.getInstance().sendMessage(LOGIN, jsonObject.toString());
    }

    /**
     * Addresses the message by id (receiverClientId from Constant) rather than by user. The action
     * carries only its type and the current token, so the same builder serves both "login" and
     * "confirmLogin".
     */
    public static void order(String action) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sendId", Constant.getUserId());
        jsonObject.addProperty("socketId", socketId);
        jsonObject.addProperty("receiveType", "id");
        jsonObject.addProperty("receiverClientId", Constant.getClientId());
        //发送指令--主动
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", action);
        actionObject.addProperty("token", Constant.getToken());
        jsonObject.add("action", actionObject);
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Uses the same id-addressed envelope as order(), but it carries a receiver object (the
     * web-side teacher entry) instead of receiverClientId.
     */
    public static void exit() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sendId", Constant.getUserId());
        jsonObject.addProperty("socketId", socketId);
        jsonObject.addProperty("receiveType", "id");
        jsonObject.add("receiver", getReceiver());
        //发送指令--主动
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", EXIT);
        actionObject.addProperty("token", Constant.getToken());
        jsonObject.add("action", actionObject);
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Dispatches one incoming message. Messages with no action but a non-empty type are
     * link-status notices handled in the first switch. Everything else is routed by
     * action.actionType. Unknown types and action types fall through with no effect.
     */
    public static void parseReceiver(String message) {
        ScreenMsgEntity screenMsgEntity = null;
        try {
            // A fresh Gson per call; malformed JSON throws here and is only printed, leaving
            // screenMsgEntity null.
            Gson gson = new Gson();
            screenMsgEntity = gson.fromJson(message, ScreenMsgEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty or unparsable input ends here, so nothing is sent or posted for it.
        if (screenMsgEntity == null) {
            return;
        }

        // An action object takes precedence: a message that has both action and type is routed by
        // actionType below, not by type.
        if (screenMsgEntity.getAction() == null
                && !TextUtils.isEmpty(screenMsgEntity.getType())) { //投屏监听
            switch (screenMsgEntity.getType()) {
                case LOGIN:
                    // A "login" notice restarts the handshake by sending another login order.
                    startLink();
                    break;
                case CONFIRM_LOGIN:
                    // Echoes the type string, so the order sent carries actionType "confirmLogin".
                    order(screenMsgEntity.getType());

                    break;
                case "otherLogin":
                    break;
                case "connected":
                    // Subscribers keyed on "socket_connect_state_change" learn the link is up
                    // before the log request is even issued.
                    MessageEvent event = new MessageEvent();
                    event.setKey("socket_connect_state_change");
                    EventBus.getDefault().post(event);
                    // Records the connection through ScreenHttpService. The second argument is 1
                    // when ScreenUtil is not in MQTT mode and 3 when it is. For example, a
                    // non-MQTT link sends (userId, 1, 1, now-in-ms). Both the result and any error
                    // are consumed and ignored, so a failed log call does not affect the link.
                    RetrofitClient.getInstance().create(ScreenHttpService.class).saveThrowingLogs(Constant.getUserId(),
                            !ScreenUtil.getInstance().isMqtt() ? 1 : 3, 1, String.valueOf(System.currentTimeMillis())).compose(RxUtils.schedulersTransformer())
                            .subscribe(new Consumer<JsonObject>() {
                                @Override
                                public void accept(JsonObject object) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                    break;
            }
            // Prevents type-only messages from reaching the action switch, where getAction() would
            // be null.
            return;
        }

        switch (screenMsgEntity.getAction().getActionType()) {
            // The remote side has exited; close(false) is passed false here, whereas closeLink
            // passes true.
            case "exited":
                ScreenUtil.getInstance().close(false);
                break;
            // Only the non-MQTT path echoes the confirmation back as an order. The
            // "socket_connect_confirm_login" event is posted in both modes.
            case CONFIRM_LOGIN:
                if (!ScreenUtil.getInstance().isMqtt()) {
                    order(screenMsgEntity.getAction().getActionType());
                }
                MessageEvent event = new MessageEvent();
                event.setKey("socket_connect_confirm_login");
                EventBus.getDefault().post(event);
                break;
            // Same handling as the type-only "connected" notice: post the state-change event, then
            // fire the logging request with 1 or 3 by MQTT mode. The event variable is reused from
            // the confirmLogin case because both cases share the switch's scope.
            case "connected":
                event = new MessageEvent();
                event.setKey("socket_connect_state_change");
                EventBus.getDefault().post(event);
                RetrofitClient.getInstance().create(ScreenHttpService.class).saveThrowingLogs(Constant.getUserId(),
                        !ScreenUtil.getInstance().isMqtt() ? 1 : 3, 1, String.valueOf(System.currentTimeMillis())).compose(RxUtils.schedulersTransformer())
                        .subscribe(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject object) throws Exception {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                break;
        }
    }

    /**
     * Builds a new object on each call, so callers may add it to an envelope without sharing
     * instances. It targets this same user id as a "web" teacher client, unlike loginSocket, which
     * identifies as "mobile".
     */
    private static JsonObject getReceiver() {
        JsonObject receiver = new JsonObject();
        receiver.addProperty("userId", Constant.getUserId());
        receiver.addProperty("userType", TEACHER);
        receiver.addProperty("equipment", "web");
        return receiver;
    }

    /**
     * Tells the receiver to open a resource. The screen sub-object carries the sender's width,
     * height and paint width, and page gives the starting page. dateCreated is a millisecond
     * timestamp taken at build time.
     */
    public static void openResource(String cellId, int width, int height, int paintWidth,int page, boolean hasZip, boolean assignment, boolean fromRes) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "open");
        actionObject.addProperty("cellId", cellId);
        actionObject.addProperty("hasZip", hasZip);//是否转成zip包
        actionObject.addProperty("assignment", assignment);

        actionObject.addProperty("fromRes", fromRes);//是否是发送资源
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        actionObject.addProperty("page", page);  //页码

        // Dimensions are nested under "screen" rather than set on the action, matching openBoard's
        // layout.
        JsonObject screen = new JsonObject();
        screen.addProperty("width", width);
        screen.addProperty("height", height);
        screen.addProperty("paintWidth", paintWidth);
        actionObject.add("screen", screen);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Carries only the "close" action type, with no timestamp, unlike most content commands.
     */
    public static void closeResource() {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "close");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * One flag selects "play" or "pause"; position is sent as given, as an int.
     */
    public static void videoControl(boolean play, int position) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "control");
        actionObject.addProperty("operate", play ? "play" : "pause");
        actionObject.addProperty("position", position);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Shares the "control" action type with playback, but operate "seek" and a float position; for
     * example, videoSeek(12.5f) sends position 12.5.
     */
    public static void videoSeek(float position) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "control");
        actionObject.addProperty("operate", "seek");
        actionObject.addProperty("position", position);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Jumps straight to a page with operate "to"; the overload below steps forward or back
     * instead.
     */
    public static void switchPPTPage(int page) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "control");
        actionObject.addProperty("operate", "to");
        actionObject.addProperty("page", page);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * true maps to "next" and false to "prev". page and animateIndex travel together so the
     * receiver knows both the slide and the animation step; for example (true, 3, 1) sends next,
     * page 3, animateIndex 1.
     */
    public static void switchPPTPage(boolean lastOrNext, int page, int animateIndex) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "control");
        actionObject.addProperty("operate", lastOrNext ? "next" : "prev");
        actionObject.addProperty("page", page);

        actionObject.addProperty("animateIndex", animateIndex);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * The "empty" operate asks the receiver to wipe drawing on the current image.
     */
    public static void clearPaint() {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "imageOperate");
        actionObject.addProperty("operate", "empty");
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Same envelope as clearPaint, but with operate "cancel".
     */
    public static void cancelPaint() {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "imageOperate");
        actionObject.addProperty("operate", "cancel");
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Serializes one stroke: every point becomes an {x, y} object in order, with the stroke's
     * color and width, under actionType imageOperate / operate "pen".
     */
    public static void drawLine(ImagePaintView.PaintPoints points) {
        JsonArray jsonArray = new JsonArray();
        // An empty points list still sends a stroke with an empty path array.
        for (ImagePaintView.PointFo po : points.points) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("x", po.x);
            jsonObject.addProperty("y", po.y);
            jsonArray.add(jsonObject);
        }

        // "pen" is written first and then overwritten for erasers; JsonObject.addProperty replaces
        // an existing key, so only one "type" remains.
        JsonObject paint = new JsonObject();
        paint.addProperty("type", "pen");
        // A paint color of exactly 0 (transparent black) marks the stroke as an eraser; any other
        // value is treated as a pen.
        if (points.paintColor == 0) {
            paint.addProperty("type", "eraser");
        }

        // Alpha is dropped, so an eraser's color 0 is sent as "#000000".
        paint.addProperty("color", color2Hex(points.paintColor));
        paint.addProperty("width", points.paintWidth);
        paint.add("path", jsonArray);
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "imageOperate");
        actionObject.addProperty("operate", "pen");
        actionObject.add("paint", paint);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Sends the current zoom state as scale plus left/top offsets, which come from the
     * offsetX/offsetY arguments.
     */
    public static void zoomImage(float scale, float offsetX, float offsetY) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "imageOperate");
        actionObject.addProperty("operate", "zoom");
        actionObject.addProperty("scale", scale);
        actionObject.addProperty("left", offsetX);
        actionObject.addProperty("top", offsetY);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Rotation is sent with the full scale and offset state, so the receiver gets a complete
     * transform rather than just an angle delta.
     */
    public static void rotateImage(int angle, float scale, float offsetX, float offsetY) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "imageOperate");
        actionObject.addProperty("operate", "rotate");
        actionObject.addProperty("angle", angle);

        actionObject.addProperty("scale", scale);
        actionObject.addProperty("left", offsetX);
        actionObject.addProperty("top", offsetY);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * The type code selects the activity: 1 signing, 2 responding, 4 brainStorming, 5 examing.
     * actId is stored as signId for type 1 and as examId for type 5. The shared fields after the
     * switch are sent for every type.
     */
    public static void startActivities(int type, String signType, int classCount, int studyCount, String acts, String actId, boolean fromRes, String activityId) {
        JsonObject actionObject = new JsonObject();
        // Any other type code, 3 included, adds no actionType, yet the message is still sent with
        // the remaining fields.
        switch (type) {
            case 1:
                actionObject.addProperty("actionType", "signing");
                actionObject.addProperty("signType", signType);//签到类型
                actionObject.addProperty("signId", actId);
                break;
            case 2:
                actionObject.addProperty("actionType", "responding");
                break;
            case 4:
                actionObject.addProperty("actionType", "brainStorming");
                break;
            case 5:
                actionObject.addProperty("actionType", "examing");
                actionObject.addProperty("examId", actId);
                break;
        }
        // classCount goes out as "studentNumber", studyCount as "studycount" and acts as
        // "numbers". The receiver depends on these exact key spellings.
        actionObject.addProperty("activityId", activityId);//活动包Id
        actionObject.addProperty("studentNumber", classCount);
        actionObject.addProperty("studycount", studyCount);
        actionObject.addProperty("numbers", acts);
        actionObject.addProperty("fromRes", fromRes);//是否是发送资源
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Reports one student's submission. The type code chooses the action: 1 signed, 4
     * brainstorming_student with isFirst true, 5 examed. Any other code sends no actionType. The
     * given userId is used as the sender and as the receiver's userId, and the caller's own id
     * goes in teacherId.
     */
    public static void signed(String name, String activityId, int signedCount, String userId, int type) {
        JsonObject actionObject = new JsonObject();
        if (type == 1) {
            actionObject.addProperty("actionType", "signed");
        } else if (type == 4) {
            actionObject.addProperty("actionType", "brainstorming_student");
            actionObject.addProperty("isFirst", true);
        } else if (type == 5) {
            actionObject.addProperty("actionType", "examed");
        }
        // activityId is sent under "actId"; per the inline note it identifies a sign-in or an
        // answering activity.
        actionObject.addProperty("actId", activityId);//签到活动ID--或者答题活动ID

        actionObject.addProperty("sendId", userId);
        actionObject.addProperty("userId", userId);
        actionObject.addProperty("name", name);
        actionObject.addProperty("teacherId", Constant.getUserId());
        // signedCount is written under the key "type", not a count-named key.
        actionObject.addProperty("type", signedCount);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);

        // Built by hand rather than via getReceiver because userId here is the supplied one, not
        // Constant.getUserId(); equipment is still "web".
        JsonObject receiver = new JsonObject();
        receiver.addProperty("userId", userId);
        receiver.addProperty("userType", TEACHER);
        receiver.addProperty("equipment", "web");
        jsonObject.add("receiver", receiver);
        jsonObject.addProperty("sendId", userId);
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Passes the caller's notSigns array through unchanged as "notSignUser".
     */
    public static void signResult(boolean fromRes, JsonArray notSigns) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "signResult");//发送给老师
        actionObject.addProperty("fromRes", fromRes);//是否是发送资源
        actionObject.add("notSignUser", notSigns);//未签到列表
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Asks the receiver to show sign-in analysis for one sign activity, identified by course,
     * activity and sign ids.
     */
    public static void signStatistics(String signId, String activityId, String courseOpenId) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "signAnalysis");//发送给老师
        actionObject.addProperty("courseOpenId", courseOpenId);
        actionObject.addProperty("activityId", activityId);
        actionObject.addProperty("signId", signId);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * @param examId 测试Id
     */
    public static void tested(String examId, String id, String userId) {
        // Reports an exam submission with actionType "examed". The id argument is sent as "name",
        // examId as "actId", type is fixed at 0, and the timestamp key is "time" rather than
        // dateCreated. userId becomes the envelope's sendId.
        JsonObject actionObject = new JsonObject();

        actionObject.addProperty("actionType", "examed");

        actionObject.addProperty("name", id);
        actionObject.addProperty("actId", examId);//测试活动ID

        actionObject.addProperty("type", 0);
        actionObject.addProperty("teacherId", Constant.getUserId());
        actionObject.addProperty("time", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.addProperty("sendId", userId);
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * The four ids sit in a nested "data" object. voteDetails is sent under "voteId", and the
     * sender id appears inside the action rather than on the envelope.
     */
    public static void voteStatistics(String activityId, String courseOpenId, String subOpenClassIds, String voteDetails) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "vote");//发送给老师
        actionObject.addProperty("sendId", Constant.getUserId());//消息发送ID
        // Keys in data: courseOpenId, activityId, openClassIds (from subOpenClassIds) and voteId.
        JsonObject data = new JsonObject();

        data.addProperty("courseOpenId", courseOpenId);//课程实例Id
        data.addProperty("activityId", activityId);//活动包Id
        data.addProperty("openClassIds", subOpenClassIds);//管教班Ids
        data.addProperty("voteId", voteDetails);//问卷活动（管教班中的活动）Id

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        actionObject.addProperty("fromRes", false);

        actionObject.add("data", data);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Sends the id as a plain string under "data"; testJsonStatistics sends the same action type
     * with a JSON object there instead.
     */
    public static void testStatistics(String id) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "examAnalysis");//发送给老师
        // A JSON-looking id is still sent as one quoted string, not a nested object.
        actionObject.addProperty("data", id);
        actionObject.addProperty("fromRes", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Uses org.json through JsonObjects so that analysisId, a JSON text, is parsed into a nested
     * object rather than embedded as a string.
     */
    public static void examSingleStatistics(String analysisId) {
        // Neither object takes constructor arguments, so they cannot throw; everything that can
        // fail is inside the try block.
        JsonObjects actionObject = new JsonObjects();
        JsonObjects jsonObject = new JsonObjects();
        try {
            actionObject.put("sendId", Constant.getUserId());
            actionObject.put("actionType", "questionAnalysis");//发送给老师
            // If analysisId is not valid JSON object text, JSONException is thrown here and the
            // message is never sent.
            actionObject.put("data", new JsonObjects(analysisId));
            jsonObject.put("receiveType", "user");
            jsonObject.put("action", actionObject);

            // The Gson receiver is serialized and reparsed into org.json so it nests as an object
            // in this org.json envelope.
            jsonObject.put("receiver", new JsonObjects(getReceiver().toString()));

            ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like testStatistics, but the given JsonObject is attached directly as the "data" object.
     */
    public static void testJsonStatistics(JsonObject json) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "examAnalysis");//发送给老师
        actionObject.add("data", json);
        actionObject.addProperty("fromRes", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * A bare action with no payload or timestamp; it pairs with examSingleStatistics as the way
     * back out of single-question analysis.
     */
    public static void singleExamStatisticsBack() {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "questionAnalysisBack");//发送给老师
        actionObject.addProperty("fromRes", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Ends a brainstorm identified by stormId, sent as "actId", and includes the sender's id as
     * teacherId.
     */
    public static void brainStormEnd(String stormId) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "brainStormEnd");//发送给老师
        actionObject.addProperty("teacherId", Constant.getUserId());
        actionObject.addProperty("actId", stormId);//头脑风暴Id

        actionObject.addProperty("fromRes", false);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Sends one brainstorm entry. uploadTime is sent under "appreciate", chooseId under "stormId"
     * and canClickUserId under "classId"; color is always the fixed string "rgb(0, 0, 0)".
     */
    public static void stormDetail(String content, String chooseId, String userName, String userId, String canClickUserId, int uploadTime) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "brainstormInfo");//发送给老师
        actionObject.addProperty("teacherId", Constant.getUserId());
        // The int is passed through as sent, with no conversion from upload time to any other
        // unit.
        actionObject.addProperty("appreciate", uploadTime);
        actionObject.addProperty("stormId", chooseId);//头脑风暴Id
        actionObject.addProperty("content", content);
        actionObject.addProperty("name", userName);
        actionObject.addProperty("userId", userId);
        actionObject.addProperty("classId", canClickUserId);
        actionObject.addProperty("fromRes", false);
        actionObject.addProperty("color", "rgb(0, 0, 0)");
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Sends one discussion entry. userId is sent under "avatar", type under "appreciate" and id
     * under "discussId"; no userId or teacherId key is added.
     */
    public static void discussDetail(String content, String id, String userName, int type, String userId) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "discussDetail");//发送给老师
        // The receiver reads the avatar key, so this mapping must stay as is unless the receiver
        // changes with it.
        actionObject.addProperty("avatar", userId);
        actionObject.addProperty("appreciate", type);
        actionObject.addProperty("discussId", id);
        actionObject.addProperty("content", content);
        actionObject.addProperty("name", userName);

        actionObject.addProperty("fromRes", false);
        actionObject.addProperty("color", "rgb(0, 0, 0)");
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());

        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Marks a discussion as in progress, with its id as "actId" and the sender as teacherId.
     */
    public static void discussing(String discussId) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "discussing");//发送给老师
        actionObject.addProperty("actId", discussId);
        actionObject.addProperty("teacherId", Constant.getUserId());

        actionObject.addProperty("fromRes", false);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());

        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * The caller's groups array is attached as sent under "pkgroup".
     */
    public static void groupPKList(JsonArray groups) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "pkinfo");//发送给老师
        actionObject.add("pkgroup", groups);
        actionObject.addProperty("teacherId", Constant.getUserId());

        actionObject.addProperty("fromRes", false);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());

        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Builds one object per member in list order, with userId, userName, userAvator and score
     * (from getPerformanceScore). The key spelled "userAvator" is what the receiver reads. An
     * empty list sends an empty userInfo array.
     */
    public static void shakeStudents(String courseOpenId, List<BeanMemberInfo> memberInfoList) {
        JsonArray jsonArray = new JsonArray();
        // A null list throws here, before anything is sent.
        for (BeanMemberInfo info : memberInfoList) {
            JsonObject object = new JsonObject();
            object.addProperty("userId", info.getId());
            object.addProperty("userName", info.getName());
            object.addProperty("userAvator", info.getAvator());
            object.addProperty("score", info.getPerformanceScore());
            jsonArray.add(object);
        }

        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "shakeStudents");//发送给老师
        actionObject.add("userInfo", jsonArray);
        actionObject.addProperty("courseId", courseOpenId);
        actionObject.addProperty("teacherId", Constant.getUserId());

        actionObject.addProperty("fromRes", false);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());

        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Sends only the course id and sender; compare shakeStudents, which also carries the member
     * list.
     */
    public static void shake(String courseId) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "shake");//发送给老师
        actionObject.addProperty("courseId", courseId);
        actionObject.addProperty("teacherId", Constant.getUserId());

        actionObject.addProperty("fromRes", false);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());

        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * The score is sent as a string under "score", with id and the student's real name alongside.
     */
    public static void markScore(String id, String s, String userRealName) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "markScoreForStudent");//发送给老师
        actionObject.addProperty("teacherId", Constant.getUserId());
        actionObject.addProperty("id", id);
        actionObject.addProperty("name", userRealName);
        actionObject.addProperty("score", s);
        actionObject.addProperty("fromRes", false);

        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());

        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * The operate value is passed through unchecked, so any string the caller gives reaches the
     * receiver.
     */
    public static void upOrDown(String operate) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "control");
        actionObject.addProperty("operate", operate);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");

        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Carries a single URL for the receiver to use.
     */
    public static void face2face(String url) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "face2face");
        actionObject.addProperty("url", url);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Opens a board image identified by id, sent under "img". noInternet is always false here, and
     * the screen sub-object mirrors openResource's width, height and paintWidth layout.
     */
    public static void openBoard(boolean fromRes, String id, int width, int height, int paintWidth) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "openBoard");
        actionObject.addProperty("img", id);
        actionObject.addProperty("fromRes", fromRes);
        // Fixed false in both board methods; no code path here sets it true.
        actionObject.addProperty("noInternet", false);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject screen = new JsonObject();
        screen.addProperty("width", width);
        screen.addProperty("height", height);
        screen.addProperty("paintWidth", paintWidth);
        actionObject.add("screen", screen);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }

    /**
     * Reuses the imageOperate action with operate "reload" to refresh the board image given by id,
     * without resending screen dimensions.
     */
    public static void reloadBoard(String id) {
        JsonObject actionObject = new JsonObject();
        actionObject.addProperty("actionType", "imageOperate");
        actionObject.addProperty("img", id);
        actionObject.addProperty("operate", "reload");
        actionObject.addProperty("noInternet", false);
        actionObject.addProperty("dateCreated", System.currentTimeMillis());//发送时间

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("receiveType", "user");
        jsonObject.add("action", actionObject);
        jsonObject.add("receiver", getReceiver());
        ScreenUtil.getInstance().sendMessage(ORDER, jsonObject.toString());
    }


    /**
     * Local close, passing true; the remote "exited" path in parseReceiver passes false instead.
     */
    public static void closeLink() {
        ScreenUtil.getInstance().close(true);
    }

    /**
     * Converts an ARGB int to "#rrggbb" and drops alpha. Each channel becomes lowercase hex,
     * padded to two digits. For example, 0xFF0A80FF gives red 0x0A → "a" → "0a", green "80", blue
     * "ff", so the result is "#0a80ff".
     */
    private static String color2Hex(int color) {
        StringBuffer buffer = new StringBuffer();
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        // Color.red/green/blue return 0 to 255, so hex strings are one or two characters and a
        // single leading zero is enough padding.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        // StringBuffer is used for the join; the order is red, green, blue.
        buffer.append("#").append(r).append(g).append(b);
        return buffer.toString();
    }

    /**
     * Wraps org.json.JSONObject so nested objects come back as the same subclass, and so optString
     * returns an empty string for missing or null keys.
     */
    public static class JsonObjects extends JSONObject {
        /**
         * Copies by serializing and reparsing, so the new object does not share maps with the
         * source. A null argument throws on toString().
         */
        public JsonObjects(JSONObject jsonObject) throws JSONException {
            super(jsonObject.toString());
        }

        public JsonObjects() {
        }

        /**
         * Throws JSONException for text that is not a JSON object.
         */
        public JsonObjects(String jsonStr) throws JSONException {
            super(jsonStr);
        }

        /**
         * 从json中获取jsonobject
         */
        public JsonObjects getJsonObject(String key) throws JSONException {
            // getJSONObject throws JSONException when the key is missing or not an object; that
            // propagates to the caller.
            JSONObject jsonObject = super.getJSONObject(key);
            return new JsonObjects(jsonObject);
        }

        /**
         * Returns null rather than throwing. optJSONObject yields null for a missing or non-object
         * value, and the copy constructor then fails on that null, which the catch turns into
         * null.
         */
        public JsonObjects optJsonObject(String key) {
            try {
                JSONObject jsonResult = super.optJSONObject(key);
                // Returns a copy, so later changes to the result do not touch this object's stored
                // value.
                return new JsonObjects(jsonResult);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * 当value为null或没有对应的value时，返回空字符串
         */
        @Override
        public String optString(String key) {
            // isNull is true both for an absent key and for an explicit JSON null, so both give
            // "". Otherwise the base optString supplies the value as text.
            boolean isNull = isNull(key);
            return isNull ? "" : super.optString(key);
        }
    }
}
