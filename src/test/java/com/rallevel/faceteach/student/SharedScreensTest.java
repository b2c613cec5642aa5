package com.rallevel.faceteach.student;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.common.require.reply.ReplyRequireFragment;
import com.rallevel.faceteach.app.common.vote.VoteResultFragment;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The screens teachers and students share: required reading with a reply, and a vote's result. */
public class SharedScreensTest extends StuTestBase {

    @Test
    public void studentReadsTheRequirementAndReplies() {
        login("tea1", 0);
        post("newmobileapi/faceteach/addFaceTeachRequire", "data",
                "{\"ActivityId\":\"face1\",\"Content\":\"Read chapter 2 before class\",\"RequireType\":1,\"CreatorId\":\"tea1\"}");
        login("stu1", 1);
        JsonObject item = new JsonObject();
        item.addProperty("Id", "face1");
        item.addProperty("Title", "课前要求");
        item.addProperty("State", 2);
        Activity a = open(8, item(item, "课前要求"));
        waitText(root(a), "Read chapter 2 before class");

        click(a, R.id.tv_edit);
        Activity reply = next(a);
        assertEquals(android.content.Intent.ACTION_CHOOSER, StandIn.tapOpens(reply.findViewById(R.id.iv_add), "添加图片").getAction()); // a finger on its word opens the picture chooser
        ((EditText) reply.findViewById(R.id.et_content)).setText("Done, the routing part was new to me");
        click(reply, R.id.tv_submit);
        waitToast("回复成功");
        assertEquals("stu1", store.first("ftRequireReplies", "Content", "Done, the routing part was new to me").get("CreatorId").getAsString());

        // back on the requirement, the reply is listed
        Activity again = open(8, item(item, "课前要求"));
        waitText(root(again), "Done, the routing part was new to me");
        // the requirement's header reads its author, date and text, before the reply's row and the entry to reply
        RecyclerView replies = again.findViewById(R.id.rv_list);
        // the list sits right under the top bar: no blank copies of its header's views over it
        assertEquals(again.findViewById(com.seltavex.libraryframework.R.id.toolbar).getBottom(), again.findViewById(R.id.refresh).getTop());
        View header = replies.getChildAt(0), row = replies.getChildAt(1);
        StandIn.assertReadsInOrder(header.findViewById(R.id.tvHeaderDiscuss_AuthorName), header.findViewById(R.id.tvHeaderDiscussTime),
                header.findViewById(R.id.tvHeaderDiscussContent), row.findViewById(R.id.tvItemDiscuss_AuthorName), row.findViewById(R.id.tvItemDiscussContent),
                again.findViewById(R.id.tv_edit));
    }

    @Test
    public void replyScreenMadeByNewInstancePostsToItsRequirement() {
        login("tea1", 0);
        post("newmobileapi/faceteach/addFaceTeachRequire", "data",
                "{\"ActivityId\":\"face1\",\"Content\":\"Read chapter 2 before class\",\"RequireType\":1,\"CreatorId\":\"tea1\"}");
        String requireId = store.first("ftRequires", "activityId", "face1").get("Id").getAsString();
        login("stu1", 1);
        Activity reply = container(ReplyRequireFragment.class, ReplyRequireFragment.newInstance("face1", "class1", "1", requireId).getArguments());
        ((EditText) reply.findViewById(R.id.et_content)).setText("Read it");
        click(reply, R.id.tv_submit);
        waitToast("回复成功");
        assertEquals(requireId, store.first("ftRequireReplies", "Content", "Read it").get("requireId").getAsString());
    }

    @Test
    public void voteResultCountsTheStudentsVotes() {
        JsonObject v = add("ftVotes", "{\"Title\":\"Next topic\",\"VoteContent\":\"Pick one\",\"VoteType\":3,\"SelectType\":1,"
                + "\"options\":[{\"Content\":\"Routing\",\"SortOrder\":\"A\"},{\"Content\":\"Switching\",\"SortOrder\":\"B\"}]}");
        for (String stu : new String[]{"stu1", "stu2"}) {
            login(stu, 1);
            Activity a = open(6, item(v, "投票"));
            waitText(root(a), "Switching");
            clickAt(a.findViewById(R.id.rv_list), 1);
            click(a, R.id.tv_submit);
            waitToast("投票成功");
        }
        login("tea1", 0);
        Bundle args = new Bundle();
        args.putString("ykt_id", v.get("Id").getAsString());
        args.putInt("ykt_status", 2);
        args.putString("ykt_open_class_id", "class1");
        Activity result = container(VoteResultFragment.class, args);
        waitText(root(result), "Next topic");
        // the chart the result fills is the list's footer (the last row)
        android.support.v7.widget.RecyclerView list = result.findViewById(R.id.rv_list);
        HorizontalBarChart chart = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.barchart);
        // and the only one: the header (the first row) holds none
        assertNull(list.getChildAt(0).findViewById(R.id.barchart));
        View header = list.getChildAt(0);
        StandIn.assertReadsInOrder(header.findViewById(R.id.vote_title), header.findViewById(R.id.tv_content),
                header.findViewById(R.id.attend_details), header.findViewById(R.id.tv_option_number), chart);
        StandIn.waitFor(() -> chart.getData() != null);
        // option B got both votes
        float b = 0;
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            b = Math.max(b, chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        assertEquals(2f, b, 0f);
        // a finger on the middle of the chart's bars (two options) is told the option it lands on
        StandIn.tapMiddle(chart);
        waitToast("Switching");
        assertEquals(View.VISIBLE, result.findViewById(R.id.toolbar_right).getVisibility());
    }
}
