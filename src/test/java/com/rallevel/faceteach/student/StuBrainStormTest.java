package com.rallevel.faceteach.student;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.seltavex.ykt.StandIn;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A student replies to a brainstorm (the picture upload waits for the object store: see the report). */
public class StuBrainStormTest extends StuTestBase {

    @Test
    public void replyIsStoredShownAgainAndRefusedOnceEnded() {
        JsonObject storm = add("ftBrainStorms", "{\"Title\":\"Uses of a router\",\"Content\":\"Name as many as you can\"}");
        login("stu1", 1);
        Activity a = open(4, item(storm, "头脑风暴"));
        waitText(root(a), "Name as many as you can");

        // empty reply is refused
        click(a, R.id.tv_submit);
        waitToast("请输入内容或上传图片");

        ((EditText) a.findViewById(R.id.et_content)).setText("Connect networks");
        click(a, R.id.tv_submit);
        waitToast("提交成功");
        JsonObject reply = store.first("ftBrainStormStus", "StuId", "stu1");
        assertNotNull(reply);
        assertEquals("Connect networks", reply.get("Content").getAsString());
        assertEquals("stu1", reply.get("StuId").getAsString());

        // opened again, the reply is there to edit
        Activity again = open(4, item(storm, "头脑风暴"));
        EditText content = again.findViewById(R.id.et_content);
        StandIn.waitFor(() -> "Connect networks".equals(content.getText().toString()));

        // an ended brainstorm takes no more replies
        storm.addProperty("State", 3);
        click(again, R.id.tv_submit);
        waitToast("头脑风暴已结束");
    }
}
