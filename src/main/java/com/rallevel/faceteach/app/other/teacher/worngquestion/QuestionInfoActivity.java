/*
 * Shows one question's details by loading a bundled HTML page into a WebView and letting the page
 * pull the question data back through a JavaScript bridge. onCreate reads the question and context
 * beans from the Intent, then initView asks QuestionInfoManager for the question info. When the
 * info arrives, getQuesInfoSuccess stores the raw string and only then loads the page, whose
 * script reads it through stu.getQuestionInfo(). A failed request or a failed page load hides the
 * WebView and shows the empty text instead. The toolbar button opens StuQuesActivity with the same
 * extras.
 */
package com.rallevel.faceteach.app.other.teacher.worngquestion;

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
import com.rallevel.faceteach.app.other.teacher.TeaGetFileManager;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.BeanWrongData;
import com.rallevel.faceteach.app.other.teacher.worngquestion.bean.WrongQuesBean;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

public class QuestionInfoActivity extends BaseActivity implements IQuesInfoOperation, TeaGetFileManager.IGetFileOperation {
    private QuestionInfoManager mManager;
    private WrongQuesBean wrongQuesInfo;
    private WebView webView;
    private TextView tvEmpty;
    private WebSettings settings;
    private int source;
    /**
     * Raw question info as delivered by the request. It is returned unchanged to the page's
     * script, so it must be set before the page loads.
     */
    private String data;
    private BeanWrongData mData;
    /**
     * Local asset page that renders the question; it is loaded only from getQuesInfoSuccess.
     */
    private String url = "file:///android_asset/html/wrongQuestion.html";
    private TeaGetFileManager fileManager;

    @Override
    public void requestFailFile(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void requestSuccessFile(String rootPath, BeanResource bean) {
    }

    /**
     * Registered under the name stu, so page script calls these as stu.getQuestionInfo(),
     * stu.log(...) and stu.previewStatement(...).
     */
    class JavaScriptInterface{

        @JavascriptInterface
        public String getQuestionInfo(){
            return data;
        }

        @JavascriptInterface
        public void log(String msg){
            Log.d("###########", msg);
        }

        /**
         * Opens the resource-center route, passing the page-supplied address as the ykt_url extra.
         */
        @JavascriptInterface
        public void previewStatement(String url) {
            ARouter.getInstance()
                    .build("/resource_center/ResActivity")
                    .withString("ykt_url",url)
                    .navigation();
        }
    }

    @Override
    public void getQuesInfoSuccess(String data) {
        // Storing data before loadUrl means the page's first call to getQuestionInfo already sees
        // the new value.
        this.data = data;
        webView.loadUrl(this.url);
    }

    @Override
    public void getQuesInfoFail(String msg) {
        ToastUtil.showShort(msg);
        webView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText("题目信息");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("作答记录");
        // Passes the same three extras, under the same keys, that StuQuesActivity reads in
        // onCreate.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionInfoActivity.this, StuQuesActivity.class);
                intent.putExtra("WrongQuesBean", wrongQuesInfo);
                intent.putExtra("source", source);
                intent.putExtra("BeanWrongData", mData);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        mManager = new QuestionInfoManager(this);
        fileManager = new TeaGetFileManager(this);
        webView = (WebView) findViewById(R.id.web_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // Relies on onCreate having read wrongQuesInfo from the Intent before calling initView.
        mManager.getQuestionInfo(wrongQuesInfo.getQuestionId());
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;  // 返回true，禁止复制粘贴及弹出工具栏
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);
        // BeanWrongData and source are only forwarded to StuQuesActivity, while WrongQuesBean also
        // supplies the question id requested in initView.
        mData = getIntent().getParcelableExtra("BeanWrongData");
        wrongQuesInfo = (WrongQuesBean) getIntent().getSerializableExtra("WrongQuesBean");
        source = getIntent().getIntExtra("source", 0);
        initTopView();
        initView();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        settings = webView.getSettings();
        //启用支持javascript
        settings.setJavaScriptEnabled(true);
        // 隐藏类似谷歌浏览器底部的缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // 自适应显示
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //启用本地存储
        settings.setDomStorageEnabled(true);
        // 页面加载完成前不加载网络图片
        settings.setBlockNetworkImage(true);

        webView.setBackgroundResource(R.color.transparent);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.addJavascriptInterface(new JavaScriptInterface(), "stu");
        // Remote debugging of the page is switched on only for debuggable builds on API 19 or
        // higher.
        if (Build.VERSION.SDK_INT >= 19) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and leaves the activity only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            tvEmpty.setVisibility(View.GONE);
            // Network images were blocked in initWebView; unblocking them here lets them load once
            // the page itself has finished.
            webView.getSettings().setBlockNetworkImage(false);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error swaps the WebView for the empty text, the same view state that
            // getQuesInfoFail produces.
            webView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling the result and returning true swallows every JavaScript alert, so no
            // dialog appears.
            result.cancel();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Keeps the WebView hidden until progress reaches 100; onPageFinished also makes it
            // visible.
            if (newProgress != 100) {
                webView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
