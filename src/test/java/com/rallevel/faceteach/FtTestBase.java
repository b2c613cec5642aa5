package com.rallevel.faceteach;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import standin.server.Store;

/** What the faceteach tests share: a fresh stand-in store, a signed-in user, the screens the app opens. */
@Config(qualifiers = "w400dp-h2400dp")
/* Real text measuring (the barrage views size their rows from it). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public abstract class FtTestBase {
    protected Store store;

    @Before
    public void startServer() {
        store = StandIn.server().store();
        store.reset();
        toastsSeen = 0;
    }

    /** Signs the user in as the login screen does (role 0 teacher, 1 student). */
    protected void login(String userId, int role) {
        JsonObject row = store.first("users", "userId", userId);
        if (row == null) {
            // the extra students of the seed's class (ftStudents) sign in with their name only
            JsonObject stu = store.first("ftStudents", "stuId", userId);
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("displayName", stu.get("name").getAsString());
            row.addProperty("userType", 1);
            row.addProperty("schoolId", "school1");
        }
        UserEntity user = new Gson().fromJson(row, UserEntity.class);
        user.setToken(store.nextId());
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(role);
    }

    /** Posts a form to the stand-in server as the app's other parts do; the reply's JSON. */
    protected static JsonObject post(String path, String... pairs) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server().baseUrl() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A session as the class's in-class activity list (zjy) hands it to the faceteach screens. */
    protected static String session(String userId, String id) {
        JsonArray list = post("newmobileapi/faceTeach/newGetFaceActivityList", "userId", userId).getAsJsonArray("dataList");
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            if (id.equals(s.get("Id").getAsString())) {
                return s.toString();
            }
        }
        throw new AssertionError("no session " + id);
    }

    /** The intent as the started screen gets it on a device: its extras went through a parcel. */
    protected static Intent delivered(Intent sent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            sent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent got = Intent.CREATOR.createFromParcel(parcel);
            got.setExtrasClassLoader(FtTestBase.class.getClassLoader());
            return got;
        } finally {
            parcel.recycle();
        }
    }

    /** The session bean the in-class screens pass to each other. */
    protected static com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach sessionBean(String userId, String id) {
        return new Gson().fromJson(session(userId, id), com.rallevel.faceteach.bean.BeanZjyFaceTeachBase.BeanZjyFaceTeach.class);
    }

    /** Opens a fragment screen the way startContainerActivity does. */
    protected static Activity container(Class<?> fragment, android.os.Bundle args) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.seltavex.libraryframework.base.ContainerActivity.class)
                .putExtra(com.seltavex.libraryframework.base.ContainerActivity.FRAGMENT, fragment.getCanonicalName())
                .putExtra(com.seltavex.libraryframework.base.ContainerActivity.BUNDLE, args);
        intent = delivered(intent);
        Activity a = Robolectric.buildActivity(com.seltavex.libraryframework.base.ContainerActivity.class, intent).setup().get();
        StandIn.waitFor(() -> true);
        return a;
    }

    /** The student's list of the session's activities, as the student's lesson screen loads it. */
    protected static JsonObject stuActivity(String activityId, String stuId, String title) {
        JsonArray list = post("newmobileapi/faceteach/getStuFaceActivityList", "activityId", activityId, "stuId", stuId)
                .getAsJsonArray("dataList");
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(i).getAsJsonObject();
            if (title.equals(o.get("Title").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("the student does not see " + title);
    }

    /** The student's lesson screen as zjy's class screen opens it, with session face1 as the class's student list gives it. */
    protected Activity stuLesson(String stuId) {
        login(stuId, 1);
        JsonArray list = post("newmobileapi/faceteach/getStuFaceTeachList", "stuId", "stu1", "courseOpenId", "course1").getAsJsonArray("dataList");
        String face = null;
        for (int i = 0; i < list.size(); i++) {
            if ("face1".equals(list.get(i).getAsJsonObject().get("Id").getAsString())) {
                face = list.get(i).toString();
            }
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.rallevel.faceteach.app.student.MainStuFaceTeachActivity.class)
                .putExtra(com.rallevel.faceteach.bean.BeanStuFaceTeachBase.BeanStuFaceTeach.TAG, face);
        Activity a = Robolectric.buildActivity(com.rallevel.faceteach.app.student.MainStuFaceTeachActivity.class, intent).setup().get();
        StandIn.waitFor(() -> true);
        return a;
    }

    /** The lesson screen's tab (0 课前, 1 课中, 2 课后) chosen; its list. */
    protected static RecyclerView lessonTab(Activity lesson, int tab) {
        ((android.support.design.widget.TabLayout) lesson.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        StandIn.waitFor(() -> pagerPage(lesson, tab) != null);
        return pagerPage(lesson, tab).findViewById(R.id.rv_list);
    }

    /** A finger's tap on the screen's tab that reads the word. */
    protected static void tapTab(Activity a, String word) {
        touch(waitText(a.findViewById(R.id.tab_layout), word), word);
    }

    /** The view of the screen's pager page (view_pager), or null while it has none. */
    protected static View pagerPage(Activity a, int page) {
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.view_pager);
        return ((com.seltavex.libraryframework.adapter.FixPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** The screen the app's router (ARouter) started last, its intent. */
    protected static Intent routed() {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        StandIn.waitFor(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The activity the given one started last, created and shown. */
    protected static Activity next(Activity from) {
        try {
            StandIn.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError none) {
            // reported below
        }
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        intent = delivered(intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            StandIn.waitFor(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until a shown TextView under the root contains the text. */
    protected static View waitText(View root, String text) {
        View[] found = new View[1];
        StandIn.waitFor(() -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    protected static View findText(View view, String text) {
        String shown = StandIn.wordOf(view);
        if (shown != null && view.isShown() && shown.contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = findText(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The list's row that shows the text, once it shows. */
    protected static View row(ViewGroup list, String text) {
        View row = waitText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks the list row that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        click(row(list, text));
    }

    /** Clicks the view and lets the main thread run. */
    protected static void click(View view) {
        userPause();
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Taps the middle of the view as a finger does, once it is on the screen with a size and shows the word (itself or a
     * text inside it): the touch goes to what stands there (performClick reaches a 0-px or blank view too).
     */
    protected static void touch(View view, String word) {
        StandIn.waitFor(() -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return !view.isLayoutRequested();
        });
        String name = view.getId() == View.NO_ID ? word : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is not on the screen with a size: " + view.getWidth() + "x" + view.getHeight());
        }
        if (findText(view, word) == null) {
            throw new AssertionError(name + " does not show " + word);
        }
        userPause();
        StandIn.tapMiddle(view);
    }

    /** Asserts that a finger finds the view: it has a size and shows a word or a picture. */
    protected static void assertShows(View v) {
        org.junit.Assert.assertTrue("0 px", v.getWidth() > 0 && v.getHeight() > 0);
        boolean word = v instanceof TextView && ((TextView) v).getText().length() > 0;
        boolean picture = v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                || v.getBackground() != null;
        org.junit.Assert.assertTrue("shows nothing", word || picture);
    }

    /** Asserts that each option the code adds to a question's row shows (has a width) and stands under the one before. */
    protected static void assertOptionsStack(View question) {
        ViewGroup options = question.findViewById(R.id.ll_item_select_subject_option);
        StandIn.waitFor(() -> !options.isLayoutRequested());
        org.junit.Assert.assertTrue("fewer than two options", options.getChildCount() > 1);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            org.junit.Assert.assertTrue("option " + i + " is 0 px wide", option.getWidth() > 0);
            org.junit.Assert.assertTrue("option " + i + " is not under the one before",
                    i == 0 || option.getTop() >= options.getChildAt(i - 1).getBottom());
        }
    }

    /** Asserts that the loading view, which the code shows while a screen loads, says so. */
    protected static void assertLoadingSays(View loading) {
        View v = loading;
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        org.junit.Assert.assertEquals("加载中…", v instanceof TextView ? ((TextView) v).getText().toString() : null);
    }

    /** Asserts that the view sits inside the group that the code taps, colours or hides for it. */
    protected static void assertInside(View group, View v) {
        View p = v;
        while (p != null && p != group) {
            p = p.getParent() instanceof View ? (View) p.getParent() : null;
        }
        org.junit.Assert.assertSame(group, p);
    }

    /** Confirms the question dialog the app shows (the one showing now). */
    protected static void confirmDialog() {
        android.app.Dialog[] d = new android.app.Dialog[1];
        StandIn.waitFor(() -> (d[0] = showingDialog()) != null);
        ANSWERED.add(d[0]);
        click(d[0].findViewById(com.prinono.widget.R.id.widget_sweet_confirm));
    }

    private static final java.util.Set<android.app.Dialog> ANSWERED =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private static android.app.Dialog showingDialog() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog dialog = shown.get(i);
            if (dialog.isShowing() && !ANSWERED.contains(dialog) && dialog.findViewById(com.prinono.widget.R.id.widget_sweet_confirm) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The window added last (a popup's content shows in it). */
    @SuppressWarnings("unchecked")
    protected static View latestWindow() {
        StandIn.waitFor(() -> true);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<View> list = (java.util.List<View>) views.get(instance);
            return list.get(list.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Toasts of this test already matched by waitToast. */
    private static int toastsSeen;

    /** Waits for a toast with the text among those shown since the last one waited for (a list's reload may toast after it). */
    protected static void waitToast(String text) {
        StandIn.waitFor(() -> {
            java.util.List<android.widget.Toast> shown = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
            for (int i = toastsSeen; i < shown.size(); i++) {
                if (textOf(shown.get(i)).contains(text)) {
                    toastsSeen = i + 1;
                    return true;
                }
            }
            return false;
        });
    }

    private static String textOf(android.widget.Toast toast) {
        try {
            java.lang.reflect.Field f = ShadowToast.class.getDeclaredField("text");
            f.setAccessible(true);
            Object text = f.get(org.robolectric.shadow.api.Shadow.extract(toast));
            return text == null ? "" : text.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A second passes between the user's taps (the app ignores a tap that follows another within a second). */
    protected static void userPause() {
        com.seltavex.ykt.TestYktApplication.forgetLastClick();
    }
}
