/*
 * Shows a URL from the intent in a Tencent X5 WebView, with a toolbar button that reopens the URL
 * in the system browser. When a resource bean is supplied, either as JSON or as a Parcelable, it
 * counts seconds and reports the view time with the resource's ids on each onStop. onResume resets
 * the counter, so each report covers the time since the last resume. The web view is created on
 * the first initWebView call, and onDestroy tears it down.
 */
package com.rallevel.webcenter.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.prinono.widget.dialog.SweetAlertDialog;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.webcenter.R;
import com.rallevel.webcenter.R2;
import com.rallevel.webcenter.bean.BeanPush;
import com.rallevel.webcenter.http.WebHttpService;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/web_center/WebActivity")
public class WebActivity extends BaseActivity {
    private long mStudyTime = 0L;//记录在当前页面学习的时长
    private String mCourseOpenId;
    private String mOpenClassId;
    private String mUrl;
    private String mTitle;
    /**
     * A non-null value turns on the study timer and the progress report.
     */
    private BeanResource mBeanResource;
    /**
     * Built only when mBeanResource is present. onStop uses it as the gate for sending the report.
     */
    private BeanPush mBeanPush;
    /**
     * Created in initWebView only when still null, and set back to null in onDestroy.
     */
    private X5WebView mX5WebView;
    @BindView(R2.id.fl_content)
    FrameLayout mViewParent;
    @BindView(R2.id.loading)
    ProgressBar mLoading;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_common_webview_header);
        ButterKnife.bind(this);
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        mUrl = getIntent().getStringExtra("ykt_url");
        mTitle = getIntent().getStringExtra("ykt_course_title");
        // A JSON string under the TAG key wins. Otherwise a Parcelable is read under the same key,
        // and that value may be null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(BeanResource.TAG))) {
            mBeanResource = new Gson().fromJson(getIntent().getStringExtra(BeanResource.TAG), BeanResource.class);
        } else {
            mBeanResource = getIntent().getParcelableExtra(BeanResource.TAG);
        }
        // initTopView runs after the extras are read because it picks the title from mTitle and
        // mBeanResource.
        initTopView();
        initView();
    }

    @Override
    public void initView() {
        if (null != mBeanResource) {
            // interval(0, 1) fires at once and then every second, and the DESTROY binding ends it
            // with the activity. Since onResume zeroes the count, a page kept open for 30 seconds
            // after resuming reads about 30.
            Observable.interval(0, 1, TimeUnit.SECONDS).take(Integer.MAX_VALUE).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mStudyTime += 1L;
                }
            });
            // Gathers the token, cell ids, course id and class id once, so onStop only has to add
            // the elapsed time.
            mBeanPush = new BeanPush();
            mBeanPush.setToken(mBeanResource.getToken());
            mBeanPush.setCellId(mBeanResource.getCellId());
            mBeanPush.setCellLogId(mBeanResource.getCellLogId());
            mBeanPush.setCourseOpenId(mCourseOpenId);
            mBeanPush.setOpenClassId(mOpenClassId);
        }
        initWebView();
    }

    @Override
    protected void initTopView() {
        super.initTopView();
        if (null != mBeanResource) {
            mToolTitle.setText(mBeanResource.getTitle());
        }
        // A non-empty title extra overrides the resource title set just above.
        if (!TextUtils.isEmpty(mTitle)) {
            mToolTitle.setText(mTitle);
        }
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("浏览器");
        // On confirm, an ACTION_VIEW intent with mUrl lets the system pick a browser. The cancel
        // button only closes the dialog.
        mRightButton.setOnClickListener(v -> {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("正在跳转至系统浏览器，确认还是取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(mUrl);
                        intent.setData(content_url);
                        startActivity(intent);
                        sweetAlertDialog.dismiss();
                    }).setCancelText("取消").show();

        });
    }

    /**
     * The settings below are applied only when the view is first created, while the clients and
     * loadUrl are set again on every call.
     */
    private void initWebView() {
        if (null == mX5WebView) {
            mX5WebView = new X5WebView(this, null);
            mViewParent.addView(mX5WebView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            WebSettings webSetting = mX5WebView.getSettings();
            // File access is allowed, but pages loaded from file URLs may not read other files or
            // reach other origins.
            webSetting.setAllowFileAccess(true);
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(false);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
            // Mode 0 is Context.MODE_PRIVATE, so these cache and database directories are private
            // to the app.
            webSetting.setAppCachePath(getDir("appcache", 0).getPath());
            webSetting.setDatabasePath(getDir("databases", 0).getPath());
            webSetting.setGeolocationDatabasePath(getDir("geolocation", 0)
                    .getPath());
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        mX5WebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mX5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Cancelling any running fade first means a new page load always shows the bar at
                // full opacity.
                mLoading.animate().cancel();
                mLoading.setAlpha(1.0f);
                mLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The bar is faded to alpha 0 over 1000 ms but stays VISIBLE, which is why
                // onPageStarted resets its alpha.
                mLoading.animate().setDuration(1000).alpha(0.0f).start();
            }
        });
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The chrome client reports load progress from 0 to 100, and the bar shows it
                // directly.
                mLoading.setProgress(i);
            }
        });
        mX5WebView.loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting from zero here keeps time spent stopped out of the next report.
        mStudyTime = 0L;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, for example when the browser button leaves the page, and sends the
        // seconds counted since the last resume. Both success and failure are ignored once
        // RetryWhenProcess gives up.
        if (null != mBeanPush) {
            mBeanPush.setStuCellViewTime(mStudyTime);
            RetrofitClient.getInstance().create(WebHttpService.class).stuProcessCellLog(mBeanPush.getCourseOpenId(), mBeanPush.getOpenClassId(),
                    mBeanPush.getCellId(), mBeanPush.getCellLogId(), 2, mBeanPush.getStuCellPicCount(),
                    mBeanPush.getStuCellViewTime(), mBeanPush.getStuStudyNewlyTime(), mBeanPush.getStuStudyNewlyPicNum(), mBeanPush.getToken())
                    .compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).retryWhen(new RetryWhenProcess()).
                    subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is none does the activity
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Teardown stops loading, detaches child views and the client, stops cookie sync, destroys
        // the view and clears the container. Any throwable is only printed, and super.onDestroy
        // runs in finally so the lifecycle always completes.
        try {
            if (null != mX5WebView) {
                mX5WebView.stopLoading();
                mX5WebView.removeAllViewsInLayout();
                mX5WebView.removeAllViews();
                mX5WebView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                mX5WebView.destroy();
                mX5WebView = null;
                mViewParent.removeAllViews();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }
}
