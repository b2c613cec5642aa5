/*
 * Walks a signed-in student through one course's detail screen, using IcveTestSupport helpers.
 * Those helpers sign in against a Store, open the icve tab, find rows by their text, wait on
 * conditions and return the next started activity. openJavaCourse, directory and join are static
 * so the exam tests can reuse them, and callers use them in that order: open the course, join,
 * then read or tap the directory. The tests cover the two tabs and the toast that blocks a
 * resource before joining. They also cover unit, chapter and cell expansion, the intents started
 * for video and office cells, and a discussion topic's replies, praise and deletion.
 */
package com.rallevel.app_icve;

import static com.rallevel.app_icve.IcveTestSupport.afterASecond;
import static com.rallevel.app_icve.IcveTestSupport.openTab;
import static com.rallevel.app_icve.IcveTestSupport.rowWith;
import static com.rallevel.app_icve.IcveTestSupport.signIn;
import static com.rallevel.app_icve.IcveTestSupport.startNext;
import static com.rallevel.app_icve.IcveTestSupport.texts;
import static com.rallevel.app_icve.IcveTestSupport.viewWith;
import static com.rallevel.app_icve.IcveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.app_icve.app.main.IcveFragment;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.server.Store;

/** A course opened from the icve tab: introduction, directory (joining, opening a resource), discussion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IcveCourseDetailTest {

    /** Opens Java程序设计 from the tab's home list and waits for its directory. */
    static FragmentActivity openJavaCourse() {
        IcveFragment tab = openTab();
        // The home list row is found by its text and tapped, and startNext returns the activity
        // that tap launched.
        rowWith(tab.getView().findViewById(R.id.rv_list), "Java程序设计").performClick();
        FragmentActivity detail = startNext();
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // The wait requires both pager pages to exist and the directory's first row text to be
        // present, so the course data has arrived before the directory tab is selected.
        waitFor(() -> pager.getChildCount() == 2 && texts(pager).contains("视频    导学视频"));
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The pager slides to the directory; Robolectric draws no frames, so its last one is drawn here.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        return detail;
    }

    /**
     * The directory is located by searching each pager child for an rv_list instead of relying on
     * a child index. The first match is returned, and an AssertionError is thrown if no page has
     * one.
     */
    static RecyclerView directory(FragmentActivity detail) {
        ViewPager pager = detail.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.rv_list);
            if (list != null) {
                return (RecyclerView) list;
            }
        }
        throw new AssertionError("no directory list");
    }

    /** Joins the course and waits until the directory has reloaded for a member. */
    static void join(FragmentActivity detail) {
        detail.findViewById(R.id.ll_attend_study).performClick();
        // Joining is observed through the button label changing to 已参加学习.
        waitFor(() -> "已参加学习".equals(((TextView) detail.findViewById(R.id.tv_attend_study)).getText().toString()));
        // The directory list sits directly inside a SwipeRefreshLayout. Waiting for that layout to
        // stop refreshing ensures the member's reload has finished before the caller taps rows.
        android.support.v4.widget.SwipeRefreshLayout refresh =
                (android.support.v4.widget.SwipeRefreshLayout) directory(detail).getParent();
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void introductionDirectoryJoinAndResource() {
        // signIn returns the Store whose records later assertions query.
        Store store = signIn("stu1", "Student Li");
        FragmentActivity detail = openJavaCourse();
        assertEquals("Java程序设计", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals("课程简介", tabs.getTabAt(0).getText().toString());
        assertEquals("课程目录", tabs.getTabAt(1).getText().toString());
        waitFor(() -> texts(detail.findViewById(R.id.view_pager)).contains("面向对象程序设计入门：类、对象、继承与接口。"));

        RecyclerView dir = directory(detail);
        rowWith(dir, "视频    导学视频").findViewById(R.id.fl_module).performClick();
        // Before joining, tapping a resource only shows this toast and opens nothing.
        assertEquals("您尚未参与该课程的学习！", ShadowToast.getTextOfLatestToast());

        View join = detail.findViewById(R.id.ll_attend_study);
        waitFor(() -> join.getVisibility() == View.VISIBLE); // once the course's own load has told
        join(detail);
        // The join is also checked on the Store side, as an icveStudy record for this user and
        // course ic1.
        assertNotNull(store.first("icveStudy", "userId", "stu1", "courseId", "ic1"));

        // The unit opens into its chapter, the chapter into its cells.
        waitFor(() -> texts(directory(detail)).contains("第一单元 Java概述"));
        // A second tap before the chapters arrive fetches them once.
        View unit = rowWith(directory(detail), "第一单元 Java概述").findViewById(R.id.fl_module);
        // Two taps in a row, before the chapters arrive, must still produce a single copy of them.
        unit.performClick();
        unit.performClick();
        waitFor(() -> texts(directory(detail)).contains("1.1 Java简介"));
        // frequency counts the copies of the chapter title, and exactly 1 proves the double tap
        // fetched once. The message argument prints the whole directory if the assertion fails.
        assertEquals(texts(directory(detail)).toString(), 1,
                java.util.Collections.frequency(texts(directory(detail)), "1.1 Java简介"));
        rowWith(directory(detail), "1.1 Java简介").findViewById(R.id.fl_topic).performClick();
        waitFor(() -> texts(directory(detail)).contains("Java简介视频"));
        List<String> cells = texts(directory(detail));
        assertTrue(cells.toString(), cells.contains("开发环境") && cells.contains("知识点") && cells.contains("讨论"));

    }

    /** A video cell opens resourcecenter's viewer (its route) with the resource the server describes. */
    @Test
    public void directoryOpensAVideoInTheResourceViewer() {
        // assumeTrue skips the test, rather than failing it, when the resource_center route group
        // is absent.
        org.junit.Assume.assumeTrue("the viewer comes with resourcecenter", routeOnClasspath());
        signIn("stu1", "Student Li");
        Intent viewer = openVideoCell();
        // The viewer intent carries the resource and its base as string extras, which are checked
        // by substring; the course id is checked exactly.
        assertTrue(viewer.getComponent().getClassName().endsWith("IcveResourceActivity"));
        assertTrue(viewer.getStringExtra("IcveRecourseBase").contains("im2.mp4"));
        assertTrue(viewer.getStringExtra("BeanResource").contains("导学视频"));
        assertEquals("ic1", viewer.getStringExtra("ykt_course_open_id"));
    }

    /**
     * For the signed-in user (the store as they left it): joins Java程序设计, clicks its video cell
     * 导学视频 in the directory and returns the viewer route's intent the app started.
     */
    public static Intent openVideoCell() {
        FragmentActivity detail = openJavaCourse();
        join(detail);
        rowWith(directory(detail), "视频    导学视频").findViewById(R.id.fl_module).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can take it.
        waitFor(() -> Shadows.shadowOf(IcveTestSupport.app()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(IcveTestSupport.app()).getNextStartedActivity();
    }

    /** As openVideoCell, for an office cell (安装JDK, JDK安装课件) under the first unit's knowledge point 开发环境, tapped by a finger. */
    public static Intent openOfficeCell(String title) {
        FragmentActivity detail = openJavaCourse();
        join(detail);
        RecyclerView list = directory(detail);
        // Each level is expanded only after the previous level's rows appear: unit, then chapter,
        // then knowledge point, then the cell whose title the caller passes.
        rowWith(list, "第一单元 Java概述").findViewById(R.id.fl_module).performClick();
        waitFor(() -> texts(list).contains("1.1 Java简介"));
        rowWith(list, "1.1 Java简介").findViewById(R.id.fl_topic).performClick();
        waitFor(() -> texts(list).contains("开发环境"));
        rowWith(list, "开发环境").findViewById(R.id.fl_cell).performClick();
        waitFor(() -> texts(list).contains(title));
        // This cell is opened by a tap in the middle of its view rather than by performClick.
        StandIn.tapMiddle(rowWith(list, title).findViewById(R.id.fl_child_cell));
        waitFor(() -> Shadows.shadowOf(IcveTestSupport.app()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(IcveTestSupport.app()).getNextStartedActivity();
    }

    /**
     * Looks up the ARouter route group class for resource_center by name; a ClassNotFoundException
     * means the group is not on the test classpath.
     */
    private static boolean routeOnClasspath() {
        try {
            Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$resource_center");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void discussionTopicWithRepliesAndPraise() {
        Store store = signIn("stu1", "Student Li");
        FragmentActivity detail = openJavaCourse();
        join(detail);
        rowWith(directory(detail), "discuss    课程讨论").findViewById(R.id.fl_module).performClick();

        // The discussion module row opens the topic screen directly, so startNext returns it.
        FragmentActivity topic = startNext();
        RecyclerView replies = topic.findViewById(R.id.rv_list);
        waitFor(() -> texts(replies).contains("欢迎大家讨论。"));
        assertEquals("你为什么学习Java？", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        // The topic starts with a single reply from another user.
        assertEquals("回复 1", ((TextView) topic.findViewById(R.id.tv_count)).getText().toString());

        // An empty reply is refused before anything is sent.
        topic.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // Someone else's reply cannot be deleted.
        assertTrue(!texts(rowWith(replies, "欢迎大家讨论。")).contains("删除"));

        ((EditText) topic.findViewById(R.id.et_content)).setText("为了写安卓应用");
        topic.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> texts(replies).contains("为了写安卓应用"));
        // Once the new reply is listed, the count goes from 回复 1 to 回复 2.
        assertEquals("回复 2", ((TextView) topic.findViewById(R.id.tv_count)).getText().toString());

        topic.findViewById(R.id.tv_praise).performClick();
        waitFor(() -> "已赞 1".equals(((TextView) topic.findViewById(R.id.tv_praise)).getText().toString()));
        afterASecond();
        rowWith(replies, "欢迎大家讨论。").findViewById(R.id.tv_praise).performClick();
        waitFor(() -> texts(rowWith(replies, "欢迎大家讨论。")).contains("已赞 1"));
        // There are two praise records for this user: one on the topic and one on the other user's
        // reply.
        assertEquals(2, store.find("icvePraises", "userId", "stu1").size());

        // Only the student's own reply can be deleted.
        viewWith(rowWith(replies, "为了写安卓应用"), "删除").performClick();
        waitFor(() -> !texts(replies).contains("为了写安卓应用"));
        // Deleting the reply brings the count back to 回复 1.
        assertEquals("回复 1", ((TextView) topic.findViewById(R.id.tv_count)).getText().toString());
    }
}
