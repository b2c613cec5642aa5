package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Discussion: the teacher starts one, students reply, the teacher reads and answers them and sees who joined. */
public class DiscussTest extends LessonTestBase {

    @Test
    public void addListRepliesAndStudentLists() {
        Activity list = fromLesson(R.id.ll_face_discuss);
        StandIn.assertReadsInOrder(list.findViewById(R.id.title), list.findViewById(R.id.tips), list.findViewById(R.id.rv_list));
        click(list, R.id.ll_add_active);
        Activity add = open(list);
        ((EditText) add.findViewById(R.id.ed_title)).setText("Is a hub a switch?");
        assertEquals(android.content.Intent.ACTION_PICK, StandIn.tapOpens(add.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        click(add, R.id.ll_submit);
        confirmDialog();
        waitToast("保存成功");
        JsonObject discuss = store.first("ftDiscusses", "Title", "Is a hub a switch?");
        assertEquals(2, discuss.get("State").getAsInt());
        String id = discuss.get("Id").getAsString();

        // a student replies on his side
        post("newmobileapi/faceteach/addDiscussReply", "data",
                "{\"DiscussId\":\"" + id + "\",\"StuId\":\"stu1\",\"ParentId\":\"\",\"Content\":\"No, a hub repeats\",\"SourceType\":3}");

        Activity again = fromLesson(R.id.ll_face_discuss);
        clickRow(list(again, R.id.rv_list), "Is a hub a switch?");
        Activity replies = open(again);
        waitText(root(replies), "回复(1)");
        StandIn.assertReadsInOrder(replies.findViewById(R.id.tv_title), replies.findViewById(R.id.tv_content),
                replies.findViewById(R.id.tv_reply), replies.findViewById(R.id.tv_count), replies.findViewById(R.id.rv_list));
        // a reply's row: avatar, author, time, content
        View row = list(replies, R.id.rv_list).getChildAt(0);
        StandIn.assertReadsInOrder(row.findViewById(R.id.discuss_avatar), row.findViewById(R.id.tvItemDiscuss_AuthorName),
                row.findViewById(R.id.tvItemDiscussTime), row.findViewById(R.id.tvItemDiscussContent));
        // the teacher answers the discussion
        click(replies, R.id.tv_reply);
        Activity answer = open(replies);
        assertEquals(android.content.Intent.ACTION_PICK, StandIn.tapOpens(answer.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        ((EditText) answer.findViewById(R.id.et_content)).setText("Right, it does not learn addresses");
        click(answer, R.id.tv_submit);
        waitToast("回复成功");
        assertNotNull(store.first("ftDiscussReplies", "discussId", id, "creatorId", "tea1"));

        // a reply's detail
        clickRow(list(replies, R.id.rv_list), "Student Li");
        Activity detail = open(replies);
        waitText(root(detail), "No, a hub repeats");
        StandIn.assertReadsInOrder(detail.findViewById(R.id.tvItemDiscuss_AuthorName), detail.findViewById(R.id.tvItemDiscussTime),
                detail.findViewById(R.id.tvItemDiscussContent), detail.findViewById(R.id.tv_delete));
        assertShows(detail.findViewById(R.id.iv_mark_score)); // an unscored reply's mark, tapped to score it

        // who joined and who did not
        click(replies.findViewById(com.seltavex.libraryframework.R.id.toolbar_right));
        Activity stus = open(replies);
        waitText(root(stus), "已参与(1)");
        waitText(root(stus), "未参与(2)");
    }
}
