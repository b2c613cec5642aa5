/*
 * Drives the teacher's group PK screens from the lesson: a PK is created with a title, two groups
 * and one-click grouping, and the store is checked for its groups and dealt students. The PK is
 * then reopened from the list, and its first group row is read, scored with stars and opened to
 * show its members; the bottom bar adds a group and removes one. The statics laidOut, firstRow,
 * clickItem and tapStars supply the waiting, row lookup, item clicks and star taps. GradesTest
 * also borrows laidOut as its poll condition.
 */
package com.rallevel.faceteach.grade;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.teacher.LessonTestBase;
import com.seltavex.compentservice.widget.StarBar;
import com.seltavex.ykt.StandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Group PK: the teacher adds a PK with one-click grouping, opens it, scores a group, sees the members. */
public class GroupPkTest extends LessonTestBase {

    @Test
    public void addPkGroupsScoreAndMembers() throws Exception {
        Activity list = fromLesson(R.id.ll_group_pk);
        click(list, R.id.ll_create_group);
        Activity add = open(list);
        StandIn.assertReadsInOrder(add.findViewById(R.id.et_group_title), add.findViewById(R.id.et_group_num),
                add.findViewById(R.id.quick_group), add.findViewById(R.id.tv_save), add.findViewById(R.id.ll_release));
        ((EditText) add.findViewById(R.id.et_group_title)).setText("Team race");
        ((EditText) add.findViewById(R.id.et_group_num)).setText("2");
        ((Switch) add.findViewById(R.id.quick_group)).setChecked(true);
        click(add, R.id.ll_release);
        waitToast("发布成功");
        JsonObject pk = store.first("ftGroupPks", "Title", "Team race");
        // Two groups come from the number typed in et_group_num.
        assertEquals(2, store.find("ftGroups", "pkId", pk.get("Id").getAsString()).size());
        // the three students of the class are dealt to the two groups
        assertEquals(3, store.find("ftGroupStus", "pkId", pk.get("Id").getAsString()).size());

        // the PK in the list opens its detail
        Activity again = fromLesson(R.id.ll_group_pk);
        ListView pks = again.findViewById(R.id.lv_group);
        clickItem(pks, "Team race");
        Activity detail = open(again);
        ListView groups = detail.findViewById(R.id.lv_group_score);
        // A lambda can only capture effectively final locals, so the one-element array carries the
        // row found inside the poll back out.
        View[] rows = new View[1];
        // firstRow returns null until a row with a rating bar is bound, so the poll repeats until
        // one exists.
        StandIn.waitFor(() -> laidOut(groups) && (rows[0] = firstRow(groups)) != null);
        View first = rows[0];
        assertEquals("2", ((android.widget.TextView) first.findViewById(R.id.tv_member)).getText().toString());
        StandIn.assertReadsInOrder(first.findViewById(R.id.tv_group_name), first.findViewById(R.id.tv_member),
                first.findViewById(R.id.rating_bar), first.findViewById(R.id.tv_score), first.findViewById(R.id.im_plus));

        StandIn.assertReadsInOrder(groups, detail.findViewById(R.id.im_minus), detail.findViewById(R.id.tv_group_num),
                detail.findViewById(R.id.tv_reset), detail.findViewById(R.id.tv_over));
        // the group controls show their word or sign, inside the bar an ended PK hides
        View bar = detail.findViewById(R.id.bottom_layout);
        // Each control is looked up inside bottom_layout itself, which proves it belongs to that
        // bar and not to a group row.
        for (int id : new int[]{R.id.im_minus, R.id.tv_group_num, R.id.im_plus, R.id.tv_reset, R.id.tv_over}) {
            org.junit.Assert.assertNotNull(bar.findViewById(id));
            assertShows(bar.findViewById(id));
        }
        assertShows(first.findViewById(R.id.im_plus));
        // three stars for the first group
        tapStars(first.findViewById(R.id.rating_bar), 3);
        waitToast("打分成功");
        // Takes the first group the store returns for this PK, which is assumed to be the row
        // scored above.
        String firstGroup = store.find("ftGroups", "pkId", pk.get("Id").getAsString()).get(0).get("Id").getAsString();
        assertEquals(3, store.first("ftGroups", "Id", firstGroup).get("GroupScore").getAsInt());

        // the group's members
        StandIn.tapLabelled(first.findViewById(R.id.im_plus), "小组成员");
        // tapLabelled on the row's im_plus opens the members screen, where Student Li is one of
        // the first group's two.
        Activity members = open(detail);
        waitText(root(members), "Student Li");

        // the bar adds a group, then takes the last one away
        StandIn.tapLabelled(bar.findViewById(R.id.im_plus), "加组");
        // The count is polled in the store, because the add and the removal are only checked by
        // their effect there.
        StandIn.waitFor(() -> store.find("ftGroups", "pkId", pk.get("Id").getAsString()).size() == 3);
        StandIn.tapLabelled(bar.findViewById(R.id.im_minus), "删组");
        StandIn.waitFor(() -> store.find("ftGroups", "pkId", pk.get("Id").getAsString()).size() == 2);
    }

    /** Lets a frame pass so the screen's views are measured and laid out. */
    static boolean laidOut(View v) {
        // Advances the main looper by 20 ms each call, so pending layout passes and posted work
        // run. A view with zero height has not been laid out yet, so the poll keeps going.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return v.getHeight() > 0;
    }

    private static View firstRow(ListView lv) {
        // Only children that contain a rating bar count, so any bound child without one is passed
        // over.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).findViewById(R.id.rating_bar) != null) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    private static void clickItem(ListView lv, String text) {
        View row = row(lv, text);
        // The position is taken from the row view itself, so the click reports the adapter
        // position actually shown.
        int pos = lv.getPositionForView(row);
        userPause();
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        // The condition is always true, so this waits only as long as StandIn.waitFor takes for a
        // single check.
        StandIn.waitFor(() -> true);
    }

    private static void tapStars(StarBar bar, int stars) throws Exception {
        // The star size and gap are private to StarBar, so they are read by reflection to work out
        // where a star is drawn.
        java.lang.reflect.Field size = StarBar.class.getDeclaredField("mStarSize");
        java.lang.reflect.Field gap = StarBar.class.getDeclaredField("mStarDistance");
        size.setAccessible(true);
        gap.setAccessible(true);
        // Aims at the centre of the chosen star: left padding, plus one star and gap per earlier
        // star, plus half a star. For 3 stars that is paddingLeft + 2 × (size + gap) + size / 2.
        // The y of 5 stays near the top edge.
        float x = bar.getPaddingLeft() + (stars - 1) * (size.getFloat(bar) + gap.getFloat(bar)) + size.getFloat(bar) / 2;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and UP share the same time and point, making a tap rather than a drag; each
            // event is recycled once dispatched.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, 5, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
        StandIn.waitFor(() -> true);
    }
}
