/*
 * Shows the data fetched for one exam id in a bundled HTML page inside an X5WebView. onCreate
 * reads the id and title from the launching Intent. initView then creates the managers, finds the
 * views and calls getPreviewExam with the id, and initWebView builds the web view inside the
 * web_view container. When requestSuccess receives the response text, it stores it in data and
 * loads the page, which reads that text back through the JavaScript object named stu. The previous
 * and next buttons call functions in the page, and the page's alert messages become toasts.
 */
package com.rallevel.faceteach.app.other.teacher;

import com.rallevel.faceteach.app.other.student.IQuestionsOperation;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.prinono.widget.webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.utils.JSONUtils;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

@Route(path = "/faceteach/ExamPreviewActivity")
public class ExamPreviewActivity extends BaseActivity implements View.OnClickListener, IPreExamOperation, IQuestionsOperation, TeaGetFileManager.IGetFileOperation {

    private FrameLayout mWebView;
    private LoadingHasAnim loading;
    /**
     * Local asset page; it is loaded only from requestSuccess, after data has been stored.
     */
    private String url = "file:///android_asset/html/previewQuestion.html";
    private TextView tvEmpty;
    /**
     * Latest text passed to requestSuccess, handed to the page unchanged by getHomeworkInfo; it is
     * null until then.
     */
    private String data;
    private TextView tvLast;
    private TextView tvNext;
    private Manager_ExamPreviewAct mManager;
    private String mExamId;
    private String mTitle;
    private Manager_QuestionDetails questionManager;
    private TeaGetFileManager fileManager;
    public X5WebView mX5WebView;


    /**
     * Must run after initView, because it adds the web view to mWebView, which initView looks up.
     * The web view and its settings are created only once, but the JavaScript interface and chrome
     * client are set again on every call.
     */
    private void initWebView() {

        if (mX5WebView == null) {
            mX5WebView = new X5WebView(this, null);
            mWebView.addView(mX5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            WebSettings webSetting = mX5WebView.getSettings();
            webSetting.setAllowFileAccess(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSetting.setSupportZoom(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setSupportMultipleWindows(false);
            webSetting.setAppCacheEnabled(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setJavaScriptEnabled(true);
            webSetting.setGeolocationEnabled(true);
            webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

            //设置缓存路径
            webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
            // getDir with mode 0 (MODE_PRIVATE) returns an app-private directory for each store,
            // creating it if it is missing.
            webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
            webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
            webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        // The page reaches the JavaScriptInterface methods through the global name stu, so this
        // name must match the one the page script uses.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");

        if (Build.VERSION.SDK_INT >= 19) {
            ApplicationInfo applicationInfo = getApplicationInfo();
            // Remote debugging of web contents is switched on only on API 19 or later, and only
            // when the app's debuggable flag is set.
            if (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE))
                WebView.setWebContentsDebuggingEnabled(true);
        }

        mX5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                parseHtmlMsg(message);
                result.cancel();

                return true;
            }

            @Override
            public void onProgressChanged(WebView wv, int progress) {

                // Any progress below 100 keeps the loading view showing over a hidden container.
                // For example, 40 shows loading, and 100 swaps to the page.
                if (progress != 100) {
                    loading.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    loading.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(wv, progress);
            }
        });
    }

    /**
     * Parses the alert text as JSON into HtmlBean. Types 1 and 2 show the content only when flag
     * is false, and types 3 and 4 always show it. Any other type, a null result or any exception,
     * such as text that isn't valid JSON, shows nothing.
     */
    private void parseHtmlMsg(String htmlMsg) {

        try {

            HtmlBean htmlBean = JSONUtils.fromJson(htmlMsg, HtmlBean.class);
            if (htmlBean != null) {
                switch (htmlBean.getType()) {
                    case 1:
                        if (!htmlBean.isFlag()) {
                            ToastUtil.showShort(htmlBean.getContent());
                        }
                        break;
                    case 2:
                        if (!htmlBean.isFlag()) {
                            ToastUtil.showShort(htmlBean.getContent());
                        }

                        break;
                    case 3:
                        ToastUtil.showShort(htmlBean.getContent());
                        break;
                    case 4:
                        ToastUtil.showShort(htmlBean.getContent());
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    final class JavaScriptInterface {


        @JavascriptInterface
        public String getHomeworkInfo() {
            // Returns null if the page asks before requestSuccess has run.
            return data;
        }

        @JavascriptInterface
        public void showFile(String str) {
            // Opens the resource screen with the page-supplied string as the ykt_url extra;
            // previewStatement below does exactly the same.
            ARouter.getInstance()
                    .build("/resource_center/ResActivity")
                    .withString("ykt_url", str)
                    .navigation();
        }

        @JavascriptInterface
        public void previewStatement(String str) {
            ARouter.getInstance()
                    .build("/resource_center/ResActivity")
                    .withString("ykt_url", str)
                    .navigation();
        }

        @JavascriptInterface
        public void log(String str) {
            Log.d("###########", str);
        }
    }


    @Override
    public void initTopView() {
        super.initTopView();
        // mTitle must already be read from the Intent when this runs, which onCreate ensures.
        mToolTitle.setText(mTitle);
    }

    @Override
    public void initView() {

        mManager = new Manager_ExamPreviewAct(this);
        questionManager = new Manager_QuestionDetails(this);
        fileManager = new TeaGetFileManager(this);
        mWebView = findViewById(R.id.web_view);
        loading = findViewById(R.id.loading);
        tvEmpty = findViewById(R.id.tv_empty);
        tvLast = findViewById(R.id.tv_last);
        tvNext = findViewById(R.id.tv_next);
        tvLast.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Loading is shown before the request is made so that it covers the wait for the response.
        loading.setVisibility(View.VISIBLE);
        mManager.getPreviewExam(mExamId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_last) {
            // A javascript: URL runs the named function in the page currently loaded in the web
            // view.
            mX5WebView.loadUrl("javascript:lastQues()");
        } else if (id == R.id.tv_next) {
            mX5WebView.loadUrl("javascript:nextQues()");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_preview_tea);
        // The call order below matters: initTopView needs mTitle, initView needs mExamId, and
        // initWebView needs the views that initView finds.
        mExamId = getIntent().getStringExtra("ykt_id");
        mTitle = getIntent().getStringExtra("ykt_name");
        initTopView();
        initView();
        initWebView();

    }

    @Override
    public void requestFailFile(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void requestSuccessFile(String url, BeanResource beanResource) {
        // Only sets type 1 on a non-null resource; nothing is shown or opened here.
        if (beanResource != null) {
            beanResource.setType(1);
        }

    }

    @Override
    public void requestFailQuestion(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void requestSuccessQuestion(String url, BeanResource beanResource) {
        requestSuccessFile(url, beanResource);
    }

    @Override
    public void requestFailure(String msg) {
        ToastUtil.showShort(msg);
        loading.setVisibility(View.GONE);
        // Hides the web view itself rather than its container, and shows the empty-state text in
        // its place.
        mX5WebView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestSuccess(String base) {

        // data is set before loadUrl so that the page's call to getHomeworkInfo finds it.
        this.data = base;
        mX5WebView.loadUrl(url);
    }

}
