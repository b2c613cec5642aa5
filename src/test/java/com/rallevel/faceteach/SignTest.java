package com.rallevel.faceteach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.rallevel.faceteach.app.student.sign.SignDetailActivity;
import com.rallevel.faceteach.app.student.sign.SignResultActivity;
import com.rallevel.faceteach.app.teacher.sign.SignListFragment;
import com.rallevel.faceteach.app.teacher.sign.finalsign.FinalSignFragment;
import com.rallevel.faceteach.app.teacher.sign.insign.InSignFragment;
import com.rallevel.faceteach.app.teacher.sign.signstatis.SignStatisticsFragment;
import com.rallevel.faceteach.bean.BeanZjyFaceTeachBase;
import com.rallevel.faceteach.utils.gesturelock.GestureLockViewGroup;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in: the teacher adds and runs a sign, students sign, the teacher ends it and reads the results. */
public class SignTest extends FtTestBase {

    private Activity signList() {
        Bundle args = new Bundle();
        args.putParcelable(BeanZjyFaceTeachBase.BeanZjyFaceTeach.TAG, sessionBean("tea1", "face1"));
        args.putString("classState", "2");
        return container(SignListFragment.class, args);
    }

    /** The teacher adds a sign of the given kind (the gesture one draws its points first); the running sign's screen. */
    private Activity addSign(String title, int... gesture) {
        Activity list = signList();
        Activity add;
        if (gesture.length == 0) {
            click(list, R.id.ll_one_key_sign);
            add = next(list);
        } else {
            click(list, R.id.ll_gesture_sign);
            Activity draw = next(list);
            draw(draw.findViewById(R.id.gesture_lock), gesture);
            click(draw, R.id.tv_next);
            add = next(draw);
        }
        ((EditText) add.findViewById(R.id.et_title)).setText(title);
        StandIn.assertReadsInOrder(add.findViewById(R.id.et_title), add.findViewById(R.id.tv_class), add.findViewById(R.id.li_release));
        click(add, R.id.li_release);
        confirmDialog();
        Intent running = Shadows.shadowOf(add).getNextStartedActivity();
        StandIn.waitFor(() -> true);
        if (running == null) {
            StandIn.waitFor(() -> Shadows.shadowOf(add).peekNextStartedActivity() != null);
            running = delivered(Shadows.shadowOf(add).getNextStartedActivity());
        }
        runningSign = Robolectric.buildActivity(ContainerActivity.class, running).setup();
        StandIn.waitFor(() -> true);
        return runningSign.get();
    }

    /** The running sign's screen asks for its sign every five seconds until it is destroyed, so it ends with its test. */
    private ActivityController<ContainerActivity> runningSign;

    @After
    public void endRunningSign() {
        if (runningSign != null) {
            runningSign.pause().stop().destroy();
        }
    }

