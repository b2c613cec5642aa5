/*
 * Shows a student's homework record in a WebView that renders a page bundled in the app's assets.
 * onCreate reads the homework, course, class and student-record ids and the title from intent
 * extras. The activity then asks HomeworkPreviewManager for the record. On success the returned
 * JSON string is kept in data, the local page is loaded, and the page reads that string back
 * through the JavaScript bridge named stu. The previous/next buttons call the page's JavaScript
 * functions. The page reports messages through alert() and opens resources by routing to the
 * resource center screen, while the web clients and request callbacks switch between the loading,
 * empty and content views.
 */
package com.rallevel.faceteach.app.other.student;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.teacher.HtmlBean;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.rallevel.faceteach.utils.JSONUtils;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

/**
 * Registered with ARouter under this path so it can be opened by path string rather than by class.
 */
@Route(path = "/faceteach/HomeworkRecordActivity")
public class HomeworkRecordActivity extends BaseActivity implements View.OnClickListener, IPreviewOpration, IQuestionsOperation, StuGetFileManager.IGetFileOperation {

    private WebView webView;
    private LoadingHasAnim loading;
    private WebSettings settings;
    private TextView tvEmpty;
    private TextView tvLast;
    private TextView tvNext;
    private LinearLayout llBottom;
    /**
     * JSON string from the homework request; it is null until requestSuccess runs, and
     * getHomeworkInfo hands it to the page unchanged.
     */
    private String data;
    private String mHomeworkId;
    private String mCourseOpenId;
    private String mOpenClassId;
    private String mHomeworkTitle;
    private String mHomeworkStuId;
    private HomeworkPreviewManager mManager;
    private Manager_QuestionDetails questionManager;
    private StuGetFileManager fileManager;


    /**
     * Page bundled in the app's assets; it is loaded only in requestSuccess, after the homework
     * data has arrived.
     */
    private String url = "file:///android_asset/html/previewHomework.html";

    @Override
    public void initTopView() {
        super.initTopView();
        // mHomeworkTitle must already be read from the intent, which onCreate does before calling
        // this.
        mToolTitle.setText(mHomeworkTitle);
    }

    @Override
    public void initView() {
        mManager = new HomeworkPreviewManager(this);
        questionManager = new Manager_QuestionDetails(this);
        fileManager = new StuGetFileManager(this);
        webView = findViewById(R.id.web_view);
        loading = findViewById(R.id.loading);
        tvEmpty = findViewById(R.id.tv_empty);
        tvLast = findViewById(R.id.tv_last);
        tvNext = findViewById(R.id.tv_next);
        llBottom = findViewById(R.id.ll_bottom);
        tvLast.setOnClickListener(this);
        tvNext.setOnClickListener(this);

        // The spinner stays up until the page finishes loading or the request fails; the request
        // carries the four ids read from the intent.
        loading.setVisibility(View.VISIBLE);
        mManager.requestPreviewHomework(mCourseOpenId, mOpenClassId, mHomeworkId, mHomeworkStuId);
        //禁止长按
        webView.setOnLongClickListener(v -> true);

    }

    private void initWebView() {
        settings = webView.getSettings();
        //设置WebView是否支持JavaScript脚本，默认false
        settings.setJavaScriptEnabled(true);
        // 是否支持缩放，默认true，这里禁掉
        settings.setSupportZoom(false);
        // 是否显示缩放按钮，默认false，这里禁掉
        settings.setBuiltInZoomControls(false);
        // 设置是否使用WebView推荐的窗口：默认false
        settings.setUseWideViewPort(true);
        // 设置是否让WebView使用预览模式加载页面：默认false
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);// 设置是否支持DOM存储
        settings.setBlockNetworkImage(true);// 设置是否阻止加载图片，默认false

        // 设置WebView的背景色，默认为白色
        webView.setBackgroundResource(R.color.transparent);
        // 设置WebViewChromeClient
        webView.setWebChromeClient(new MyWebChromeClient());
        // 设置WebViewClient
        webView.setWebViewClient(new MyWebViewClient());

