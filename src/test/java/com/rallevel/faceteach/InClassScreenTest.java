/*
 * Robolectric tests that log in as teacher "tea1" and open FaceTeachActivity for session "face1",
 * either by intent with the session under "ykt_bundle_data" or through its ARouter path. The first
 * test also checks the three tabs and where the sign entry on the second tab leads.
 */
package com.rallevel.faceteach;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.faceteach.app.teacher.sign.SignListFragment;
import com.seltavex.libraryframework.base.ContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Opening a session's in-class activity screen from the class's activity list. */
public class InClassScreenTest extends FtTestBase {

    @Test
    public void teacherOpensSessionWithItsThreeLessonParts() {
        login("tea1", 0);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FaceTeachActivity.class)
                .putExtra("ykt_bundle_data", session("tea1", "face1"));
        Activity a = Robolectric.buildActivity(FaceTeachActivity.class, intent).setup().get();
        waitText(root(a), "Lesson 1: networks");
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // a session not yet started (state 1) opens on the before-lesson part
        assertEquals(0, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).select();
        // Idling the main looper runs the work the tab selection posted before ll_face_sign is
        // clicked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        click(a, R.id.ll_face_sign);
        // The shadow records the started intent without launching it, so only its target and
        // FRAGMENT extra are checked.
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SignListFragment.class.getCanonicalName(), next.getStringExtra(ContainerActivity.FRAGMENT));
    }

    @Test
    public void routeReachesTheTeacherScreen() {
        login("tea1", 0);
        // For an activity route, ARouter's navigation() returns null.
        assertTrue(ARouter.getInstance().build("/faceteach/FaceTeachActivity")
                .withString("ykt_bundle_data", session("tea1", "face1")).navigation() == null);
        Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FaceTeachActivity.class.getName(), next.getComponent().getClassName());
    }
}
