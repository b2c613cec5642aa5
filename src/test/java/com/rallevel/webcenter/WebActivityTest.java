/*
 * Drives the web page screen end to end under Robolectric. A signed-in student is routed through
 * ARouter to WebActivity with a page URL, class and course ids and a serialized resource. The test
 * builds the activity from the captured intent and checks the title, the loaded URL, how the
 * progress bar behaves, the hand-off to the system browser, and that a study log row reaches the
 * store once the screen stops. It relies on WebTestBase having reset the store, and on login()
 * running before the resource's token is read.
 */
package com.rallevel.webcenter;

import android.content.Intent;
import android.widget.ProgressBar;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rallevel.webcenter.app.WebActivity;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A course's link cell opens in the web page screen; the browser button asks first; the time read is logged. */
public class WebActivityTest extends WebTestBase {

    @Test
    public void pageOpensFromRouteAndLogsStudy() {
        login("stu1", 1);
        // The page lives on the StandIn server, so the URL the web view loads can be compared with
        // this exact string.
        String url = StandIn.server().baseUrl() + "/page.html";
        JsonObject res = new JsonObject();
        res.addProperty("title", "Link cell");
        res.addProperty("cellId", "cellW");
        res.addProperty("cellLogId", "log1");
        // The token is read back from the user that login() just stored, so this line only works
        // after login().
        res.addProperty("token", com.seltavex.compentservice.constant.sp.GlobalVariables.getLocalUserInfo().getToken());
        ARouter.getInstance().build("/web_center/WebActivity")
                .withString("ykt_url", url)
                .withString("ykt_open_class_id", "class1")
                .withString("ykt_course_open_id", "course1")
                .withString(BeanResource.TAG, res.toString())
                .navigation();
        // The routed intent is recorded on the application's shadow, so the activity is then built
        // by hand from that intent.
        Intent routed = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), routed.getComponent().getClassName());

        // setup() runs create, start and resume, so the toolbar and the web view exist before any
        // view lookups.
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, routed).setup();
        WebActivity a = c.get();
        assertEquals("Link cell", ((android.widget.TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        // The web view is found by walking the views under fl_content rather than by its own id.
        WebView web = findWebView(a.findViewById(R.id.fl_content));
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        // the page's load fills the bar, not a spinner
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        ProgressBar loading = a.findViewById(R.id.loading);
        assertFalse(loading.isIndeterminate());
        assertEquals(40, loading.getProgress());
        // the bar fades out when the page has loaded and shows again for the next page
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Idling the main looper for two seconds lets the fade finish, so alpha reaches 0.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0f, loading.getAlpha(), 0.01f);
        // A new page start must restore full alpha at once, without any idling.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url + "?next", null);
        assertEquals(1f, loading.getAlpha(), 0.01f);

        a.findViewById(R.id.toolbar_right).performClick();
        // Clicking confirm in the dialog that carries this text is what lets the VIEW intent be
        // started.
        waitDialog("正在跳转至系统浏览器").findViewById(com.prinono.widget.R.id.widget_sweet_confirm).performClick();
        Intent view = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // The study record is only expected after pause and stop; waitFor polls until a
        // zjyCellLogs row for cellW and stu1 exists.
        c.pause().stop();
        StandIn.waitFor(() -> store.first("zjyCellLogs", "cellId", "cellW", "stuId", "stu1") != null);
    }

    /**
     * Depth-first search that returns the first WebView in child order, counting the root itself,
     * or null when there is none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
