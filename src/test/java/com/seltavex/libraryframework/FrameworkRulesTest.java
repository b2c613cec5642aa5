/*
 * Checks the rules the framework's jobs rest on. A url_name header on a Retrofit method picks the
 * host and is not forwarded. RxUtils.exceptionTransformer maps failures to ResponseThrowable codes
 * and messages. GlobalVariables writes the user into shared preferences, and removeToken clears
 * only the token. Pressing back on ProgressObserver's loading dialog drops the request's
 * subscription.
 */
package com.seltavex.libraryframework;

import android.app.Activity;
import android.content.Context;

import com.seltavex.compentservice.bean.UserEntity;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.http.ErrorHint;
import com.seltavex.libraryframework.http.ResponseThrowable;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.ProgressObserver;
import com.seltavex.libraryframework.mvp.BaseView;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: the url_name mapping, the error mapping, the persisted user state.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {
    /**
     * Two methods share the path probe/host, so any difference in their replies comes from the
     * url_name header alone.
     */
    interface Probe {
        @GET("probe/host")
        @Headers("url_name:mooc")
        Observable<String> mooc();

        @GET("probe/host")
        @Headers("url_name:icve")
        Observable<String> icve();

        @GET("probe/missing")
        @Headers("url_name:zjy")
        Observable<String> missing();
    }

    private static ResponseThrowable errorOf(Observable<?> source) {
        // In RxJava 2, Completable.blockingGet() returns the error or null on completion, so a
        // source that succeeds fails the assertion below.
        Throwable error = source.compose(RxUtils.exceptionTransformer()).ignoreElements().blockingGet();
        assertTrue(error instanceof ResponseThrowable);
        return (ResponseThrowable) error;
    }

    @Test
    public void urlNamePicksTheServerAndErrorsBecomeMessages() {
        StandInServer server = StandIn.server();
        // The route echoes the X-Original-Host and url_name request headers; "mooc.example|null"
        // shows the host was chosen and url_name was stripped before sending.
        server.routes().on("probe/host", req -> "\"" + req.header("X-Original-Host") + "|"
                + req.header("url_name") + "\"");
        Probe probe = RetrofitClient.getInstance().create(Probe.class);
        assertEquals("mooc.example|null", probe.mooc().blockingFirst());
        assertEquals("icve.example|null", probe.icve().blockingFirst());

        assertEquals(ErrorHint.HTTP_ERROR, errorOf(probe.missing()).code);
        // Errors are injected directly, so the timeout and parse mappings are checked without any
        // network call.
        assertEquals(ErrorHint.TIMEOUT_ERROR, errorOf(Observable.error(new SocketTimeoutException())).code);
        ResponseThrowable parse = errorOf(Observable.error(new com.google.gson.JsonSyntaxException("x")));
        assertEquals(ErrorHint.PARSE_ERROR, parse.code);
        assertEquals("解析错误", parse.message);
    }

    @Test
    public void signedInUserIsPersistedAndSignOutDropsOnlyTheToken() {
        UserEntity user = new UserEntity();
        user.setUserId("stu1");
        user.setToken("t-1");
        GlobalVariables.setLocalUserInfo(user);
        GlobalVariables.setRole(1);
        // Reading the raw preferences file proves the user was written to storage; the empty
        // default makes the contains check fail if nothing was stored.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("ykt_global_variables", Context.MODE_PRIVATE)
                .getString("local_user_info", "");
        assertTrue(stored.contains("t-1"));
        assertEquals("t-1", GlobalVariables.getToken());
        assertEquals(1, GlobalVariables.getRole());

        GlobalVariables.removeToken();
        assertNull(GlobalVariables.getToken());
        // The user id must survive removeToken, so signing out keeps the rest of the stored user.
        assertEquals("stu1", GlobalVariables.getUserId());
    }

    @Test
    public void backOnTheLoadingDialogCancelsTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A do-nothing view is enough, because only the dialog's cancel path is under test.
        BaseView view = new BaseView() {
            public void showMessage(String message) {}
            public void setCurrentPage(PageType pageType) {}
        };
        PublishSubject<String> request = PublishSubject.create();
        request.subscribe(new ProgressObserver<String>(activity, view, value -> {}));
        // Idling lets the loading dialog show before getLatestDialog() is read.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // No observers left shows that the back press disposed the subscription.
        assertFalse(request.hasObservers());
    }
}