        // addJavascriptInterface exposes JavaScriptInterface to the page as the global object stu,
        // so the page's calls must use this exact name.
        webView.addJavascriptInterface(new JavaScriptInterface(), "stu");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {//如果是debug环境
            WebView.setWebContentsDebuggingEnabled(true);//Web调试
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_last) {
            // Paging between questions happens inside the page; the native buttons only invoke its
            // lastQues and nextQues functions.
            webView.loadUrl("javascript:lastQues()");
        } else if (id == R.id.tv_next) {
            webView.loadUrl("javascript:nextQues()");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_stu_web);
        // Extras are read before initTopView and initView because both use these fields; a missing
        // extra leaves its field null.
        mHomeworkId = getIntent().getStringExtra("ykt_homework_id");
        mCourseOpenId = getIntent().getStringExtra("ykt_course_open_id");
        mOpenClassId = getIntent().getStringExtra("ykt_open_class_id");
        mHomeworkTitle = getIntent().getStringExtra("ykt_name");
        mHomeworkStuId = getIntent().getStringExtra("ykt_homework_stu_id");
        initTopView();
        initView();
        // The clients and the stu bridge have to be set before requestSuccess calls loadUrl, or
        // the page would load without them.
        initWebView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and only leaves the activity when
        // there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            // Images were blocked in initWebView so the page text loads first; they are allowed
            // once the page has finished.
            webView.getSettings().setBlockNetworkImage(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error swaps the WebView for the empty-state text.
            loading.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    final class JavaScriptInterface {

        @JavascriptInterface
        public void showFile(String res) {
            // Opens the resource viewer with the address string that the page passes in.
            ARouter.getInstance().build("/resource_center/ResActivity").withString("ykt_url", res).navigation();
        }

        @JavascriptInterface
        public String getHomeworkInfo() {
            // Like every bridge method, this runs on a WebView background thread rather than the
            // UI thread; it returns null if the page asks before requestSuccess.
            return data;
        }

        @JavascriptInterface
        public void previewStatement(String url) {
            ARouter.getInstance().build("/resource_center/ResActivity")
                    .withString("ykt_url", url)
                    .navigation();
        }

        @JavascriptInterface
        public void log(String data) {
            Log.d("###########", data);
        }
    }


    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Treats an alert message as HtmlBean JSON; for example, a bean of type 2 with flag false
         * and content "Saved" toasts "Saved". A true flag, any other type, a null bean or a parse
         * error shows nothing.
         */
        private void parseHtmlMsg(String jsonMsg) {
            try {
                HtmlBean bean = JSONUtils.fromJson(jsonMsg, HtmlBean.class);
                if (bean == null) return;
                switch (bean.getType()) {
                    case 1:
                        if (!bean.isFlag()) ToastUtil.showShort(bean.getContent());
                        break;
                    case 2:
                        if (!bean.isFlag()) ToastUtil.showShort(bean.getContent());
                        break;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            parseHtmlMsg(message);
            // Cancelling the result and returning true ends the page's alert() call without
            // showing the system dialog.
            result.cancel();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress value below 100 hides the page behind the spinner, and 100 reveals
            // it, so a page reload hides the content again.
            if (newProgress != 100) {
                // 网页加载中
                loading.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                // 网页加载完成
                loading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void requestSuccess(String data) {
        // Stored before loadUrl so the data is already there when the page calls getHomeworkInfo.
        this.data = data;
        webView.loadUrl(url);
        // The previous/next bar appears only once homework data exists.
        llBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestFailure(String msg) {
        // Failure shows the message, hides the spinner, the page and the paging bar, and shows the
        // empty text.
        ToastUtil.showShort(msg);
        loading.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
    }

    @Override
    public void requestSuccessQuestion(String type, BeanResource bean) {
        // Question results are routed through the same handler as file results.
        requestSuccessFile(type, bean);
    }

    @Override
    public void requestFailQuestion(String errMsg) {
        ToastUtil.showShort(errMsg);
    }

    @Override
    public void requestSuccessFile(String type, BeanResource bean) {
    }

    @Override
    public void requestFailFile(String errMsg) {
        ToastUtil.showShort(errMsg);
    }

}
