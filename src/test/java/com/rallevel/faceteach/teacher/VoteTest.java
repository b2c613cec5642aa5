package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Vote: the teacher starts a single-choice or a true/false vote (an empty option is refused), students vote, the result counts them. */
public class VoteTest extends LessonTestBase {

    private static void option(RecyclerView options, int position, String text) {
        ((EditText) options.getChildAt(position).findViewById(R.id.content)).setText(text);
    }

    /** The teacher opens the new vote form from the lesson, titles it and picks its type by name. */
    private Activity newVote(String title, String type) {
        Activity list = fromLesson(R.id.ll_face_vote);
        android.view.ViewGroup addRow = list.findViewById(R.id.ll_add_active);
        String words = "";
        for (int i = 0; i < addRow.getChildCount(); i++) {
            words += addRow.getChildAt(i).isShown() ? StandIn.wordOf(addRow.getChildAt(i)) : "";
        }
        assertEquals("新建投票", words); // the 新建 row reads its phrase once
        touch(addRow, "新建投票");
        Activity add = open(list);
        ((EditText) add.findViewById(R.id.title)).setText(title);
        pick(add.findViewById(R.id.sp_vote_type), type);
        StandIn.waitFor(() -> true);
        assertEquals(android.content.Intent.ACTION_PICK, StandIn.tapOpens(add.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the photo library
        return add;
    }

    /** The user picks the vote type by its name. */
    private static void pick(Spinner types, String name) {
        for (int i = 0; i < types.getCount(); i++) {
            if (name.equals(types.getItemAtPosition(i))) {
                types.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no vote type " + name);
    }

    @Test
    public void addWithOptionsListAndResult() {
        Activity add = newVote("Which protocol is connectionless?", "单选");
        RecyclerView options = list(add, R.id.rv_selection);
        option(options, 0, "TCP");
        click(add, R.id.start_activity);
        waitToast("选项不能为空");
        assertNull(store.first("ftVotes", "Title", "Which protocol is connectionless?"));

        // the session is held for a second class too
        JsonObject second = store.first("zjyFaceTeaches", "Id", "face1").deepCopy();
        second.addProperty("openClassId", "class2");
        store.insert("zjyFaceTeaches", second);
        option(options, 1, "UDP");
        click(add, R.id.start_activity);
        StandIn.waitFor(() -> store.first("ftVotes", "Title", "Which protocol is connectionless?") != null);
        JsonObject vote = store.first("ftVotes", "Title", "Which protocol is connectionless?");
        assertEquals(2, vote.get("State").getAsInt());
        assertEquals(3, vote.get("VoteType").getAsInt());
        String id = vote.get("Id").getAsString();

        // the students vote on their side
        row("ftVoteStus", "voteId", id, "stuId", "stu1", "answer", "B");
        row("ftVoteStus", "voteId", id, "stuId", "stu2", "answer", "B");
        row("ftVoteStus", "voteId", id, "stuId", "stu3", "answer", "A");

        Activity again = fromLesson(R.id.ll_face_vote);
        clickRow(list(again, R.id.rv_list), "Which protocol is connectionless?");
        Activity result = open(again);
        waitText(root(result), "参与详情: 3/3");
        waitText(root(result), "选项个数: 2");
        waitText(root(result), "[单选] 标题: Which protocol is connectionless?");

        // the vote's push, handed on by the push service, shows the notice on a class student's main screen
        login("stu1", 1);
        Activity main = org.robolectric.Robolectric.buildActivity(com.seltavex.ykt.MainActivity.class).setup().get();
        StandIn.deliverPush(StandIn.keptPush("to", "class1", "title", "Which protocol is connectionless?"));
        Activity notice = next(main);
        assertEquals(com.seltavex.ykt.notice.SimpleDialogActivity.class, notice.getClass());
        waitText(root(notice), "投票，是否立即参与！");
        // the second class was told too
        StandIn.keptPush("to", "class2", "title", "Which protocol is connectionless?");
    }

    @Test
    public void trueFalseVoteIsSavedAndCountedUnderItsWord() {
        Activity add = newVote("UDP is connectionless", "正确错误");
        click(add, R.id.start_activity);
        StandIn.waitFor(() -> store.first("ftVotes", "Title", "UDP is connectionless") != null);
        // stu1 votes 正确 from his lesson
        Activity lesson = stuLesson("stu1");
        clickRow(lessonTab(lesson, 1), "UDP is connectionless");
        Activity vote = next(lesson);
        clickRow(vote.findViewById(R.id.rv_list), "正确");
        click(vote, R.id.tv_submit);
        waitToast("投票成功");
        // two more vote 错误, so the second word leads
        String id = store.first("ftVotes", "Title", "UDP is connectionless").get("Id").getAsString();
        row("ftVoteStus", "voteId", id, "stuId", "stu2", "answer", "错误");
        row("ftVoteStus", "voteId", id, "stuId", "stu3", "answer", "错误");
        // the result's chart counts each under its own word: 正确 1, 错误 2
        Activity again = fromLesson(R.id.ll_face_vote);
        clickRow(list(again, R.id.rv_list), "UDP is connectionless");
        RecyclerView rows = open(again).findViewById(R.id.rv_list);
        StandIn.waitFor(() -> rows.getChildCount() > 1);
        HorizontalBarChart chart = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.barchart);
        StandIn.waitFor(() -> chart.getData() != null);
        BarEntry low = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        BarEntry top = chart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals(1f, low.getY(), 0f);
        assertEquals("正确", chart.getXAxis().getFormattedLabel(low.getX()));
        assertEquals(2f, top.getY(), 0f);
        assertEquals("错误", chart.getXAxis().getFormattedLabel(top.getX()));
    }
}
