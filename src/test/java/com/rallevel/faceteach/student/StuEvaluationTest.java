/*
 * Drives the student's lesson evaluation and self-summary screens the way the lesson list starts
 * them: an intent carrying a lesson bean for the face-to-face activity. Each test fills the form
 * in steps, checks the toast that refuses each incomplete send, then checks the record in the test
 * store and what a second opening of the screen shows. Stars are given by a real touch on the
 * rating bar, so the bar must be laid out before tapStars is called.
 */
package com.rallevel.faceteach.student;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.student.other.EvaluationActivity;
import com.rallevel.faceteach.app.student.other.SelfEvaluationActivity;
import com.rallevel.faceteach.bean.BeanStuClassActivityBase.BeanStuClassActivity;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The student's lesson evaluation and self-summary, opened as the lesson list opens them. */
public class StuEvaluationTest extends StuTestBase {

    private static Activity start(Class<? extends Activity> type) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", "face1");
        row.addProperty("Title", "Lesson 1: networks");
        row.addProperty("State", 2);
        // The row is turned into the bean with Gson, so its property names must match the bean's
        // fields for Id, Title and State to arrive.
        BeanStuClassActivity bean = new Gson().fromJson(item(row, "课堂评价"), BeanStuClassActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(BeanStuClassActivity.TAG, bean);
        // setup() runs the activity through create, start and resume, so its views are measured
        // when the tests touch them.
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.waitFor(() -> true);
        return a;
    }

    /** The user taps the star bar near its right end (the last star). */
    private static void tapStars(View bar) {
        // Two pixels in from the right edge keeps the touch inside the bar on its last star; an
        // unmeasured bar has width 0, so x would be -2 and miss it.
        float x = bar.getWidth() - 2, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void evaluationNeedsStarsAndTextIsStoredOnceAndShownReadOnly() {
        login("stu1", 1);
        Activity a = start(EvaluationActivity.class);
        StandIn.assertReadsInOrder(a.findViewById(R.id.rb_star), a.findViewById(R.id.tv_score), a.findViewById(R.id.et_content), a.findViewById(R.id.tv_publish));
        ((EditText) a.findViewById(R.id.et_content)).setText("Clear examples");
        // The text is filled but no star is set, so the send is refused and no record may exist
        // yet.
        click(a, R.id.tv_publish);
        waitToast("请输入评分");
        assertNull(store.first("ftEvaluations", "StuId", "stu1"));

        tapStars(a.findViewById(R.id.rb_star));
        click(a, R.id.tv_publish);
        // The record is polled for rather than read at once, because saving is not assumed to be
        // done when the click returns.
        StandIn.waitFor(() -> store.first("ftEvaluations", "StuId", "stu1") != null);
        JsonObject saved = store.first("ftEvaluations", "StuId", "stu1");
        assertEquals("Clear examples", saved.get("StuContent").getAsString());
        // The tap on the last star gives 5 stars in the saved record.
        assertEquals(5f, saved.get("Star").getAsFloat(), 0f);

        // opened again: the evaluation is shown and cannot be sent again
        Activity again = start(EvaluationActivity.class);
        EditText content = again.findViewById(R.id.et_content);
        StandIn.waitFor(() -> "Clear examples".equals(content.getText().toString()));
        // A second opening finds the stored evaluation and offers it read-only, with the send
        // button gone.
        assertFalse(content.isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tv_publish).getVisibility());
    }

    @Test
    public void selfSummaryIsSavedAndEditedAgain() {
        login("stu2", 1);
        Activity a = start(SelfEvaluationActivity.class);
        StandIn.assertReadsInOrder(a.findViewById(R.id.tv_content), a.findViewById(R.id.rb_star), a.findViewById(R.id.tv_score), a.findViewById(R.id.btn_confirm));
        // The text is checked before the stars: with both missing, the toast is about the summary.
        click(a, R.id.btn_confirm);
        waitToast("您还没有填写自我总结");

        ((TextView) a.findViewById(R.id.tv_content)).setText("I took notes");
        click(a, R.id.btn_confirm);
        waitToast("给自己打个分吧");

        tapStars(a.findViewById(R.id.rb_star));
        // only spaces is no summary: nothing is saved
        ((TextView) a.findViewById(R.id.tv_content)).setText("   ");
        click(a, R.id.btn_confirm);
        waitToast("您还没有填写自我总结");
        assertNull(store.first("ftSelfEvaluations", "UserId", "stu2"));

        ((TextView) a.findViewById(R.id.tv_content)).setText("I took notes");
        click(a, R.id.btn_confirm);
        StandIn.waitFor(() -> store.first("ftSelfEvaluations", "UserId", "stu2") != null);
        assertEquals("I took notes", store.first("ftSelfEvaluations", "UserId", "stu2").get("Content").getAsString());

        Activity again = start(SelfEvaluationActivity.class);
        TextView content = again.findViewById(R.id.tv_content);
        StandIn.waitFor(() -> "I took notes".equals(content.getText().toString()));
        // The reopened screen shows the stored score of 5 stars as "5.0".
        assertEquals("5.0", ((TextView) again.findViewById(R.id.tv_score)).getText().toString());
        content.setText("I took notes and asked");
        click(again, R.id.btn_confirm);
        StandIn.waitFor(() -> "I took notes and asked".equals(store.first("ftSelfEvaluations", "UserId", "stu2").get("Content").getAsString()));
        // A single record after the second save means editing replaces the summary instead of
        // adding one.
        assertEquals(1, store.find("ftSelfEvaluations", "UserId", "stu2").size());
    }
}
