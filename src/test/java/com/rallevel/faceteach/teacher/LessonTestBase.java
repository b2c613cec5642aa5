package com.rallevel.faceteach.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallevel.faceteach.FaceTeachActivity;
import com.rallevel.faceteach.FtTestBase;
import com.rallevel.faceteach.R;
import com.seltavex.ykt.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The teacher's in-class screen of session face1 (course1, class1: students stu1, stu2, stu3). */
public abstract class LessonTestBase extends FtTestBase {

    /** Opens the session's in-lesson part and taps the activity's entry; the screen it opens. */
    protected Activity fromLesson(int entryId) {
        Activity a = lesson();
        waitText(root(a), "Lesson 1: networks");
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the in-lesson page's entry (the before-lesson page has most of the same entries)
        click(pagerPage(a, 1).findViewById(entryId));
        return open(a);
    }

    /** Opens the session, taps its tab (课前, 课中) and the entry's word on that page by finger; the screen it opens. */
    protected Activity fromLesson(String tab, int entryId, String entryWord) {
        Activity a = lesson();
        tapTab(a, tab);
        touch(pagerPage(a, ((android.support.v4.view.ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem()).findViewById(entryId), entryWord);
        return open(a);
    }

    /** The teacher's screen of session face1. */
    private Activity lesson() {
        login("tea1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceTeachActivity.class)
                .putExtra("ykt_bundle_data", session("tea1", "face1"));
        return Robolectric.buildActivity(FaceTeachActivity.class, intent).setup().get();
    }

    /** The screen the given one started last, its intent passed through a parcel as between processes. */
    protected static Activity open(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        try {
            Class<? extends Activity> type = Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, copy).setup().get();
            StandIn.waitFor(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Confirms the add screen's dialog once the waiting turned into the saved message (its 确定 reloads the session's list). */
    protected static void confirmSaved() {
        waitText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加成功");
        confirmDialog();
    }

    /** A student's row as the student side stores it. */
    protected JsonObject row(String table, String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        o.addProperty("Id", store.nextId());
        o.add("DocJson", new JsonArray());
        return store.insert(table, o);
    }

    protected static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        StandIn.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Taps the row of the list view that shows the text. */
    protected static void clickListRow(android.widget.ListView list, String text) {
        android.view.View row = row(list, text);
        userPause();
        list.performItemClick(row, list.getPositionForView(row), 0);
        StandIn.waitFor(() -> true);
    }
}
