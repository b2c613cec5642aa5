package com.seltavex.compentservice.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.libraryframework.bus.event.MessageEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Receives the push service's notifications and posts them to the screens that wait for them. The
 * server's pushtoapp calls send the activity's title, and PushEntity's fields as extra parameters.
 * A push sent by a student (role 1 in its dataJson: an answer, a sign-in, an idea) goes to the
 * activity's teacher as "ykt_active_info" (the running screens refresh); any other push is a class
 * activity the teacher started, "key_push_Success" (the main screen's notice for the class).
 */
public class PushMessageReceiver extends MessageReceiver {

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        PushEntity entity = new PushEntity();
        entity.setTitle(title);
        entity.setCourseOpenId(extraMap.get("courseOpenId"));
        entity.setOpenClassId(extraMap.get("openClassId"));
        entity.setActivityId(extraMap.get("activityId"));
        entity.setDataJson(extraMap.get("dataJson"));
        JsonElement role = new JsonParser().parse(entity.getDataJson()).getAsJsonObject().get("role");
        boolean fromStudent = role != null && role.getAsInt() == 1;
        EventBus.getDefault().post(new MessageEvent(fromStudent ? "ykt_active_info" : "key_push_Success", entity));
    }
}
