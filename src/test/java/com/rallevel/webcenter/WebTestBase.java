/*
 * Shared base for the webcenter Robolectric tests, which run under TestYktApplication. Before each
 * test it takes the StandIn server's store and resets it, so rows written by one test cannot
 * affect the next. login() turns a users row into the signed-in user with a freshly issued token.
 * The other helpers find shown dialogs and text, reach the system WebView wrapped by an X5 view
 * through its reflective getView() and drive its chrome client as a page script would, and build
 * the activity that was started last after asserting its class.
 */
package com.rallevel.webcenter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.ykt.StandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** What the webcenter tests share: a fresh stand-in store, a signed-in user, dialogs and page bridges. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.seltavex.ykt.TestYktApplication.class)
public abstract class WebTestBase {
    /**
     * Assigned in startServer() before every test, so subclasses can read and query it inside
     * tests.
     */
    protected Store store;

    @Before
    public void startServer() {
        store = StandIn.server().store();
        store.reset();
    }

    /** Signs the user in as the login screen does (role 0 teacher, 1 student). */
    protected void login(String userId, int role) {
        // The user must exist as a users row in the freshly reset store; the row's fields are
        // mapped straight onto UserEntity by Gson.
        JsonObject row = store.first("users", "userId", userId);
        UserEntity user = new com.google.gson.Gson().fromJson(row, UserEntity.class);
        // The token comes from the server's auth routes, not from the stored row.
        user.setToken(StandIn.server().routes().auth().issueToken(userId));
        GlobalVariables.setLocalUserInfo(user);
        // The role is stored apart from the user entity, so both calls are needed to sign in
        // fully.
        GlobalVariables.setRole(role);
    }

    /** The Java object a page script reaches under the name, from the X5 view's system web view. */
    protected static Object bridge(View x5WebView, String name) throws Exception {
        // getView is looked up on the runtime class, and its result is cast to
        // android.webkit.WebView, so the view passed in must wrap a system web view.
        View web = (View) x5WebView.getClass().getMethod("getView").invoke(x5WebView);
        return Shadows.shadowOf((android.webkit.WebView) web).getJavascriptInterface(name);
    }

    /** Waits for a shown dialog whose texts contain the text. */
    protected static Dialog waitDialog(String text) {
        // A one-element array lets the lambda hand the match out, because captured locals must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        StandIn.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // The shown-dialogs list also keeps dialogs that were later dismissed, so
                // isShowing() limits the match to dialogs still on screen.
                if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static View findText(View view, String text) {
        // The match is a substring and needs the view to be shown, so text inside hidden ancestors
        // is skipped; the search is depth-first and returns the first hit.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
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

    protected static View find(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Sends the page's prompt message (js://webView?...) to the web view's chrome client, as the page's script does. */
    protected static void prompt(View x5WebView, String message) throws Exception {
        android.webkit.WebView web = systemView(x5WebView);
        // The page URL is fixed to the asset page, and the prompt's default value is empty.
        Shadows.shadowOf(web).getWebChromeClient().onJsPrompt(web, "file:///android_asset/page.html", message, "",
                jsResult(android.webkit.JsPromptResult.class));
    }

    /** Shows the page script's alert(message) through the web view's chrome client. */
    protected static void alert(View x5WebView, String message) throws Exception {
        android.webkit.WebView web = systemView(x5WebView);
        Shadows.shadowOf(web).getWebChromeClient().onJsAlert(web, "file:///android_asset/page.html", message,
                jsResult(android.webkit.JsResult.class));
    }

    protected static android.webkit.WebView systemView(View x5WebView) throws Exception {
        return (android.webkit.WebView) x5WebView.getClass().getMethod("getView").invoke(x5WebView);
    }

    /**
     * The JsResult constructors are not public and take the hidden ResultReceiver interface. A
     * dynamic proxy whose every method returns null is passed in, so confirm or cancel calls made
     * by the client do nothing. The same code builds both JsResult and JsPromptResult.
     */
    private static <T> T jsResult(Class<T> type) throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object noop = java.lang.reflect.Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver},
                (proxy, method, args) -> null);
        java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor(receiver);
        c.setAccessible(true);
        return c.newInstance(noop);
    }

    /** The fragment a ContainerActivity hosts. */
    @SuppressWarnings("unchecked")
    protected static <F> F hosted(Activity container) {
        // Returns the first fragment the manager lists; the unchecked cast means a wrong F only
        // fails where the caller uses the result.
        return (F) ((android.support.v4.app.FragmentActivity) container).getSupportFragmentManager().getFragments().get(0);
    }

    /** The activity the app started last, built and set up. */
    protected static <T extends Activity> T startedNext(Activity from, Class<T> type) {
        // Reads the intent from the given activity's shadow, which holds starts made from that
        // activity.
        android.content.Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }

    protected static Activity startedNext(Class<? extends Activity> type) {
        // Reads from the application's shadow instead, where starts made from the application
        // context are recorded.
        android.content.Intent next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }
}
