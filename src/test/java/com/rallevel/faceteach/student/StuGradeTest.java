package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.grade.StuOnOfflineActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The student's own scores (the class's "my score" route) and their online/offline detail, from what he did. */
public class StuGradeTest extends StuTestBase {

    @Test
    public void onlineDetailCountsTheCellsHeOpenedAndOfflineHisSignIns() {
        // stu1 opened one of course1's two cells for two minutes and signed in once in the session
        JsonObject log = new JsonObject();
        log.addProperty("cellId", "cell1");
        log.addProperty("stuId", "stu1");
        log.addProperty("studyCellTime", "120");
        store.insert("zjyCellLogs", log);
        JsonObject sign = add("ftSigns", "{\"Title\":\"Sign 1\"}");
        JsonObject rec = new JsonObject();
        rec.addProperty("signId", sign.get("Id").getAsString());
        rec.addProperty("stuId", "stu1");
        rec.addProperty("SignResultType", 1);
        store.insert("ftSignStus", rec);

        login("stu1", 1);
        ARouter.getInstance().build("/faceteach/StuStatisticsActivity")
                .withString("ykt_open_class_id", "class1").withString("ykt_course_open_id", "course1").navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity scores = Robolectric.buildActivity(com.rallevel.faceteach.app.teacher.grade.StuStatisticsActivity.class, intent).setup().get();
        // progress 50% weighs 40% of the online score
        StandIn.waitFor(() -> "20.0".equals(((TextView) scores.findViewById(R.id.real_online)).getText().toString()));
        StandIn.assertReadsInOrder(scores.findViewById(R.id.radar_chart), scores.findViewById(R.id.online), scores.findViewById(R.id.real_online),
                scores.findViewById(R.id.online_radio), scores.findViewById(R.id.radio_online), scores.findViewById(R.id.offline),
                scores.findViewById(R.id.homework), scores.findViewById(R.id.exam), scores.findViewById(R.id.radio_score), scores.findViewById(R.id.final_score));
        // 返回 shows its word; the scores sit in the panel the loading screen hides
        assertShows(scores.findViewById(R.id.tv_back));
        assertInside(scores.findViewById(R.id.rootView), scores.findViewById(R.id.final_score));

        click(scores, R.id.online);
        Activity detail = next(scores);
        assertEquals(StuOnOfflineActivity.class, detail.getClass());
        StandIn.waitFor(() -> "1 / 1".equals(((TextView) detail.findViewById(R.id.sign)).getText().toString()));
        assertEquals(50, ((ProgressBar) detail.findViewById(R.id.learning_progress)).getProgress());
        assertEquals("1", ((TextView) detail.findViewById(R.id.doc)).getText().toString());
        assertEquals("2分钟", ((TextView) detail.findViewById(R.id.learning_time)).getText().toString());
        StandIn.assertReadsInOrder(detail.findViewById(R.id.score), detail.findViewById(R.id.learning_progress_header), detail.findViewById(R.id.learning_progress),
                detail.findViewById(R.id.doc_header), detail.findViewById(R.id.doc), detail.findViewById(R.id.final_score),
                detail.findViewById(R.id.sign_header), detail.findViewById(R.id.sign), detail.findViewById(R.id.faceTeachTestScore));
        // each value under its label (the weighted ones with their weight), on the page shown once loaded
        String[] labels = {"线上成绩", "学习进度(", "学习时长", "资源查看", "评价(", "问答(", "笔记(", "纠错(", "线下成绩", "考勤(", "参与(",
                "课堂表现分(", "小组任务", "测验平均分("};
        int[] values = {R.id.score, R.id.learning_progress, R.id.learning_time, R.id.doc, R.id.evaluation, R.id.ask_answer, R.id.note,
                R.id.error_correction, R.id.final_score, R.id.sign, R.id.join, R.id.perforScore, R.id.groupTaskScore, R.id.faceTeachTestScore};
        for (int i = 0; i < values.length; i++) {
            View value = detail.findViewById(values[i]);
            ViewGroup page = (ViewGroup) value.getParent();
            assertEquals(detail.findViewById(R.id.root_view), page);
            String label = ((TextView) page.getChildAt(page.indexOfChild(value) - 1)).getText().toString();
            assertTrue(label, label.startsWith(labels[i]));
        }
        // the scores screen has one 返回, its own (no bar with a dead one), and a finger's tap on it closes the screen
        assertNull(scores.findViewById(R.id.toolbar));
        touch(scores.findViewById(R.id.tv_back), "返回");
        assertTrue(scores.isFinishing());
    }
}
