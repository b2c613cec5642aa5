/*
 * Covers the course detail screen for a visitor, a student and a teacher. Its helpers open
 * CourseDetailActivity the way the course lists do, fetch the view of a ViewPager page, and walk
 * the directory tree from module to topic to cell. The tests change Store records before opening
 * screens, so the app reads the changed data. They then act on views and check both screen and
 * Store. Joining relaunches the detail screen, a passed course offers sharing, a cell records
 * study and starts the video player, and a teacher posts and opens an announcement.
 */
package com.rallevel.app_mooc;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevel.app_mooc.app.course.CourseDetailActivity;
import com.rallevel.app_mooc.app.main.mycourse.BeanCourse;
import com.seltavex.compentservice.utils.HtmlTagUtil;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

import static com.rallevel.app_mooc.MoocTestSupport.*;
import static org.junit.Assert.*;

/** Course detail: introduction and outline, joining, the directory opening a cell, announcements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CourseDetailTest {

    @After
    public void settleClicks() {
        settle();
    }

    /** Opens the course page the way the course lists do (BeanCourse extra and the two flags). */
    public static CourseDetailActivity openCourse(String courseOpenId, boolean mine, boolean created) {
        // Only the open id and the name are set on the BeanCourse. The two flags decide what the
        // screen offers: the visitor test sees 课程介绍 as its first tab, while a joined course shows
        // 课件 first.
        BeanCourse course = new BeanCourse();
        course.setCourseOpenId(courseOpenId);
        course.setCourseName("course " + courseOpenId);
        Intent intent = new Intent(app(), CourseDetailActivity.class)
                .putExtra(BeanCourse.TAG, course)
                .putExtra(CourseDetailActivity.IS_MY_COURSE, mine)
                .putExtra(CourseDetailActivity.IS_MY_CREATE_COURSE, created);
        return Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    }

    static View page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The page is selected before its view is read.
        pager.setCurrentItem(position);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Directory tab: module, topic, then the cell with that name. */
    public static void openCell(CourseDetailActivity detail, String cellName) {
        RecyclerView list = page(detail, 0).findViewById(R.id.rv_list);
        // Any text at all means the directory's first rows have arrived, so expanding can start.
        waitFor(() -> !texts(list).isEmpty());
        // Each level expands only through its own frame (fl_module, then fl_topic, then fl_cell).
        // The next level's rows appear later, hence a wait between the clicks.
        click(rowWith(list, "Chapter 1 Getting started").findViewById(R.id.fl_module));
        waitFor(() -> texts(list).contains("1.1 Installing Python"));
        click(rowWith(list, "1.1 Installing Python").findViewById(R.id.fl_topic));
        waitFor(() -> texts(list).contains(cellName));
        click(rowWith(list, cellName).findViewById(R.id.fl_cell));
    }

    @Test
    public void studentReadsIntroductionAndOutlineThenJoins() {
        Store store = signIn("stu1", "Student Li", 1);
        // Setting certificateRequire before the screen opens gives the introduction page a known
        // value to show.
        store.update("moocCourses", "courseOpenId", "mooc2", new com.google.gson.JsonParser()
                .parse("{\"certificateRequire\":\"Pass all quizzes\"}").getAsJsonObject());
        CourseDetailActivity detail = openCourse("mooc2", false, false);
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals("课程介绍", tabs.getTabAt(0).getText().toString());
        TextView confirm = detail.findViewById(R.id.tv_confirm);
        // For a course the user has not joined, the confirm button reads 加入学习.
        waitFor(() -> "加入学习".contentEquals(confirm.getText()));

        View intro = page(detail, 0);
        waitFor(() -> "Pass all quizzes".contentEquals(((TextView) intro.findViewById(R.id.tv_certificate)).getText()));

        RecyclerView outline = page(detail, 1).findViewById(R.id.rv_list);
        waitFor(() -> outline.getAdapter() != null && outline.getAdapter().getItemCount() >= 0);

        // Joining writes a moocStudents row, finishes this screen and starts a fresh
        // CourseDetailActivity. Its first tab then reads 课件.
        click(confirm);
        waitFor(() -> store.first("moocStudents", "courseOpenId", "mooc2", "userId", "stu1") != null);
        waitFor(detail::isFinishing);
        Activity joined = startNext();
        assertTrue(joined instanceof CourseDetailActivity);
        assertEquals("课件", ((TabLayout) joined.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
    }

    @Test
    public void directoryOpensACellAndOutlineListsTheTree() {
        Store store = signIn("stu1", "Student Li", 1);
        CourseDetailActivity outlinePage = openCourse("mooc1", false, false);
        RecyclerView outline = page(outlinePage, 1).findViewById(R.id.rv_list);
        waitFor(() -> texts(outline).contains("Installing on Windows"));
        assertTrue(texts(outline).contains("Chapter 2 Control flow"));

        // Marking mooc1 as allIsFinished puts it in the finished list picked on the course status
        // spinner below.
        store.update("moocCourses", "courseOpenId", "mooc1", new com.google.gson.JsonParser()
                .parse("{\"allIsFinished\":\"1\"}").getAsJsonObject());
        // a passed course, opened from 我的学习's 已结束 list, shows 分享, which hands the course's link to the share chooser
        View mine = page(Robolectric.buildActivity(MoocActivity.class).setup().get(), 0);
        ((android.widget.Spinner) mine.findViewById(R.id.sp_course_status)).setSelection(1);
        RecyclerView courses = mine.findViewById(R.id.rv_list);
        SwipeRefreshLayout refresh = mine.findViewById(R.id.refresh);
        // the pick may load the list twice, and a tap while it refreshes is dropped: wait as a user would
        waitFor(() -> texts(courses).contains("Python Programming") && !refresh.isRefreshing());
        click(rowWith(courses, "Python Programming"));
        CourseDetailActivity detail = (CourseDetailActivity) startNext();
        View share = detail.findViewById(R.id.im_shared);
        waitFor(share::isShown);
        Intent chooser = StandIn.tapOpens(share, "分享");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("课程分享", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text ends with the course link, which carries the open id as cid.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://courses.example/course.html?cid=mooc1"));
        openCell(detail, "Installing on Windows");
        // Opening the cell records a moocStudy row for this user and mc1, the cell named
        // Installing on Windows.
        waitFor(() -> store.first("moocStudy", "userId", "stu1", "cellId", "mc1") != null);
        // the seeded video opens in the player, which reads its qualities from the status link
        waitFor(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        // The cell starts one activity, and that activity starts the player, so startNext is
        // called twice in turn.
        startNext(); // the resource route, which hands the video on
        Activity video = startNext();
        assertTrue(video instanceof com.rallevel.resourcecenter.app.zjy.video.VideoActivity);
        TextView quality = video.findViewById(com.rallevel.resourcecenter.R.id.switchSize);
        // The quality label leaves its default 清晰度 once the player has read the available
        // qualities.
        waitFor(() -> !"清晰度".contentEquals(quality.getText()));
    }

    @Test
    public void teacherAddsAnAnnouncementAndOpensIt() {
        Store store = signIn("tea1", "Teacher Wang", 0);
        // Each i gives an earlier dateCreated, so Old notice 10 is the oldest. The test expects it
        // only after loading more.
        for (int i = 1; i <= 10; i++) { // with the seeded one, a full first page of ten and one more
            store.insert("moocNews", new com.google.gson.JsonParser().parse("{\"courseOpenId\":\"mooc1\",\"title\":\"Old notice "
                    + i + "\",\"content\":\"-\",\"importantLevel\":0,\"dateCreated\":\"2024-08-" + (20 - i) + " 08:00:00\"}").getAsJsonObject());
        }
        CourseDetailActivity detail = openCourse("mooc1", true, true);
        View news = page(detail, 1);
        RecyclerView list = news.findViewById(R.id.rv_list);
        waitFor(() -> texts(list).contains("Welcome to the course"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the eleventh comes with load-more
        waitFor(() -> texts(list).contains("Old notice 10"));
        View posted = news.findViewById(R.id.ll_posted);
        // ll_posted shows because this course was opened as the teacher's own (created true).
        assertEquals(View.VISIBLE, posted.getVisibility());
        click(posted);
        Activity add = startNext();
        ((EditText) add.findViewById(R.id.et_title)).setText("Quiz on Friday");
        click(add.findViewById(R.id.tv_add_announcement));
        // The wait covers a toast that appears some time after the click. With a title but no
        // content, the add is refused.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("Chapter 1 and 2.");
        // The important option is stored as importantLevel "2" and shown on the detail as 重要级别:重要.
        click(add.findViewById(R.id.rb_important));
        click(add.findViewById(R.id.tv_add_announcement));
        waitFor(() -> store.first("moocNews", "title", "Quiz on Friday") != null);
        assertEquals("2", Store.str(store.first("moocNews", "title", "Quiz on Friday"), "importantLevel"));

        waitFor(() -> texts(list).contains("Quiz on Friday"));
        click(rowWith(list, "Quiz on Friday"));
        Activity shown = startNext();
        TextView title = shown.findViewById(R.id.tv_title);
        // The detail screen fills its title after the activity starts, so the test waits for it.
        waitFor(() -> "Quiz on Friday".contentEquals(title.getText()));
        assertEquals("重要级别:重要", ((TextView) shown.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void announcementTextWithMarkupInsideCountsAsHtml() {
        // A plain unit check of HtmlTagUtil: text with a tag pair inside counts as HTML.
        assertTrue(HtmlTagUtil.containHtmlTag("Read <b>chapter 1</b> first."));
    }
}
