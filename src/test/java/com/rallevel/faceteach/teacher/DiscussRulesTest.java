/*
 * Checks two refusals in a discussion. Submitting an empty reply from the answer page shows a
 * toast and stores nothing. After the teacher ends the discussion, a reply posted straight to the
 * endpoint gets code -1 and is not stored either.
 */
package com.rallevel.faceteach.teacher;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Discussion rules: an empty reply is not sent; an ended discussion takes no more replies. */
public class DiscussRulesTest extends LessonTestBase {

    @Test
    public void emptyReplyRefusedAndEndedDiscussionClosed() {
        JsonObject d = row("ftDiscusses", "activityId", "face1", "Title", "Why subnet?", "Content", "");
        // The later State check reads this same object, so it relies on row() returning the stored
        // row rather than a copy.
        d.addProperty("State", 2);
        String id = d.get("Id").getAsString();

        Activity list = fromLesson(R.id.ll_face_discuss);
        clickRow(list(list, R.id.rv_list), "Why subnet?");
        Activity replies = open(list);
        waitText(root(replies), "回复(0)");
        click(replies, R.id.tv_reply);
        Activity answer = open(replies);
        click(answer, R.id.tv_submit);
        waitToast("回复内容不能为空");
        assertTrue(store.find("ftDiscussReplies", "discussId", id).isEmpty());

        click(replies, R.id.tv_over_discuss);
        waitToast("讨论已结束");
        assertEquals(3, d.get("State").getAsInt());
        // Posts past the screens, so the refusal is shown to come from the endpoint itself.
        JsonObject late = post("newmobileapi/faceteach/addDiscussReply", "data",
                "{\"DiscussId\":\"" + id + "\",\"StuId\":\"stu2\",\"ParentId\":\"\",\"Content\":\"too late\"}");
        assertEquals(-1, late.get("code").getAsInt());
        assertTrue(store.find("ftDiscussReplies", "discussId", id).isEmpty());
    }
}
