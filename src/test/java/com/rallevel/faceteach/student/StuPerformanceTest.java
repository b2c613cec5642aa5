/*
 * Checks the student performance page for session face1. The data are one brainstorm that stu1
 * answered and that scored 4, one brainstorm he never answered, and 2 extra points from the
 * teacher. The page is opened directly with a session bean built the way the session list gives
 * it. It must list only the answered activity and sum both sources into the total.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.other.PerforStuActivity;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase.BeanStuClassActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The student's performance page lists his scored answers of the session and the teacher's extra points. */
public class StuPerformanceTest extends StuTestBase {

    @Test
    public void scoredAnswersAndExtraPointsAreListed() {
        JsonObject storm = add("ftBrainStorms", "{\"Title\":\"Uses of a router\",\"Content\":\"Name some\"}");
        store.insert("ftBrainStormStus", new JsonParser().parse("{\"Id\":\"bs1\",\"BrainStormingId\":\"" + storm.get("Id").getAsString()
                + "\",\"StuId\":\"stu1\",\"Content\":\"Routing\",\"PerformanceScore\":4,\"DateCreated\":\"2024-09-12 08:20:00\"}").getAsJsonObject());
        JsonObject other = add("ftBrainStorms", "{\"Title\":\"Not answered\",\"Content\":\"-\"}");
        // The extra points are kept per session and student, apart from any activity.
        store.insert("ftStuScores", new JsonParser().parse("{\"activityId\":\"face1\",\"stuId\":\"stu1\",\"score\":2}").getAsJsonObject());
        login("stu1", 1);

        JsonObject row = new JsonObject();
        row.addProperty("Id", "face1");
        row.addProperty("Title", "课堂表现");
        row.addProperty("State", 2);
        // The item JSON is turned into the BeanStuClassActivity that the page reads from its
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerforStuActivity.class)
                .putExtra(BeanStuClassActivity.TAG, new Gson().fromJson(item(row, "课堂表现"), BeanStuClassActivity.class));
        Activity a = Robolectric.buildActivity(PerforStuActivity.class, intent).setup().get();
        waitText(root(a), "Uses of a router");
        waitText(root(a), "4 分");
        assertNull(findText(root(a), other.get("Title").getAsString()));
        TextView total = a.findViewById(R.id.tv_total_score);
        // The total is 4 from the answer plus 2 extra, 6.0, with the extra part repeated in
        // brackets; waiting on the prefix lets the load finish before the exact text is compared.
        StandIn.waitFor(() -> total.getText().toString().startsWith("6.0"));
        assertEquals("6.0(课堂加分:2.0)", total.getText().toString());
        // his name, class and total over the rows: time, type, title, score
        View first = ((RecyclerView) a.findViewById(R.id.rv_time_line)).getChildAt(0);
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_sum_stu_name), a.findViewById(R.id.tv_sum_stu_class), total, first.findViewById(R.id.tv_time_summary),
                first.findViewById(R.id.tv_sum_type), first.findViewById(R.id.tv_join), first.findViewById(R.id.tv_score));
    }
}
