package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Brainstorm: the teacher starts one, students reply, the teacher ends it and reads the replies. */
public class BrainStormTest extends LessonTestBase {

    @Test
    public void addListRepliesAndUnjoinedStudents() {
        Activity list = fromLesson(R.id.ll_face_brain_storm);
        click(list, R.id.ll_add_active);
        Activity add = open(list);
        ((EditText) add.findViewById(R.id.ed_title)).setText("Name network devices");
        assertShows(add.findViewById(R.id.iv_add)); // adds a picture
        click(add, R.id.ll_submit);
        confirmDialog();
        waitToast("保存成功");
        JsonObject storm = store.first("ftBrainStorms", "Title", "Name network devices");
        assertEquals(2, storm.get("State").getAsInt());

        // two students reply on their side
        row("ftBrainStormStus", "BrainStormingId", storm.get("Id").getAsString(), "StuId", "stu2", "Content", "a router");
        row("ftBrainStormStus", "BrainStormingId", storm.get("Id").getAsString(), "StuId", "stu3", "Content", "a switch");

        // the running brainstorm: the teacher ends it
        Activity again = fromLesson(R.id.ll_face_brain_storm);
        clickRow(list(again, R.id.rv_list), "Name network devices");
        Activity running = open(again);
        waitText(root(running), "2");
        StandIn.assertReadsInOrder(running.findViewById(R.id.tv_join_stu), running.findViewById(R.id.tv_total_stu), running.findViewById(R.id.btn_finsh));
        click(running, R.id.btn_finsh);
        confirmDialog();
        waitToast("头脑风暴已结束");

        // ended: the replies with their detail, and who did not join
        Activity ended = fromLesson(R.id.ll_face_brain_storm);
        waitText(root(ended), "已结束");
        clickRow(list(ended, R.id.rv_list), "Name network devices");
        Activity replies = open(ended);
        waitText(root(replies), "参与(2)");
        // the topic sits right under the top bar: no 选择 box nor blank band over it
        assertEquals(replies.findViewById(com.seltavex.libraryframework.R.id.toolbar).getBottom(), replies.findViewById(R.id.tv_title).getTop());
        StandIn.assertReadsInOrder(replies.findViewById(R.id.tv_title), replies.findViewById(R.id.tv_storm_content),
                replies.findViewById(R.id.tv_total_stu), replies.findViewById(R.id.rv_storm_list));
        // the arrow shows, and the topic sits in the panel it folds
        assertShows(replies.findViewById(R.id.iv_arrow_btn));
        assertInside(replies.findViewById(R.id.ll_storm_content), replies.findViewById(R.id.tv_storm_content));
        StandIn.tapLabelled(replies.findViewById(R.id.iv_arrow_btn), "内容");
        assertEquals(View.GONE, replies.findViewById(R.id.ll_storm_content).getVisibility()); // 内容 folds the topic away
        // a reply's card: the student on its name band, then his reply on its reply band, which a finger taps to open it
        View card = row(list(replies, R.id.rv_storm_list), "a switch");
        StandIn.assertReadsInOrder(card.findViewById(R.id.tv_stuName), card.findViewById(R.id.tv_content));
        View name = card.findViewById(R.id.ll_name_layout);
        assertTrue(name.getHeight() > 0 && findText(name, "Student Sun") != null);
        touch(card.findViewById(R.id.rl_content_layout), "a switch");
        Activity detail = open(replies);
        waitText(root(detail), "a switch");
        waitText(root(detail), "Student Sun");
        StandIn.assertReadsInOrder(detail.findViewById(R.id.tv_name), detail.findViewById(R.id.tv_content));
        click(replies.findViewById(com.seltavex.libraryframework.R.id.toolbar_right));
        Activity unjoined = open(replies);
        waitText(root(unjoined), "Student Li");
        assertNull(findText(root(unjoined), "Student Sun"));
        assertNull(findText(root(unjoined), "Student Zhao"));
        // a long press starts selection mode: the cards offer their 选择 box
        card.performLongClick();
        touch(waitText(list(replies, R.id.rv_storm_list), "选择"), "选择");
    }
}
