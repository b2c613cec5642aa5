/*
 * Shows the detail of one wrong question by loading a bundled HTML page into a WebView and feeding
 * it the question data through a JavaScript bridge. onCreate reads the WrongQuesBean and
 * BeanWrongData extras, then initView asks QuestionInfoManager for the question. On success the
 * raw "questionInfo" string is stored in data and only then is the asset page loaded, so
 * stu.getQuestionInfo() returns the stored string to the page. The manager callbacks and the two
 * web clients switch the loading view, the WebView and the empty text on and off. The right
 * toolbar button passes both extras on to WrongQuesHistoryActivity.
 */
package com.rallevel.faceteach.app.other.student.worngquestion;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallevel.faceteach.R;
import com.rallevel.faceteach.app.other.student.StuGetFileManager;
import com.rallevel.faceteach.app.other.teacher.worngquestion.IQuesInfoOperation;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.rallevel.faceteach.base.LoadingHasAnim;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

public class QuestionInfoActivity extends BaseActivity implements IQuesInfoOperation, StuGetFileManager.IGetFileOperation {

    private WebView webView;
    private LoadingHasAnim loading;
    private WebSettings settings;

    /**
     * A local asset page, loaded only from getQuesInfoSuccess after the question data has arrived.
     */
    private String url = "file:///android_asset/html/wrongQuestion.html";

    private WrongQuesBean wrongQuesInfo;

    private QuestionInfoManager mManager;
    private BeanWrongData mBeanStuExam;
    /**
     * The raw question JSON text from the server, returned unchanged to the page by
     * JavaScriptInterface.getQuestionInfo.
     */
    private String data;
    private TextView tvEmpty;

    private StuGetFileManager fileManager;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Network images stay blocked until onPageFinished clears the flag, so the page text
        // renders before its images are fetched.
        settings.setBlockNetworkImage(true);

        //透明背景
        webView.setBackgroundResource(R.color.transparent);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // Exposes the bridge to page scripts under the name "stu"; only methods annotated with
        // @JavascriptInterface are callable from JavaScript.
        webView.addJavascriptInterface(new JavaScriptInterface(), "stu");

        // Remote debugging of the page is switched on only for debuggable builds, and only on API
        // 19 or later, where the call exists.
        if (Build.VERSION.SDK_INT >= 19) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public void getQuesInfoFail(String msg) {
        ToastUtil.showShort(msg);
        loading.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getQuesInfoSuccess(String data) {
        // The field must be set before loadUrl, because the bridge returns it to the page;
        // reversing the order would let the page read the previous or null value.
        this.data = data;
        webView.loadUrl(url);
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("题目信息");

        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("作答记录");
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionInfoActivity.this, WrongQuesHistoryActivity.class);
                intent.putExtra("WrongQuesBean", wrongQuesInfo);
                intent.putExtra("BeanWrongData", mBeanStuExam);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        mManager = new QuestionInfoManager(this);
        fileManager = new StuGetFileManager(this);

        webView = (WebView) findViewById(R.id.web_view);
        loading = (LoadingHasAnim) findViewById(R.id.loading);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        loading.setVisibility(View.VISIBLE);
        // The request is made before initWebView runs; getQuesInfoSuccess is what loads the page,
        // so the WebView settings must be in place by the time that callback fires.
        mManager.getQuestionInfo(wrongQuesInfo.getQuestionId());
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);

        // Both extras are required: initView dereferences wrongQuesInfo at once, and the history
        // button forwards both under the same keys.
        wrongQuesInfo = (WrongQuesBean) getIntent().getSerializableExtra("WrongQuesBean");
        mBeanStuExam = getIntent().getParcelableExtra("BeanWrongData");

        // Order matters: initView needs the extras read above, and initWebView needs the webView
        // that initView finds.
        initTopView();
        initView();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and leaves the activity only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Every alert from the page is cancelled without showing any dialog.
            result.cancel();
            //true表示此事件在此已被处理，
            // false则按点击按钮则关闭对话框处理。
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any progress below 100 hides the page behind the loading view; for example 70 hides
            // the page and 100 shows it again.
            if (newProgress != 100) {
                loading.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                loading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loading.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);

            // Clearing the block set in initWebView lets the page's images load now that the rest
            // of the page has finished.
            webView.getSettings().setBlockNetworkImage(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error swaps the page for the empty text view, the same state that
            // getQuesInfoFail shows.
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

    class JavaScriptInterface {

        /**
         * 题目信息
         *
         * @return
         */
        @JavascriptInterface
        public String getQuestionInfo() {
            return data;
        }

        /**
         * 预览
         *
         * @param resourceId
         */
        @JavascriptInterface
        public void previewStatement(String resourceId) {
            // Opens the resource screen through ARouter, passing the id received from the page as
            // the "ykt_url" string extra.
            ARouter.getInstance().build("/resource_center/ResActivity")
                    .withString("ykt_url",resourceId)
                    .navigation();
        }

        @JavascriptInterface
        public void log(String message) {
            Log.d("###########", message);
        }

    }

    @Override
    public void requestFailFile(final String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void requestSuccessFile(String id, BeanResource beanResource) {
    }
}
