/*
 * Carries out one dequeued control command, chosen by its questype. Class start and end and lock
 * and unlock are broadcast as ControlEvents on EventBus, with the lock state also stored in
 * LockScreenManager. screenbroad posts a PlayEvent carrying the connected device's ip, and
 * stu_on_screen starts a screen push through RealCastService for the matching user.
 */
package com.brasavia.classroom.command;

import android.text.TextUtils;

import com.brasavia.classroom.connect.NsConnectHelper;
import com.brasavia.classroom.event.ControlEvent;
import com.brasavia.classroom.event.PlayEvent;
import com.brasavia.classroom.manager.LockScreenManager;
import com.brasavia.classroom.utils.GsonUtil;
import com.brasavia.classroom.utils.LogUtils;
import com.brasavia.rtsp.RealCastService;
import com.brasavia.rtsp.event.MessageEvent;
import com.brasavia.rtsp.model.PlayModel;
import com.brasavia.rtsp.model.RecordModel;
import com.brasavia.rtsp.utils.AppScreenConfig;
import com.seltavex.compentservice.constant.sp.GlobalVariables;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ControlCommand extends BaseCommand {
    private static final String TAG = "ControlCmdBean";

    public ControlCommand(CmdType cmdType, JSONObject commandJson) {
        super(cmdType, commandJson);
    }

    @Override
    public void execute() {
        if (getCommandJson() == null) {
            return;
        }
        String questype = getCommandJson().optString("questype");
        if (questype == null) {
            return;
        }
        LogUtils.iTag(TAG, "执行指令 控制:" + getCommandJson().toString());
        // Any other questype falls through with no action.
        switch (questype) {
            case "startclass":
                LogUtils.iTag(TAG, "startclass " + getCommandJson());
                // Only the start-class event carries the command JSON to subscribers.
                EventBus.getDefault().post(new ControlEvent(ControlEvent.START_CLASS, getCommandJson()));
                break;
            case "classover":
                EventBus.getDefault().post(new ControlEvent(ControlEvent.END_CLASS));
                break;
            case "lockscreen":
                // The lock state is set before the event is posted, so subscribers that read
                // LockScreenManager see the new value.
                LockScreenManager.getInstance().setLock(true);
                EventBus.getDefault().post(new ControlEvent(ControlEvent.LOCK_SCREEN));
                break;
            case "unlockscreen":
                LockScreenManager.getInstance().setLock(false);
                EventBus.getDefault().post(new ControlEvent(ControlEvent.UNLOCK_SCREEN));
                break;
            case "screenbroad":
                // When json2Bean returns null for the data field, nothing is posted.
                PlayModel playModel = GsonUtil.json2Bean(getCommandJson().optString("data"), PlayModel.class);
                if (playModel == null) {
                    return;
                }
                // The payload's ip is replaced by the one from the current connection model, so
                // this relies on connectLightClass having set that model.
                playModel.setIp(NsConnectHelper.getInstance().getModel().ip);
                EventBus.getDefault().post(new PlayEvent(GsonUtil.jsonCreate(playModel)));
                break;
            case "stu_on_screen":
                RecordModel recordModel = GsonUtil.json2Bean(getCommandJson().optString("data"), RecordModel.class);
                // A missing or unparseable payload closes any running push instead of starting
                // one.
                if (recordModel == null) {
                    RealCastService.closePush();
                    return;
                }
                // Commands aimed at another user id are ignored.
                if (!TextUtils.equals(recordModel.userid, GlobalVariables.getUserId())) {
                    LogUtils.iTag(TAG, "错误的UserId");
                    return;
                }
                if (LockScreenManager.getInstance().isLock()) {
                    LockScreenManager.getInstance().notifyLockChange(false);
                }
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageType.imageUrl, recordModel.imgurl));
                // As with screenbroad, the push target ip comes from the current connection model,
                // not from the payload.
                recordModel.ip = NsConnectHelper.getInstance().getModel().ip;
                RealCastService.startPush(AppScreenConfig.getApp(), recordModel);
                break;
        }
    }
}
