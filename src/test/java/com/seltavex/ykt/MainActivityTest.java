/*
 * Drives the main screen through a real login against the server. logIn fills the login form,
 * waits for that screen to start MainActivity and builds MainActivity from the recorded intent.
 * Each test then inspects the pager, the bottom bar's tab views, the Mine tab's badge, or the
 * activities that pushes and Back start. Helpers find library views by walking the view tree and
 * matching class-name suffixes. Every tap and event post is followed by idling the main looper, so
 * its effects show before the asserts. The server's store is reset before and after each test.
 */
package com.seltavex.ykt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.usercenter.app.login.LoginActivity;
import com.seltavex.compentservice.ServiceFactory;
import com.seltavex.compentservice.bean.PushEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.base.ContainerActivity;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.ykt.notice.SimpleDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import standin.server.StandInServer;

/**
 * The main screen after a real login: its four tabs from the parts' services, the badge, the
 * class-activity notice and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Pages are compared by class name. Only page 0 differs between teacher and student;
     * OTHER_TABS holds pages 1 to 3 in pager order.
     */
    private static final String TEA_ZJY = "com.rallevel.app_zjy.app.main.teacher.TeacherContainerFragment";
    private static final String STU_ZJY = "com.rallevel.app_zjy.app.main.student.ZjyStuFragment";
    private static final String[] OTHER_TABS = {"com.rallevel.app_mooc.app.main.MoocFragment",
            "com.rallevel.app_icve.app.main.IcveFragment", "com.rallevel.usercenter.app.mian.MineFragment"};

    private StandInServer server;
    private Application app;

    /**
     * assumeTrue marks every test as skipped, not failed, when the zjy or mooc service is absent.
     */
    @Before
    public void setUp() {
        // The main screen needs all four parts' services (zjy and mooc join the build last).
        assumeTrue(ServiceFactory.getInstance().getZjyService() != null
                && ServiceFactory.getInstance().getMoocService() != null);
        server = StandIn.server();
        server.store().reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // server is still null when the assumption in setUp stopped it before assignment, and
        // JUnit runs @After in that case too.
        if (server != null) {
            server.store().reset();
        }
    }

    /** Logs in through the login screen and opens the main screen it goes on to. */
    private MainActivity logIn(String account) {
        // Clears the saved user and role, so a session from an earlier test or an earlier logIn in
        // the same test does not carry over.
        GlobalVariables.setLocalUserInfo(null);
        GlobalVariables.setRoleCheck(-1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the paused main looper's clock by three seconds, so work the login screen posts
        // with a delay up to then runs before the form is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        ((TextView) login.findViewById(com.rallevel.usercenter.R.id.et_account)).setText(account);
        ((TextView) login.findViewById(com.rallevel.usercenter.R.id.et_pwd)).setText("123456");
        click(login.findViewById(com.rallevel.usercenter.R.id.btn_login));
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes each intent from the queue, so it can be read only once.
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric only records the start, so the main screen is built here from the intent the
        // login screen sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void click(View view) {
        // Resets the application's one-tap-a-second guard; without it, a second click within a
        // second of the last one in the same test would be ignored.
        TestYktApplication.forgetLastClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.main_viewpager);
    }

    private static com.ashokvarma.bottomnavigation.BottomNavigationBar bar(MainActivity main) {
        return main.findViewById(R.id.main_nav_view);
    }

    /** The fragment on the pager's page at this position. */
    private static Fragment page(MainActivity main, int position) {
        ViewPager pager = pager(main);
        // The cast assumes the pager's adapter serves fragments.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The bar's tabs in order (the library's tab views). */
    private static List<View> tabs(MainActivity main) {
        List<View> tabs = new ArrayList<>();
        collect(bar(main), "BottomNavigationTab", tabs);
        return tabs;
    }

    private static void collect(View view, String suffix, List<View> out) {
        // Matches on the view's own class name or its direct superclass name, so a subclass one
        // level below a library class also counts; deeper subclasses do not.
        if (view.getClass().getSuperclass().getName().endsWith(suffix) || view.getClass().getName().endsWith(suffix)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), suffix, out);
            }
        }
    }

    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, "TextView", views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            // Skips hidden and empty texts, so the list holds only what the view shows.
            if (v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The Mine tab's badge: its text when shown, null when hidden. */
    private static String badge(MainActivity main) {
        List<View> badges = new ArrayList<>();
        // Index 3 is the Mine tab; get(0) throws if that tab holds no badge view.
        collect(tabs(main).get(3), "BadgeTextView", badges);
        View badge = badges.get(0);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : null;
    }

    @Test
    public void teacherSeesFourTabsThatFollowTapsAndSwipes() {
        MainActivity main = logIn("teacher");
        assertEquals(0, GlobalVariables.getRole());
        assertEquals(4, pager(main).getAdapter().getCount());
        assertEquals(TEA_ZJY, page(main, 0).getClass().getName());
        for (int i = 0; i < OTHER_TABS.length; i++) {
            assertEquals(OTHER_TABS[i], page(main, i + 1).getClass().getName());
        }
        List<View> tabs = tabs(main);
        assertEquals(4, tabs.size());
        assertTrue(texts(tabs.get(0)).contains(main.getString(R.string.app_tab_zjy)));
        assertTrue(texts(tabs.get(3)).contains(main.getString(R.string.app_tab_mine)));

        // tapping a tab shows its page
        for (int i : new int[]{2, 1, 3, 0}) {
            click(tabs.get(i));
            assertEquals(i, pager(main).getCurrentItem());
            assertTrue(page(main, i).isVisible());
            // The page's view sits directly in the pager, so the fragment is the one the pager
            // shows.
            assertEquals(pager(main), page(main, i).getView().getParent());
        }
        // swiping to the next page moves the tab
        swipeLeft(pager(main));
        // From page 0, the first swipe lands on page 1 and the bar follows; the second swipe moves
        // on to 2.
        assertEquals(1, pager(main).getCurrentItem());
        assertEquals(1, bar(main).getCurrentSelectedPosition());
        swipeLeft(pager(main));
        assertEquals(2, bar(main).getCurrentSelectedPosition());

        // the message count reaches the Mine tab's badge (the teacher has one unread message)
        StandIn.waitFor(() -> "1".equals(badge(main)));
        post("ykt_refresh_news_count", 5);
        assertEquals("5", badge(main));
        post("ykt_refresh_news_count", 120);
        // A count of 120 shows as "99+", so counts above 99 are capped in the text; a count of 0
        // hides the badge.
        assertEquals("99+", badge(main));
        post("ykt_refresh_news_count", 0);
        assertNull(badge(main));
    }

    /** A finger moving right to left across most of the pager. */
    private static void swipeLeft(ViewPager pager) {
        // beginFakeDrag returns false when the pager cannot start a fake drag, which fails the
        // swipe at once.
        assertTrue(pager.beginFakeDrag());
        for (int i = 0; i < 10; i++) {
            // Ten steps of 7% of the width make 70% in all: on a 480-pixel pager each step is
            // -33.6 px, 336 px in total.
            pager.fakeDragBy(-pager.getWidth() * 0.07f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        pager.endFakeDrag();
        // After endFakeDrag, one second of looper time lets the pager finish settling on its page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void studentGetsTheStudentZjyTabFirst() {
        MainActivity main = logIn("student");
        assertEquals(1, GlobalVariables.getRole());
        assertEquals(STU_ZJY, page(main, 0).getClass().getName());
        assertEquals(OTHER_TABS[0], page(main, 1).getClass().getName());
        assertEquals(0, bar(main).getCurrentSelectedPosition());

        // the Mine tab's unread count (the seed's two messages) shows on its badge
        StandIn.waitFor(() -> "2".equals(badge(main)));
        click(tabs(main).get(3));
        // The Mine page's message row starts a ContainerActivity, which is built below from the
        // recorded intent.
        click(page(main, 3).getView().findViewById(com.rallevel.usercenter.R.id.rl_message));
        ActivityController<ContainerActivity> list = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        click(list.get().findViewById(com.rallevel.usercenter.R.id.toolbar_right)); // 标记已读
        // Marking messages read reaches the server; the wait ends when the store holds no unread
        // news for stu1.
        StandIn.waitFor(() -> server.store().find("news", "userId", "stu1", "IsRead", "0").isEmpty());
        list.get().onBackPressed();
        list.pause().stop().destroy();
        // The badge clears only after the list has closed and been destroyed, so this checks the
        // count refreshes without a new post.
        StandIn.waitFor(() -> badge(main) == null);
    }

    /**
     * The MessageEvent goes to the default EventBus. The looper is idled so handlers that post to
     * the main thread have run before the next assert.
     */
    private static void post(String key, Object obj) {
        MessageEvent event = new MessageEvent();
        event.setKey(key);
        event.setObj(obj);
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The data JSON is built by string concatenation, so content must not contain a quote or a
     * backslash.
     */
    private static PushEntity push(String creatorId, String openClassId, String content) {
        PushEntity push = new PushEntity();
        push.setTitle("课堂活动");
        push.setCourseOpenId("course1");
        push.setOpenClassId(openClassId);
        push.setActivityId("act1");
        push.setDataJson("{\"type\":1,\"typeId\":\"sign1\",\"creatorId\":\"" + creatorId
                + "\",\"content\":\"" + content + "\",\"gesture\":\"\",\"classState\":1}");
        return push;
    }

    @Test
    public void classActivityOfAnotherUserInTheStudentsClassOpensTheNotice() {
        MainActivity main = logIn("student");
        // The creator tea1 is not the logged-in stu1, and class1 is the student's class. The <b>
        // tags are gone from the text the dialog shows.
        post("key_push_Success", push("tea1", "class1", "<b>Teacher Wang</b> started a sign-in"));
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SimpleDialogActivity.class.getName(), next[0].getComponent().getClassName());
        SimpleDialogActivity dialog = Robolectric.buildActivity(SimpleDialogActivity.class, next[0]).setup().get();
        assertEquals("Teacher Wang started a sign-in",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Cancel finishes only the dialog; the main screen stays open.
        click(dialog.findViewById(R.id.cancel));
        assertTrue(dialog.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void noticeConfirmOpensTheStudentsClassActivity() throws Exception {
        String faceTeach = "com.rallevel.faceteach.StuFaceTeachActivity";
        try {
            Class.forName(faceTeach);
        } catch (ClassNotFoundException notInTheBuild) {
            // Skips rather than fails when the class-activity screen's class is not on the
            // classpath.
            assumeTrue("faceteach is not in the build", false);
        }
        logIn("student");
        post("key_push_Success", push("tea1", "class1", "sign in now"));
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        SimpleDialogActivity dialog = Robolectric.buildActivity(SimpleDialogActivity.class, next[0]).setup().get();
        click(dialog.findViewById(R.id.confirm));
        // The dialog's own intent was consumed at the wait above, so the next recorded start is
        // the one Confirm made.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(faceTeach, open.getComponent().getClassName());
        // Data type 1 matches "type":1 in the push. Id comes from typeId, while activityId and
        // openClassId come from the push's own fields.
        assertEquals(1, open.getIntExtra("ykt_data_type", 0));
        com.google.gson.JsonObject entry = new com.google.gson.JsonParser()
                .parse(open.getStringExtra("ykt_bundle_data")).getAsJsonObject();
        assertEquals("sign1", entry.get("Id").getAsString());
        assertEquals("act1", entry.get("activityId").getAsString());
        assertEquals("class1", entry.get("openClassId").getAsString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void ownActivityOrAnotherClassOpensNoNotice() {
        logIn("student");
        // Two cases: the creator is the student, and a class that is not the student's.
        post("key_push_Success", push("stu1", "class1", "own sign-in"));
        post("key_push_Success", push("tea1", "class-not-mine", "other class"));
        // Absence cannot be waited for with waitFor, so this advances the looper clock, sleeps for
        // background threads, then idles once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity started at all, the notice included.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backMovesToTheBackgroundAndWithTheRestartFlagExits() {
        MainActivity main = logIn("teacher");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true and moves the task back instead of finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());

        // A second login builds another MainActivity. With the restart flag set, Back finishes it,
        // and the earlier instance reports finishing too.
        MainActivity again = logIn("teacher");
        GlobalVariables.setNeedRestartApp(true);
        try {
            assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        } finally {
            // The flag is reset in finally, so later tests do not exit on Back.
            GlobalVariables.setNeedRestartApp(false);
        }
        assertFalse(shadowOf(again).isTaskMovedToBack());
        assertTrue(again.isFinishing());
        assertTrue(main.isFinishing());
    }
}
