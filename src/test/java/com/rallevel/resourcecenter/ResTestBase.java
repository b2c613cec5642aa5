package com.rallevel.resourcecenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallevel.resourcecenter.widget.X5WebViewEx;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the resource viewer tests share: a fresh stand-in store, a signed-in user, the next screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class ResTestBase {
    protected Store store;
    protected String token;
    /** The controller of the screen last opened by next(), to stop it as leaving it would. */
    protected ActivityController<? extends Activity> shown;
    /** The clock of the Rx timers (Schedulers.computation) of the screens opened after useRxClock. */
    protected final TestScheduler rxClock = new TestScheduler();

    @Before
    public void startServer() {
        store = StandIn.server().store();
        store.reset();
    }

    @After
    public void realRxClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    protected void useRxClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxClock);
    }

    /** Lets the seconds pass on the Rx timers (0: what is due now), then a second on the main looper for what they start. */
    protected void tick(long seconds) {
        rxClock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        advance(Duration.ofSeconds(1));
    }

    /** Signs the user in as the login screen does (role 0 teacher, 1 student). */
    protected void login(String userId, int role) {
        UserEntity user = new Gson().fromJson(store.first("users", "userId", userId), UserEntity.class);
        token = StandIn.server().routes().auth().issueToken(userId);
        user.setToken(token);
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(role);
    }

    /** A zjy cell as the course directory hands it to the viewers. */
    protected JsonObject cell(String cellId, String category, String statusKey) {
        JsonObject res = new JsonObject();
        res.addProperty("cellId", cellId);
        res.addProperty("title", "Cell " + cellId);
        res.addProperty("category", category);
        res.addProperty("type", 1);
        res.addProperty("cellLogId", "log-" + cellId);
        res.addProperty("token", token);
        JsonObject urls = new JsonObject();
        urls.addProperty("status", "https://zjy.example/convert/" + statusKey + "/status");
        urls.addProperty("preview", "https://zjy.example/res/" + statusKey);
        res.add("urls", urls);
        return res;
    }

    /** Opens a route activity with the resource as its JSON extra, as the directory screens do. */
    protected <T extends Activity> ActivityController<T> open(Class<T> type, JsonObject res) {
        Intent intent = new Intent();
        intent.putExtra(BeanResource.TAG, res.toString());
        intent.putExtra("ykt_open_class_id", "class1");
        intent.putExtra("ykt_course_open_id", "course1");
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected Activity next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity started");
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup();
            return shown.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void advance(Duration d) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** The controls a finger uses on a viewer each show, with a size, a plain picture of a colour of their own. */
    protected static void assertControlsTellApart(Activity viewer, int... ids) {
        Set<Integer> colours = new HashSet<>();
        for (int id : ids) {
            View control = viewer.findViewById(id);
            String name = viewer.getResources().getResourceEntryName(id);
            assertTrue(name, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
            Drawable shown = control instanceof ImageView ? ((ImageView) control).getDrawable() : control.getBackground();
            assertTrue(name, colours.add(((GradientDrawable) shown).getColor().getDefaultColor()));
        }
    }

    /** The view showing the word (its text or its picture's description) with its middle inside the window, or null. */
    protected static View showing(Activity a, String word) {
        View root = a.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            if (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x > 0 && y > 0 && x < root.getWidth() && y < root.getHeight()) {
                return v;
            }
        }
        return null;
    }

    protected static void assertOnScreen(Activity a, String... words) {
        for (String word : words) {
            assertNotNull(word + " is not on the screen", showing(a, word));
        }
    }

    /**
     * A finger on 下一页, then on 上一页, of an H5 deck showing its slides in x5: each asks the slide page where it
     * stands, the deck's first step of a turn; the page answers the first ask between them, as its script does.
     */
    protected static void turnsPages(Activity deck, X5WebViewEx x5) {
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) x5.getView());
        String ask = "javascript:window.H5Listenner.getCurAnimateIndexJava(getCurAnimateIndex(presSettings.CurrentSlide))";
        StandIn.tapLabelled(deck.findViewById(R.id.office_next), "下一页");
        assertEquals(ask, web.getLastLoadedUrl());
        Object page = web.getJavascriptInterface("H5Listenner");
        try {
            page.getClass().getMethod("getCurAnimateIndexJava", int.class).invoke(page, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandIn.waitFor(() -> !ask.equals(web.getLastLoadedUrl()));
        StandIn.tapLabelled(deck.findViewById(R.id.office_up), "上一页");
        assertEquals(ask, web.getLastLoadedUrl());
    }

    /**
     * A finger's tap on the middle of the slide's page: the web view inside the frame, which it
     * fills on a device; Robolectric gives that view no size, so the touch goes to it straight.
     */
    protected static void tapPage(Activity slides) {
        View frame = slides.findViewById(R.id.web_view);
        assertTrue(frame.isShown() && frame.getWidth() > 0 && frame.getHeight() > 0);
        View page = ((com.tencent.smtt.sdk.WebView) frame).getView();
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, frame.getWidth() / 2f, frame.getHeight() / 2f, 0));
        }
    }

    /** A finger tap on the view showing the word on the screen. */
    protected static void tap(Activity a, String word) {
        assertOnScreen(a, word);
        com.seltavex.ykt.TestYktApplication.forgetLastClick(); // a person's tap comes past the one-tap-a-second guard
        StandIn.tapMiddle(showing(a, word));
    }
}