    /** Draws a gesture over the pad's points (numbered 1 to 9 row by row). */
    private static void draw(View pad, int... points) {
        float cw = pad.getWidth() / 3f, ch = pad.getHeight() / 3f;
        for (int i = 0; i < points.length; i++) {
            float x = cw * ((points[i] - 1) % 3) + cw / 2, y = ch * ((points[i] - 1) / 3) + ch / 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The student opens the sign from the session's activity list (the class screen's dispatch). */
    private Activity studentOpens(String stuId, String title) {
        login(stuId, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuFaceTeachActivity.class)
                .putExtra("ykt_data_type", 1)
                .putExtra("ykt_bundle_data", stuActivity("face1", stuId, title).toString());
        Activity dispatch = Robolectric.buildActivity(StuFaceTeachActivity.class, intent).setup().get();
        return next(dispatch);
    }

    /** The count's label stands left of it in its row. */
    private static void assertLabelled(View value, String label) {
        View l = findText((View) value.getParent(), label);
        assertTrue(label + " beside its count", l != null && l.getParent() == value.getParent() && l.getRight() <= value.getLeft());
    }

    @Test
    public void oneKeySignRunsStudentsSignAndResultsAreCounted() {
        login("tea1", 0);
        Activity running = addSign("Monday sign");
        assertTrue(store.first("ftSigns", "Title", "Monday sign").get("State").getAsInt() == 2);

        Activity stu = studentOpens("stu1", "Monday sign");
        assertEquals(SignResultActivity.class, stu.getClass());
        waitText(root(stu), "签到成功");
        // the result sits in the panel the loading screen hides
        assertInside(stu.findViewById(R.id.ll_sign_detail_normal), stu.findViewById(R.id.tv_sign_result));

        login("tea1", 0);
        // the running sign after 刷新: signed 1 of 3, each count beside its label; its end control reads 结束签到
        click(running.findViewById(com.seltavex.libraryframework.R.id.toolbar_right));
        TextView signed = running.findViewById(R.id.activity_signed_student), total = running.findViewById(R.id.activity_signing_total);
        StandIn.waitFor(() -> "1".equals(signed.getText().toString()) && "3".equals(total.getText().toString()));
        assertLabelled(signed, "已签到");
        assertLabelled(total, "总人数");
        touch(running.findViewById(R.id.activity_sign_end), "结束签到");
        confirmDialog();
        Activity result = next(running);
        TabLayout tabs = result.findViewById(R.id.tab_face_layout);
        StandIn.waitFor(() -> String.valueOf(tabs.getTabAt(1).getText()).contains("已签到( 1 )"));
        assertTrue(String.valueOf(tabs.getTabAt(0).getText()).contains("未签到( 2 )"));

        // the detail: an absent student is marked on personal leave, which moves him to the signed tab
        android.support.v7.widget.RecyclerView absent = (android.support.v7.widget.RecyclerView)
                waitText(root(result), "Student Zhao").getParent().getParent();
        clickRow(absent, "Student Zhao");
        View leave = waitText(latestWindow(), "事假");
        // the popup's rows stand on a background of its own
        assertNotNull(((View) leave.getParent().getParent()).getBackground());
        // its rows in the order PpwSignState codes them, from the marker of his state (absent) on
        View popup = (View) leave.getParent().getParent();
        int[] rows = {R.id.ppw_late_img, R.id.ppw_sign_absence_rl, R.id.ppw_compassionate_leave_rl, R.id.ppw_Leave_early_rl,
                R.id.ppw_sick_leave_rl, R.id.ppw_Already_sign_in_rl, R.id.ppw_public_holiday_leave_rl};
        View[] inOrder = new View[rows.length];
        for (int i = 0; i < rows.length; i++) inOrder[i] = popup.findViewById(rows[i]);
        StandIn.assertReadsInOrder(inOrder);
        // his state's mark shows its picture, no other mark shows; the rows stand on a backdrop that fills the popup
        ImageView mark = popup.findViewById(R.id.ppw_late_img);
        assertTrue(mark.isShown() && mark.getDrawable() != null && mark.getWidth() > 0 && mark.getHeight() > 0);
        for (int id : new int[]{R.id.ppw_sign_absence_img, R.id.ppw_compassionate_leave_img, R.id.ppw_Leave_early_img,
                R.id.ppw_sick_leave_img, R.id.ppw_Already_sign_in_img, R.id.ppw_public_holiday_leave_img}) {
            assertFalse(popup.findViewById(id).isShown());
        }
        View backdrop = latestWindow().findViewById(R.id.ppw_sign_state_rl);
        assertTrue(backdrop.getHeight() > popup.getHeight() && findText(backdrop, "事假") != null);
        touch((View) leave.getParent(), "事假");
        StandIn.waitFor(() -> store.first("ftSignStus", "stuId", "stu2") != null
                && store.first("ftSignStus", "stuId", "stu2").get("SignResultType").getAsInt() == 3);
        StandIn.waitFor(() -> String.valueOf(tabs.getTabAt(1).getText()).contains("已签到( 2 )"));

        // statistics from the result screen's top-right button
        click(result.findViewById(R.id.toolbar_right));
        Activity stats = next(result);
        PieChart pie = stats.findViewById(R.id.pie_chart);
        StandIn.assertReadsInOrder(stats.findViewById(R.id.tv_sign_title), pie);
        StandIn.waitFor(() -> pie.getData() != null);
        // slices: signed 1, personal leave 1, absent 1
        assertEquals(3, pie.getData().getDataSet().getEntryCount());
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(1).getY(), 0f);
        assertEquals(1f, pie.getData().getDataSet().getEntryForIndex(2).getY(), 0f);

        // the student on leave sees so in his lesson
        Activity lesson = stuLesson("stu2");
        clickRow(lessonTab(lesson, 1), "Monday sign");
        waitText(root(next(lesson)), "事假");
    }

    @Test
    public void gestureSignAcceptsTheDrawnGestureAndRefusesAnother() {
        login("tea1", 0);
        // a gesture of three points is refused and not kept: 下一步 then asks for one instead of going on
        Activity list = signList();
        click(list, R.id.ll_gesture_sign);
        Activity tooShort = next(list);
        draw(tooShort.findViewById(R.id.gesture_lock), 1, 2, 3);
        click(tooShort, R.id.tv_next);
        assertEquals("请绘制手势", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(tooShort).peekNextStartedActivity());
        addSign("Gesture sign", 1, 5, 9, 6);
        assertEquals("0485", store.first("ftSigns", "Title", "Gesture sign").get("Gesture").getAsString());

        Activity pad = studentOpens("stu2", "Gesture sign");
        assertEquals(SignDetailActivity.class, pad.getClass());
        GestureLockViewGroup lock = pad.findViewById(R.id.id_gestureLockViewGroup);
        draw(lock, 1, 2, 3, 6);
        assertEquals("手势错误", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(pad).peekNextStartedActivity());

        draw(lock, 1, 5, 9, 6);
        Activity result = next(pad);
        waitText(root(result), "签到成功");
        assertEquals(1, store.first("ftSignStus", "stuId", "stu2").get("SignResultType").getAsInt());
    }

    @Test
    public void signingTwiceOrAfterTheEndIsRefused() {
        login("tea1", 0);
        addSign("Late sign");
        waitText(root(studentOpens("stu1", "Late sign")), "签到成功");
        // the second attempt: already signed
        assertEquals("您已签到", post("newmobileapi/FaceTeach/saveStuSign", "stuId", "stu1",
                "SignId", store.first("ftSigns", "Title", "Late sign").get("Id").getAsString()).get("msg").getAsString());
        store.first("ftSigns", "Title", "Late sign").addProperty("State", 3);
        Activity late = studentOpens("stu3", "Late sign");
        waitText(root(late), "签到未开始或已结束");
    }
}
