/*
 * Drives a student through a group PK on a tall 320 dp screen. It seeds one PK with two groups and
 * one existing member, then checks the lesson page's bar and its 课堂管控 button. It opens the PK from
 * the lesson's second tab, opens a group, and joins and then quits it. Each step asserts both the
 * screen and the rows in store, so the join and the quit are checked where they are kept.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.grouppk.GroupPKActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A student opens a group PK from the lesson list, opens a group with its members, joins it and quits it. */
public class StuGroupPkTest extends StuTestBase {

    @Test
    @Config(qualifiers = "w320dp-h2400dp")
    public void studentJoinsAGroupWithItsMembersAndQuitsIt() {
        JsonObject pk = add("ftGroupPks", "{\"Title\":\"Subnetting race\",\"courseOpenId\":\"course1\"}");
        String pkId = pk.get("Id").getAsString();
        // The loop leaves blue holding the id of the last group inserted, Blue team, which the
        // member row below uses.
        String blue = null;
        for (String name : new String[]{"Red team", "Blue team"}) {
            blue = store.nextId();
            store.insert("ftGroups", new JsonParser().parse("{\"Id\":\"" + blue + "\",\"pkId\":\"" + pkId
                    + "\",\"GroupName\":\"" + name + "\",\"GroupScore\":0}").getAsJsonObject());
        }
        // stu2 is in Blue team already
        store.insert("ftGroupStus", new JsonParser().parse("{\"Id\":\"" + store.nextId() + "\",\"pkId\":\"" + pkId
                + "\",\"groupId\":\"" + blue + "\",\"stuId\":\"stu2\"}").getAsJsonObject());
        // on a 320 dp screen a long lesson title gives way to 返回 and 课堂管控, each read in one line in the bar; 课堂管控 opens the classroom
        store.first("zjyFaceTeaches", "Id", "face1").addProperty("Title", "Lesson 1: networks, subnets and the routing of packets");
        Activity lesson = stuLesson("stu1");
        // the page has one bar, the lesson's, with no empty bar above it
        TextView control = lesson.findViewById(R.id.toolbar_right);
        touch(control, "课堂管控");
        assertEquals(1, control.getLineCount());
        assertEquals(1, ((TextView) lesson.findViewById(R.id.toolbar_back)).getLineCount());
        View bar = lesson.findViewById(R.id.toolbar);
        assertInside(bar, control);
        // The button's top and bottom must fall within the bar's height, so its one line is not
        // clipped by the bar.
        assertTrue(control.getTop() >= 0 && control.getBottom() <= bar.getHeight());
        // Touching 课堂管控 starts the classroom screen, which is read from the last routed intent.
        assertEquals("com.brasavia.classroom.ClassRoomActivity", routed().getComponent().getClassName());
        clickRow(lessonTab(lesson, 1), "Subnetting race");
        Activity a = next(lesson);
        assertEquals(GroupPKActivity.class, a.getClass());
        waitText(root(a), "Blue team");

        ListView groups = a.findViewById(R.id.lv_group);
        StandIn.assertReadsInOrder(groups.findViewById(R.id.tv_name), groups.findViewById(R.id.tv_count), groups.findViewById(R.id.tv_score));
        android.view.View row = waitText(groups, "Blue team");
        // The PK list is a ListView, so the row view found by its text is mapped back to its
        // adapter position before the item click.
        int position = groups.getPositionForView(row);
        Shadows.shadowOf(groups).performItemClick(position);
        Activity group = next(a);
        waitText(root(group), "Student Zhao");
        TextView join = group.findViewById(R.id.tv_join);
        // Before joining, the button offers to join; after the 添加成功 toast it flips to offer
        // quitting.
        StandIn.waitFor(() -> "加入该组".equals(join.getText().toString()));
        click(join);
        waitToast("添加成功");
        StandIn.waitFor(() -> "退出该组".equals(join.getText().toString()));
        // The join is checked in store: stu1's membership row names this PK and a group whose name
        // is Blue team.
        JsonObject member = store.first("ftGroupStus", "stuId", "stu1");
        assertEquals(pkId, member.get("pkId").getAsString());
        assertEquals("Blue team", store.first("ftGroups", "Id", member.get("groupId").getAsString()).get("GroupName").getAsString());
        waitText(root(group), "Student Li");

        // and quits it again
        click(join);
        StandIn.waitFor(() -> "加入该组".equals(join.getText().toString()));
        // After quitting, no membership row for stu1 is left.
        assertNull(store.first("ftGroupStus", "stuId", "stu1"));
    }
}
