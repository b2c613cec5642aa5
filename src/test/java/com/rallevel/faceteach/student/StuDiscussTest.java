package com.rallevel.faceteach.student;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A student reads a running discussion from the in-class list and replies; an ended one takes no
 * reply. The reply (sent with ParentId "0", a top-level reply) is listed when the discussion is opened again.
 */
public class StuDiscussTest extends StuTestBase {

    @Test
    public void studentRepliesAndTheReplyIsListed() {
        JsonObject d = add("ftDiscusses", "{\"Title\":\"IPv6 or not?\",\"Content\":\"Should the campus move to IPv6?\"}");
        login("stu2", 1);
        Activity a = open(3, item(d, "讨论"));
        waitText(root(a), "Should the campus move to IPv6?");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_reply).getVisibility());

        click(a, R.id.tv_reply);
        Activity add = next(a);
        assertEquals(android.content.Intent.ACTION_PICK, com.seltavex.ykt.StandIn.tapOpens(add.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        click(add, R.id.tv_submit);
        waitToast("回复内容不能为空");
        ((EditText) add.findViewById(R.id.et_content)).setText("Yes, addresses are running out");
        click(add, R.id.tv_submit);
        waitToast("回复成功");
        assertEquals("stu2", store.first("ftDiscussReplies", "Content", "Yes, addresses are running out").get("creatorId").getAsString());

        Activity again = open(3, item(d, "讨论"));
        waitText(root(again), "Should the campus move to IPv6?");
        waitText(root(again), "Yes, addresses are running out");

        // once the teacher ends it, a reply is refused
        d.addProperty("State", 3);
        click(again, R.id.tv_reply);
        Activity late = next(again);
        ((EditText) late.findViewById(R.id.et_content)).setText("One more thought");
        click(late, R.id.tv_submit);
        waitToast("讨论已结束");
    }
}
