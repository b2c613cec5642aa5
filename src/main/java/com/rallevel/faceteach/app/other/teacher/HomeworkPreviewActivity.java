/*
 * Shows a teacher one homework's questions. onCreate takes the title extra for the toolbar, and
 * initView builds a web view with a JavaScript bridge and asks Manager_HomeworkPreviewAct for the
 * homework by its id extra. The answer comes back through requestSuccess or requestFailure. On
 * success the raw text is stored and only then is the question page loaded, so the page's
 * getHomeworkInfo call returns it. On failure the web view gives way to an empty notice.
 */
package com.rallevel.faceteach.app.other.teacher;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinono.widget.webview.X5WebView;
import com.rallevel.faceteach.R;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

/**
 * Read-only preview of a homework's questions in the bundled question page. The homework arrives
 * as the "homeworkId" and "homeworkTitle" extras; the page reads the loaded data through the
 * "stu" bridge.
 */
@Route(path = "/faceteach/HomeworkPreviewActivity")
public class HomeworkPreviewActivity extends BaseActivity implements IPreHomeOperation {
    private final String url = "file:///android_asset/html/previewQuestion.html";
    private X5WebView mX5WebView;
    private View mLoading;
    private TextView mTvEmpty;
    private String mTitle;
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceteach_activity_homework_preview);
        // Read before initTopView, which puts it on the toolbar; a missing extra leaves the title
        // null.
        mTitle = getIntent().getStringExtra("homeworkTitle");
        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText(mTitle);
    }

    @Override
    public void initView() {
        FrameLayout container = findViewById(R.id.web_view);
        mLoading = findViewById(R.id.loading);
        mTvEmpty = findViewById(R.id.tv_empty);
        // Created in code and added to the container at full width and height.
        mX5WebView = new X5WebView(this, null);
        container.addView(mX5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mX5WebView.getSettings().setJavaScriptEnabled(true);
        // Registered before any page loads, so the page script can reach getHomeworkInfo through
        // the name stu.
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");
        // Stays visible until one of the two callbacks hides it.
        mLoading.setVisibility(View.VISIBLE);
        new Manager_HomeworkPreviewAct(this).getPreviewHomework(getIntent().getStringExtra("homeworkId"));
    }

    final class JavaScriptInterface {
        @JavascriptInterface
        public String getHomeworkInfo() {
            // Called from the page script; it returns whatever data requestSuccess stored, or null
            // before that.
            return data;
        }
    }

    /** The page is loaded once the data is there, so it can ask for it at once. */
    @Override
    public void requestSuccess(String data) {
        this.data = data;
        mLoading.setVisibility(View.GONE);
        mX5WebView.loadUrl(url);
    }

    @Override
    public void requestFailure(String msg) {
        ToastUtil.showShort(msg);
        mLoading.setVisibility(View.GONE);
        // On failure the web view is hidden and the empty notice is shown in its place.
        mX5WebView.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    public String getData() {
        return data;
    }
}
