/*
 * Checks the course tab hosted by MoocActivity against the test server through Robolectric: which
 * tabs each role sees, what each list loads, how paging and retrying a failed page behave, and
 * what the recent-study banner shows. Each test first calls signIn, which resets the server's
 * store and sets the user and role, then builds the activity and waits on the real views and
 * adapters. The two retry tests swap a server route for one that fails page two once, then restore
 * the real route in a finally block.
 */
package com.rallevel.app_mooc;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.rallevel.app_mooc.MoocTestSupport.*;
import static org.junit.Assert.*;

/** The Mooc tab (MoocActivity hosts the tab's MoocFragment): my courses, all courses, created courses, recent study. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MoocTabTest {

    /**
     * Runs after every test, so the app's static last-click time has expired before the next test
     * clicks for the first time.
     */
    @After
    public void settleClicks() {
        settle();
    }

    /**
     * Reads the adapter's data rather than the laid-out rows, so it also counts courses scrolled
     * off screen; this assumes the adapter is a BaseAdapter holding BeanCourse items.
     */
    static java.util.List<String> courseNames(RecyclerView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : ((com.prinono.widget.recyclerview.BaseAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((com.rallevel.app_mooc.app.main.mycourse.BeanCourse) o).getCourseName());
        }
        return out;
    }

    /**
     * Finds a pager page's fragment through the adapter's getItem and returns that fragment's root
     * view, which the tests then search for their list.
     */
    private static android.view.View page(ViewPager pager, int position) {
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The endpoint answers its page 2 once with the reply instead; returns the endpoint to put back. */
    private static standin.server.Endpoint failPageTwoOnce(String path, Object reply) {
        // The current handler is captured before the route is replaced, so later requests can fall
        // through to it and the caller can put it back.
        standin.server.Endpoint real = com.seltavex.ykt.StandIn.server().routes().find(path);
        // compareAndSet lets exactly one page-two request get the reply: page 1 goes to the real
        // handler, the first page 2 gets the reply and sets the flag, and a retried page 2 finds
        // the flag set and reaches the real handler.
        java.util.concurrent.atomic.AtomicBoolean failed = new java.util.concurrent.atomic.AtomicBoolean();
        com.seltavex.ykt.StandIn.server().routes().on(path,
                req -> req.intParam("page", 1) == 2 && failed.compareAndSet(false, true) ? reply : real.handle(req));
        return real;
    }

    /** Scrolls to the end of a full first page, sees the next page fail, and taps the row to try again. */
    private static void retryFailedSecondPage(RecyclerView list) {
        // The list counts as full only at ten loaded courses, which the load-more in these tests
        // treats as a whole first page.
        waitFor(() -> list.getAdapter() != null && courseNames(list).size() == 10);
        // Scrolling to the last row starts the page-two request that the swapped route fails.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("加载失败，点击重试"));
        // performClick is called directly, without MoocTestSupport.click and its two-second wait.
        rowWith(list, "加载失败，点击重试").performClick();
        // Twelve means ten from page one plus two from the retried page two.
        waitFor(() -> courseNames(list).size() == 12);
    }

    @Test
    public void studentSeesMyCoursesAndPagesThroughAllCourses() {
        signIn("stu1", "Student Li", 1);
        // setup() runs the activity through create, start and resume, so both the tabs and the
        // first page exist.
        MoocActivity activity = Robolectric.buildActivity(MoocActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Role 1 yields two tabs; the teacher test below expects three.
        assertEquals(2, tabs.getTabCount());
        assertEquals("我的学习", tabs.getTabAt(0).getText().toString());

        RecyclerView mine = page(pager, 0).findViewById(R.id.rv_list);
        waitFor(() -> mine.getAdapter().getItemCount() > 0 && texts(mine).contains("Python Programming"));
        // Only enrolled courses appear, so a course the student is not enrolled in must be
        // missing.
        assertFalse(texts(mine).contains("Web Design"));

        // all courses: ten a page, the last two come with load-more
        pager.setCurrentItem(1);
        RecyclerView all = page(pager, 1).findViewById(R.id.rv_list);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 10);
        // Rows on this tab combine the teacher's display name and the course name.
        assertTrue(texts(all).contains("Teacher Wang-Python Programming"));
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        waitFor(() -> courseNames(all).size() == 12);
        // Index 11 is the last of the twelve, which arrives with page two.
        assertEquals("Digital Electronics", courseNames(all).get(11));
    }

    @Test
    public void teacherSeesTheCoursesTheyTeach() {
        signIn("tea1", "Teacher Wang", 0);
        MoocActivity activity = Robolectric.buildActivity(MoocActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Role 0 adds a third tab; the one at index 1 lists the courses this teacher created.
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的授课", tabs.getTabAt(1).getText().toString());
        pager.setCurrentItem(1);
        RecyclerView created = page(pager, 1).findViewById(R.id.rv_list);
        waitFor(() -> created.getAdapter() != null && courseNames(created).size() == 2);
        assertEquals(java.util.Arrays.asList("Python Programming", "Web Design"), courseNames(created));
    }

    @Test
    public void studentRetriesAPageOfHisCoursesThatFailedToLoad() {
        standin.server.Store store = signIn("stu1", "Student Li", 1);
        // Adds eleven enrolments, mooc2 to mooc12, so the list runs past one page; the helper then
        // expects twelve rows.
        for (int i = 2; i <= 12; i++) {
            com.google.gson.JsonObject member = new com.google.gson.JsonObject();
            member.addProperty("courseOpenId", "mooc" + i);
            member.addProperty("userId", "stu1");
            store.insert("moocStudents", member);
        }
        String path = "mobile/courseinfo/getMyCourseList";
        // Fails page two with an HTTP 500 whose body carries code -1.
        standin.server.Endpoint real = failPageTwoOnce(path, standin.server.Reply.json(500, "{\"code\":-1,\"msg\":\"busy\"}"));
        // The route table outlives the test, so the finally block puts the real endpoint back even
        // if a wait fails.
        try {
            MoocActivity activity = Robolectric.buildActivity(MoocActivity.class).setup().get();
            retryFailedSecondPage(page(activity.findViewById(R.id.view_pager), 0).findViewById(R.id.rv_list));
        } finally {
            com.seltavex.ykt.StandIn.server().routes().on(path, real);
        }
    }

    @Test
    public void teacherRetriesAPageOfCreatedCoursesTheServerRefused() {
        standin.server.Store store = signIn("tea1", "Teacher Wang", 0);
        // Ten more courses, mooc3 to mooc12, get tea1 as teacher; with the two the previous test
        // lists, the created list reaches twelve.
        for (int i = 3; i <= 12; i++) {
            store.first("moocCourses", "courseOpenId", "mooc" + i).addProperty("teacherId", "tea1");
        }
        String path = "mobile/courseinfo/getMySetCourseList";
        // Unlike the 500 above, this reply is a plain body carrying code 0, which the test treats
        // as a refusal by the server.
        standin.server.Endpoint real = failPageTwoOnce(path, "{\"code\":0,\"msg\":\"busy\"}");
        try {
            MoocActivity activity = Robolectric.buildActivity(MoocActivity.class).setup().get();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            pager.setCurrentItem(1);
            retryFailedSecondPage(page(pager, 1).findViewById(R.id.rv_list));
        } finally {
            com.seltavex.ykt.StandIn.server().routes().on(path, real);
        }
    }

    @Test
    public void recentStudyBannerFollowsTheLastCellOpened() {
        standin.server.Store store = signIn("stu1", "Student Li", 1);
        MoocActivity first = Robolectric.buildActivity(MoocActivity.class).setup().get();
        cn.bingoogolapple.bgabanner.BGABanner banner = first.findViewById(R.id.banner_guide_content);
        // The store was just reset, so the banner has one page before anything is studied.
        waitFor(() -> banner.getItemCount() == 1);
        // nothing studied yet: one placeholder page without the continue button
        assertNotEquals(android.view.View.VISIBLE, banner.getItemView(0).findViewById(R.id.tv_confirm).getVisibility());

        CourseDetailTest.openCell(CourseDetailTest.openCourse("mooc1", true, false), "Your first program");
        // Opening the cell writes a study record on the server; the test waits for it before
        // checking which cell it names.
        waitFor(() -> store.first("moocStudy", "userId", "stu1") != null);
        assertEquals("mc2", standin.server.Store.str(store.first("moocStudy", "userId", "stu1"), "cellId"));

        // A second activity is built because the banner reads the recent study when it is created,
        // so only a new instance shows the new record.
        MoocActivity again = Robolectric.buildActivity(MoocActivity.class).setup().get();
        cn.bingoogolapple.bgabanner.BGABanner banner2 = again.findViewById(R.id.banner_guide_content);
        waitFor(() -> banner2.getItemCount() == 1
                && banner2.getItemView(0).findViewById(R.id.tv_confirm).getVisibility() == android.view.View.VISIBLE);
    }
}
