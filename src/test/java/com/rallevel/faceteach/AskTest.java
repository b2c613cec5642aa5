package com.rallevel.faceteach;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.app.teacher.ask.AskListFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Asking: the teacher adds an ask, picks students (by hand, by shaking, or the ones who rob), scores them and ends it. */
public class AskTest extends FtTestBase {

    private Activity askList() {
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, sessionBean("tea1", "face1"));
        return container(AskListFragment.class, args);
    }

    /** Adds and starts an ask of the kind the tile stands for; the screen the app goes on to. */
    private Activity addAsk(Activity list, int tile, String title) {
        click(list, tile);
        Activity add = next(list);
        ((EditText) add.findViewById(R.id.et_ask_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_ask_info)).setText("What is a router?");
        StandIn.assertReadsInOrder(add.findViewById(R.id.et_ask_title), add.findViewById(R.id.et_ask_info),
                add.findViewById(R.id.ll_release), add.findViewById(R.id.tv_save));
        click(add, R.id.ll_release);
        return next(add);
    }

    private JsonObject ask(String title) {
        return store.first("ftAsks", "Title", title);
    }

    /** Gives the row's student a score from the score pad. */
    private static void score(RecyclerView list, String student, String score) {
        View row = row(list, student);
        // the mark and the score sit in the area a tap on which opens the score pad
        assertInside(row.findViewById(R.id.rl_mark_layout), row.findViewById(R.id.iv_mark_score));
        click(row.findViewById(R.id.rl_mark_layout));
        click(findText(latestWindow(), score));
    }

    @Test
    public void handPickedStudentIsScoredAndTheAskEnds() {
        login("tea1", 0);
        Activity list = askList();
        Activity pick = addAsk(list, R.id.ll_hand_picking, "Routers");
        RecyclerView students = pick.findViewById(R.id.rv_list);
        // 全选's box sits in the bar a tap on which selects all
        assertInside(pick.findViewById(R.id.select_all), pick.findViewById(R.id.cb_select_all));
        assertShows(pick.findViewById(R.id.v_bar)); // the bar under the chosen sort order
        StandIn.tapMiddle(row(students, "Student Li").findViewById(R.id.cb_select)); // a finger on the row's box picks the student
        click(pick, R.id.tv_placement);
        Activity asked = next(pick);
        assertInside(asked.findViewById(R.id.select_all), asked.findViewById(R.id.cb_select_all));
        assertShows(asked.findViewById(R.id.cb_select_all));
        assertEquals(asked.findViewById(R.id.root_view).getBottom(), asked.findViewById(R.id.refresh).getTop()); // no stray 评分 row over the list
        // 选人 offers hand picking and shaking, each by its word
        click(asked, R.id.tv_choose_man);
        assertShows(latestWindow().findViewById(R.id.ppw_tv_choose_man));
        assertShows(latestWindow().findViewById(R.id.ppw_tv_shake_shake));
        RecyclerView picked = asked.findViewById(R.id.rv_list);
        score(picked, "Student Li", "3");
        StandIn.waitFor(() -> store.first("ftAskStus", "stuId", "stu1").get("PerformanceScore").getAsInt() == 3);
        // only the picked student was asked
        assertNull(store.first("ftAskStus", "stuId", "stu2"));
        click(asked, R.id.tv_end);
        StandIn.waitFor(() -> ask("Routers").get("State").getAsInt() == 3);
        // the ask list shows it
        Activity again = askList();
        waitText(root(again), "Routers");
    }

    @Test
    public void shakePicksTheChosenNumberOfStudentsAtRandom() {
        login("tea1", 0);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Shadows.shadowOf(sensors).addSensor(accelerometer);
        Activity list = askList();
        Activity shake = addAsk(list, R.id.ll_shake, "Protocols");
        assertShows(shake.findViewById(R.id.iv_active_shakeView)); // the phone to shake
        click(shake, R.id.li_choose_num);
        View numbers = latestWindow();
        click(findText(numbers, "2"));
        // the slid-in panel holds the wheel and its 确定
        assertInside(numbers.findViewById(R.id.ppw_li_mark), numbers.findViewById(R.id.ppw_shake_ok));
        assertShows(numbers.findViewById(R.id.ppw_shake_ok));
        click(numbers.findViewById(R.id.ppw_shake_ok));
        // the phone lies still, then is shaken a moment later
        Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 0f}).setTimestamp(1L).build());
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{40f, 40f, 40f}).setTimestamp(2L).build());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity asked = next(shake);
        StandIn.waitFor(() -> store.find("ftAskStus", "askId", ask("Protocols").get("Id").getAsString()).size() == 2);
        assertNotNull(asked.findViewById(R.id.rv_list));
    }

    @Test
    public void studentsRobTheAskOnceEachAndTheTeacherScoresThem() {
        login("tea1", 0);
        Activity list = askList();
        Activity rob = addAsk(list, R.id.ll_answer, "Fast answer");
        String id = ask("Fast answer").get("Id").getAsString();

        // the student opens the running rob ask from the session's activities
        login("stu2", 1);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), StuFaceTeachActivity.class)
                .putExtra("ykt_data_type", 2)
                .putExtra("ykt_bundle_data", stuActivity("face1", "stu2", "Fast answer").toString());
        Activity stu = next(org.robolectric.Robolectric.buildActivity(StuFaceTeachActivity.class, intent).setup().get());
        waitText(root(stu), "抢答成功");
        assertInside(stu.findViewById(R.id.liSignDetailNormal), stu.findViewById(R.id.tvSignResult));
        // a second rob is refused
        assertEquals("您已抢答", post("newmobileapi/FaceTeach/isResponsed", "stuId", "stu2", "quizId", id).get("msg").getAsString());

        // the student's answer, handed on by the push service, refreshes the teacher's running ask
        login("tea1", 0);
        JsonObject answer = StandIn.keptPush("to", "tea1", "title", "Fast answer");
        android.support.v4.widget.SwipeRefreshLayout refresh = rob.findViewById(R.id.root_refresh);
        StandIn.waitFor(() -> !refresh.isRefreshing());
        StandIn.deliverPush(answer);
        assertTrue(refresh.isRefreshing());
        RecyclerView robbed = rob.findViewById(R.id.rv_list);
        // the list is what pull-to-refresh pulls
        assertEquals(refresh, robbed.getParent());
        score(robbed, "Student Zhao", "2");
        StandIn.waitFor(() -> store.first("ftAskStus", "askId", id, "stuId", "stu2").get("PerformanceScore").getAsInt() == 2);
        // while the teacher's screen is in the background a second student robs; back, the list shows him
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnStop(rob);
        post("newmobileapi/FaceTeach/stuResponsed", "data", "{\"QuizId\":\"" + id + "\",\"stuId\":\"stu1\"}");
        system.callActivityOnRestart(rob);
        system.callActivityOnStart(rob);
        waitText(robbed, "Student Li");
        click(rob, R.id.btn_over_answering);
        confirmIfAsked();
        StandIn.waitFor(() -> ask("Fast answer").get("State").getAsInt() == 3);
    }

    /** Confirms a question dialog if the app shows one. */
    private static void confirmIfAsked() {
        StandIn.waitFor(() -> true);
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.prinono.widget.R.id.widget_sweet_confirm) != null) {
                confirmDialog();
                return;
            }
        }
    }
}
