/*
 * Lets a teacher check a student's homework submission. The homework entry comes from the intent,
 * and Manager_PreviewHomeworkAct fetches the submission, whose raw text the question page reads
 * through the stu bridge. The submit button sends a score through Manager_Score, and the toolbar's
 * right button rejects through Manager_RejectHomework. Each manager answers through one of the
 * three interfaces implemented here. A successful score or reject closes the screen, while a
 * failure only shows the server message.
 */
package com.rallevel.faceteach.app.other.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prinono.widget.webview.X5WebView;
import com.rallevel.faceteach.R;
import com.seltavex.libraryframework.base.BaseActivity;
import com.seltavex.libraryframework.utils.ToastUtil;

/**
 * A teacher reviewing one student's homework submission (extra BeanHomework.TAG): the submission
 * in the bundled question page, a score to give, and reject. A score that is empty or not a
 * number is refused.
 */
@Route(path = "/faceteach/HomeworkReviewActivity")
public class HomeworkReviewActivity extends BaseActivity implements IPreviewOpration, IMarkScoreOpration, IRejectOpration {
    private final String url = "file:///android_asset/html/previewQuestion.html";
    private BeanZjyHomeworkBase.BeanHomework mHomework;
    private X5WebView mX5WebView;
    private View mLoading;
    private TextView mTvEmpty;
    private EditText mEtScore;
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faceteach_activity_homework_review);
        // Read before initTopView and initView, which both use the entry; the title falls back to
        // empty text when it is missing.
        mHomework = getIntent().getParcelableExtra(BeanZjyHomeworkBase.BeanHomework.TAG);
        initTopView();
        initView();
    }

    @Override
    public void initTopView() {
        super.initTopView();
        mToolTitle.setText(mHomework == null ? "" : mHomework.getTitle());
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setText("驳回");
        // Each tap sends a reject request, and the outcome arrives in rejectSuccess or
        // rejectFailure.
        mRightButton.setOnClickListener(v -> new Manager_RejectHomework(this).rejectHomework(mHomework.getHomeworkStuId()));
    }

    @Override
    public void initView() {
        FrameLayout container = findViewById(R.id.web_view);
        mLoading = findViewById(R.id.loading);
        mTvEmpty = findViewById(R.id.tv_empty);
        mEtScore = findViewById(R.id.et_score);
        mX5WebView = new X5WebView(this, null);
        container.addView(mX5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mX5WebView.getSettings().setJavaScriptEnabled(true);
        mX5WebView.addJavascriptInterface(new JavaScriptInterface(), "stu");
        findViewById(R.id.tv_submit).setOnClickListener(v -> submitScore());
        mLoading.setVisibility(View.VISIBLE);
        // The whole entry is passed to the preview request, and the loading view stays until
        // requestSuccess or requestFailure.
        new Manager_PreviewHomeworkAct(this).requestPreviewHomework(mHomework);
    }

    private void submitScore() {
        String text = mEtScore.getText().toString().trim();
        float score;
        try {
            // The trimmed text is parsed, so " 85.5 " gives 85.5. Text that is not a number,
            // including an empty field, throws here and gets the toast instead of a request.
            score = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("请输入分数");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The outcome comes back through markingScoreSuccess or markingScoreFailure.
        new Manager_Score(this).requestScore(mHomework, score);
    }

    final class JavaScriptInterface {
        @JavascriptInterface
        public String getHomeworkInfo() {
            return data;
        }
    }

    @Override
    public void requestSuccess(String data, int canRead) {
        // Stored before the page loads, so the bridge can hand it over as soon as the page asks.
        this.data = data;
        mLoading.setVisibility(View.GONE);
        mX5WebView.loadUrl(url);
    }

    @Override
    public void requestFailure(String msg) {
        ToastUtil.showShort(msg);
        mLoading.setVisibility(View.GONE);
        mX5WebView.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void markingScoreSuccess(String msg) {
        ToastUtil.showShort(msg);
        // After showing the server message, closing the activity returns to the previous screen.
        finish();
    }

    @Override
    public void markingScoreFailure(String msg) {
        // The screen stays open with the entered score, so the teacher can try again.
        ToastUtil.showShort(msg);
    }

    @Override
    public void rejectSuccess(String msg) {
        ToastUtil.showShort(msg);
        finish();
    }

    @Override
    public void rejectFailure(String msg) {
        ToastUtil.showShort(msg);
    }
}
